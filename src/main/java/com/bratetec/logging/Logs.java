package com.bratetec.logging;

import e.a.a_2;

/**
 * Helper methods for logging messages.
 */
public class Logs {

  /**
   * Starts false; while it is false every method below returns without passing the message on.
   */
  private static boolean enabled = false;

  private static boolean isEnabled() {
    return enabled;
  }

  public static void i(String message) {
    if(isEnabled()) a_2.c(message);
  }

  public static void v(String message) {
    if(isEnabled()) a_2.a(message);
  }

  public static void d(String message) {
    if(isEnabled()) a_2.b(message);
  }

  public static void e(String message) {
    if(isEnabled()) a_2.d(message);
  }

  public static void e(String message, Throwable t) {
    if(isEnabled()) a_2.d(message, t);
  }

  /**
   * Throwing here, not just being private, also stops reflective instantiation.
   */
  private Logs() {
    throw new AssertionError("Oops!");
  }
}
