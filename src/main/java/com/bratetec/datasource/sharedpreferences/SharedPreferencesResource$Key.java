package com.bratetec.datasource.sharedpreferences;

/**
 * Constant names are used verbatim as the stored key strings. Renaming a constant orphans its
 * stored value.
 */
public enum SharedPreferencesResource$Key {
  INSTALL_STEP,
  TOKEN,
  USER,
  FLAG_SCHEMES,
  SELECTED_SCHEME,
  PUSH_TOKEN,
  PUSH_TOKEN_SENT,
  S_HEALTH_CONNECTED,
  S_HEALTH_UPDATE_TIME,
  LAST_PROMPT_UPDATE,
  S_HEALTH_DEVICE_UUID,
  UNIT_TYPE
}
