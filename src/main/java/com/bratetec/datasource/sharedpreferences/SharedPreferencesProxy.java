package com.bratetec.datasource.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.Set;

/**
 * Accessor class for {@link android.content.SharedPreferences}.
 * <p>Simplifies accessor calls and provides default values to missing keys.
 */
public final class SharedPreferencesProxy {
  /**
   * {@link android.content.SharedPreferences} file name.
   */
  private static final String PREF_FILENAME = SharedPreferencesProxy.class.getName();

  /**
   * SharedPreferences instance.
   */
  private SharedPreferences preferences;

  /**
   * @param application the application context used to retrieve SharedPreferences.
   */
  SharedPreferencesProxy(final Context application) {
    // The file name is this class's fully qualified name plus ".pref". Renaming or moving the
    // class changes the file name, and previously stored values would no longer be found.
    preferences = application.getSharedPreferences(PREF_FILENAME + ".pref", Context.MODE_PRIVATE);
  }

  /**
   * @param listener to be called when SharedPreferences are changed.
   */
  public final void registerOnChangedListener(
    final SharedPreferences.OnSharedPreferenceChangeListener listener) {

    // SharedPreferences keeps only a weak reference to registered listeners. The caller must hold
    // its own strong reference, or the listener can be collected and stop receiving changes.
    preferences.registerOnSharedPreferenceChangeListener(listener);
  }

  /**
   * @param preferenceName the preference name to retrieve a String value from.
   *
   * @return the value.
   */
  public final String getString(final String preferenceName) {
    // A missing key yields an empty string, never null. Callers that need to tell "absent" from
    // "empty" use the two-argument overload with a null default.
    return this.getString(
      preferenceName, DefaultValue.STRING);
  }

  /**
   * @param preferenceName the preference name to retrieve a String value from.
   * @param defaultValue the default value if no value was set for the preference in the past.
   *
   * @return the value.
   */
  public final String getString(final String preferenceName, final String defaultValue) {
    // If the key holds a value of another type, SharedPreferences throws ClassCastException rather
    // than returning the default.
    return preferences.getString(preferenceName, defaultValue);
  }

  /**
   * @param preferenceName the preference name to retrieve a Boolean value from.
   *
   * @return the value.
   */
  public final Boolean getBoolean(final String preferenceName) {
    // A missing key yields false. The primitive result is boxed, so this never returns null.
    return this.getBoolean(preferenceName, DefaultValue.BOOLEAN);
  }

  /**
   * @param preferenceName the preference name to retrieve a Boolean value from.
   * @param defaultValue the default value if no value was set for the preference in the past.
   *
   * @return the value.
   */
  public final Boolean getBoolean(final String preferenceName, final boolean defaultValue) {
    return preferences.getBoolean(preferenceName, defaultValue);
  }

  /**
   * @param preferenceName the preference name to retrieve an integer value from.
   *
   * @return the value.
   */
  public final Integer getInt(final String preferenceName) {
    // A missing key yields -1, not 0, so callers comparing against zero-based constants must pass
    // their own default.
    return this.getInt(preferenceName, DefaultValue.INT);
  }

  /**
   * @param preferenceName the preference name to retrieve an integer value from.
   * @param defaultValue the default value if no value was set for the preference in the past.
   *
   * @return the value.
   */
  public final Integer getInt(final String preferenceName, final int defaultValue) {
    return preferences.getInt(preferenceName, defaultValue);
  }

  /**
   * @param preferenceName the preference name to retrieve a long value from.
   *
   * @return the value.
   */
  public final Long getLong(final String preferenceName) {
    // A missing key yields 0L.
    return this.getLong(preferenceName, DefaultValue.LONG);
  }

  /**
   * @param preferenceName the preference name to retrieve a long from.
   * @param defaultValue the default value if no value was set for the preference in the past.
   *
   * @return the value.
   */
  public final Long getLong(final String preferenceName, final long defaultValue) {
    return preferences.getLong(preferenceName, defaultValue);
  }

  /**
   * @param preferenceName the preference name to retrieve a float from.
   *
   * @return the value.
   */
  public final Float getFloat(final String preferenceName) {
    // A missing key yields 0F.
    return this.getFloat(preferenceName, DefaultValue.FLOAT);
  }

  /**
   * @param preferenceName the preference name to retrieve a float from.
   * @param defaultValue the default value if no value was set for the preference in the past.
   *
   * @return the value.
   */
  public final Float getFloat(final String preferenceName, final float defaultValue) {
    return preferences.getFloat(preferenceName, defaultValue);
  }

  /**
   * @param preferenceName the preference name to retrieve a string set from.
   *
   * @return the value.
   */
  public final Set<String> getStringSet(final String preferenceName) {
    // The default is the shared immutable Collections.emptySet(), and a stored set must not be
    // modified either. Callers must copy the result before adding to it.
    return this.getStringSet(preferenceName, DefaultValue.STRING_SET);
  }

  /**
   * @param preferenceName the preference name to retrieve a string set from.
   * @param defaultValue the default value to return.
   *
   * @return the value.
   */
  public final Set<String> getStringSet(
    final String preferenceName, final Set<String> defaultValue) {

    return preferences.getStringSet(preferenceName, defaultValue);
  }

  /**
   * Persists a Boolean value.
   * @param preferenceName the preference name to be associated with the value.
   * @param value the value to be persisted.
   */
  public final void persist(final String preferenceName, final Boolean value) {
    // Unboxing a null Boolean throws NullPointerException, and the same holds for the Long,
    // Integer and Float overloads. apply() updates memory at once and writes to disk
    // asynchronously, notifying registered listeners.
    preferences.edit().putBoolean(preferenceName, value).apply();
  }

  /**
   * Persists a String value.
   * @param preferenceName the preference name to be associated with the value.
   * @param value the value to be persisted.
   */
  public final void persist(final String preferenceName, final String value) {
    // A null value removes the key, so a later getString returns the supplied default.
    preferences.edit().putString(preferenceName, value).apply();
  }

  /**
   * Persists a Long value.
   * @param preferenceName the preference name to be associated with the value.
   * @param value the value to be persisted.
   */
  public final void persist(final String preferenceName, final Long value) {
    preferences.edit().putLong(preferenceName, value).apply();
  }

  /**
   * Persists an Integer value.
   * @param preferenceName the preference name to be associated with the value.
   * @param value the value to be persisted.
   */
  public final void persist(final String preferenceName, final Integer value) {
    preferences.edit().putInt(preferenceName, value).apply();
  }

  /**
   * Persists a Float value.
   * @param preferenceName the preference name to be associated with the value.
   * @param value the value to be persisted.
   */
  public final void persist(final String preferenceName, final Float value) {
    preferences.edit().putFloat(preferenceName, value).apply();
  }

  /**
   * Persists a String set value.
   * @param preferenceName the preference name to be associated with the value.
   * @param value the value to be persisted.
   */
  public final void persist(final String preferenceName, final Set<String> value) {
    // A null set removes the key, so a later read returns the supplied default.
    preferences.edit().putStringSet(preferenceName, value).apply();
  }

  /**
   * Clears all preferences.
   * <p><b>It must be used with caution!</b>
   */
  public final void clear() {
    // Removes every key in this file, including those written by other callers of this proxy.
    preferences.edit().clear().apply();
  }

  /**
   * Default values for the {@link SharedPreferencesProxy}.
   */
  public static final class DefaultValue {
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
}
