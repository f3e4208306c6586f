/*
 * Static wrappers over Timber that forward a message only when enabled is true. The flag starts
 * false and is never reassigned in this class, so as shown every call is dropped.
 */
package com.bratetec.logging;

import timber.log.Timber;

/**
 * Helper methods for logging messages.
 */
public class Logs {

  private static boolean enabled = false;

  private static boolean isEnabled() {
    return enabled;
  }

  public static void i(String message) {
    if(isEnabled()) Timber.i(message);
  }

  public static void v(String message) {
    if(isEnabled()) Timber.v(message);
  }

  public static void d(String message) {
    if(isEnabled()) Timber.d(message);
  }

  public static void e(String message) {
    if(isEnabled()) Timber.e(message);
  }

  public static void e(String message, Throwable t) {
    if(isEnabled()) Timber.e(t, message);
  }

  /**
   * Throwing here stops instantiation even through reflection.
   */
  private Logs() {
    throw new AssertionError("Oops!");
  }
}
