package com.bratetec.datasource.sharedpreferences;

import android.content.SharedPreferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.bratetec.model.UserPreferences;
import com.bratetec.model.collection.FlagSchemes;

/**
 * Interface used to enforce definitions for the {@link SharedPreferencesResourceManager}.
 */
public interface SharedPreferencesResource {
  /**
   * Default install step (sign up).
   */
  int STEP_SIGN_UP = 0;
  /**
   * Install step used if the user went over the intro.
   */
  int STEP_WENT_OVER_INTRO = 1;
  /**
   * Install step used if the user chose sign out option.
   */
  int STEP_SIGN_OUT = 2;

  /**
   * The implementation never returns null. When no user is stored, it returns a shared default
   * instance.
   */
  UserPreferences getUser();

  /**
   * Overwrites any previously stored value. Only the latest time is kept.
   */
  void setLastPromptUpdate(long timeToOverride);

  /**
   * Returns 0 when no value has ever been stored.
   */
  long getLastPromptUpdate();

  /**
   * <p>Stores whether access to Samsung Health data has been granted.
   * <p>Triggers updates in listeners.
   * @param connect the value to set.
   */
  void setConnectSamsungHealth(final boolean connect);

  /**
   * @return true if the user's Samsung Health device is connected.
   */
  boolean isSamsungHealthConnected();

  /**
   * @param listener to be called when SharedPreferences are changed.
   */
  void registerOnChangedListener(
    SharedPreferences.OnSharedPreferenceChangeListener listener);

  /**
   * The whole user is stored as one JSON string and replaced on every call. Passing null stores
   * the JSON text "null", which reads back as the default user.
   */
  void setUser(UserPreferences user);

  /**
   * @return the push token.
   */
  String getPushToken();

  /**
   * @param pushToken the push token to be stored.
   */
  void setPushToken(final String pushToken);

  /**
   * @return true if the push token was sent successfully.
   */
  boolean isPushTokenSent();

  /**
   * @param pushTokenSent the updated value to be stored.
   */
  void setPushTokenSent(boolean pushTokenSent);

  /**
   * @return access token used between the app and the server.
   */
  String getAccessToken();

  /**
   * @param accessToken the value to be applied.
   */
  void setAccessToken(String accessToken);

  /**
   * Resets the sign in data and allows user to re-login.
   */
  void signOut();

  /**
   * @return the install step {@link InstallSteps}
   */
  int getInstallStep();

  /**
   * @param installStep the install step to update to.
   */
  void setInstallStep(int installStep);

  /**
   * <p>Updates the last Samsung Health update time.
   * @param shealthLastUpdateTime the value to set the last Samsung Health update time to.
   */
  void setShealthLastUpdateTime(long shealthLastUpdateTime);

  /**
   * <p>Fetches the last Samsung Health update time.
   * @return the last Samsung Health update time.
   */
  long getShealthLastUpdateTime();

  /**
   * <p>Stores the {@link FlagSchemes}
   * <p>Triggers updates in listeners.
   * @param flagSchemes the defined over colors.
   */
  void setFlagSchemes(FlagSchemes flagSchemes);

  /**
   * <p>Getter for flag colors.
   * @return the flag schemes.
   */
  FlagSchemes getFlagSchemes();

  /**
   * <p>Stores the selected flag scheme.
   * <p>Triggers updates in listeners.
   * @param id the index of the selected scheme.
   */
  void setSelectedFlagScheme(int id);

  /**
   * <p>Fetches the selected flag scheme's index.
   * @return the settings' index.
   */
  int getSelectedFlagScheme();

  /**
   * <p>Stores the user selected Samsung Health Device UUID.
   * <p>Triggers updates in listeners.
   * @param uuid the value to be used in reading data.
   */
  void setSelectedShealthDeviceUuid(String uuid);


  /**
   * <p>Fetches the last used Samsung Health Device UUID.
   * @return the device UUID.
   */
  String getSelectedShealthDeviceUuid();

  /**
   * Constant names are used verbatim as the stored key strings. Renaming a constant orphans its
   * stored value.
   */
  enum Key {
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

  /**
   * Install step definitions.
   */
  @Retention(RetentionPolicy.CLASS)
  @interface InstallSteps {}
}
