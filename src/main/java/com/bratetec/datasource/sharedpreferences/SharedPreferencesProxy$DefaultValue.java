package com.bratetec.datasource.sharedpreferences;

import java.util.Collections;
import java.util.Set;

/**
 * Default values for the {@link SharedPreferencesProxy}.
 */
public final class SharedPreferencesProxy$DefaultValue {
  /**
   * Default value for Long variables.
   */
  public static final long LONG = 0L;
  /**
   * Default value for Integer variables.
   */
  public static final int INT = -1;
  /**
   * Default value for String variables.
   */
  public static final String STRING = "";
  /**
   * Default value for Float variables.
   */
  public static final float FLOAT = 0F;
  /**
   * Default value for Boolean variables.
   */
  public static final boolean BOOLEAN = false;

  /**
   * Default value for StringSet variables.
   */
  public static final Set<String> STRING_SET = Collections.emptySet();


}
