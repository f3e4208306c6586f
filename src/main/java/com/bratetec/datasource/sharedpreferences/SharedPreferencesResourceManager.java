package com.bratetec.datasource.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.bratetec.model.FlagScheme;
import com.bratetec.model.Model;
import com.bratetec.model.UserPreferences;
import com.bratetec.model.collection.FlagSchemes;
import com.bratetec.model.constant.Gender;
import com.bratetec.model.constant.UnitType;
import com.bratetec.utility.GsonProvider;
import com.bratetec.utility.ui.Ui;
import com.google.gson.Gson;

/**
 * Manages application preferences.
 */
public class SharedPreferencesResourceManager implements SharedPreferencesResource {
  /**
   * Gson instance for JSON to object mappings.
   */
  static final Gson GSON = GsonProvider.getSingleton();
  /**
   * Default user preferences.
   */
  static final UserPreferences DEFAULT_USER;

  /**
   * Default selected flag scheme.
   */
  static final FlagScheme DEFAULT_SELECTED_SCHEME;

  /**
   * Default flag schemes to choose from.
   */
  static final FlagSchemes DEFAULT_FLAG_SCHEMES;

  /**
   * {@link SharedPreferencesProxy} instance.
   */
  private SharedPreferencesProxy pref;

  static {
    // User preferences defaults:
    DEFAULT_USER = new UserPreferences();
    // This single static instance is returned whenever no user is stored. Changing it through a
    // getter result alters the default for every later caller.
    DEFAULT_USER.setId(1L);
    DEFAULT_USER.setAge(0);
    DEFAULT_USER.setDisplayName("Example App User");
    DEFAULT_USER.setEmail("default.user@app.example");
    DEFAULT_USER.setUserImage("http://www.google.com");
    DEFAULT_USER.setThumbUrl("http://www.google.com");
    DEFAULT_USER.setActivityCount(0);
    DEFAULT_USER.setHeight(0d);
    DEFAULT_USER.setWeight(0d);
    DEFAULT_USER.setUnitType(UnitType.IMPERIAL);
    DEFAULT_USER.setGender(Gender.OTHER.getValue());
    DEFAULT_USER.setAllowPublicComments(true);
    DEFAULT_USER.setAllowPublicMessage(true);
    DEFAULT_USER.setAllowSearch(true);
    DEFAULT_USER.setAllowSuggestions(true);
    DEFAULT_USER.setCreatedAt(0L);
    DEFAULT_USER.setUpdatedAt(0L);
    DEFAULT_USER.setCanHiFive(true);
    DEFAULT_USER.setBio("Super athlete");
    DEFAULT_USER.setFollowersCount(0);
    DEFAULT_USER.setFollowingCount(0);
    DEFAULT_USER.setLocation("Earth");
    DEFAULT_USER.setLifetimePoints(0L);
    DEFAULT_USER.setPostalCode("");
    DEFAULT_USER.setDateOfBirth("01-01-1970");

    // Flag scheme preferences defaults:
    DEFAULT_SELECTED_SCHEME = new FlagScheme();
    // Id 0 matches the fallback index used by getSelectedFlagScheme.
    DEFAULT_SELECTED_SCHEME.setId(0);

    DEFAULT_SELECTED_SCHEME.setColorA(Ui.parseColor(new float[]{21, 26, 26, 1}));
    DEFAULT_SELECTED_SCHEME.setColorB(Ui.parseColor(new float[]{255, 127, 73, .8f}));
    DEFAULT_SELECTED_SCHEME.setColorC(Ui.parseColor(new float[]{96, 145, 148, 1}));

    // When nothing is stored, this list holds only the default scheme. Index 0 is then the only
    // valid selection.
    DEFAULT_FLAG_SCHEMES = new FlagSchemes();
    DEFAULT_FLAG_SCHEMES.add(DEFAULT_SELECTED_SCHEME);
  }

  /**
   * @param application application context.
   */
  public SharedPreferencesResourceManager(final Context application) {
    // The proxy opens the preferences file once, and every getter and setter here shares it.
    pref = new SharedPreferencesProxy(application);
  }

  /**
   * <p>Stores domain model which are jsonified.
   * @param key the name of the stored model.
   * @param value the model instance.
   */
  private void setModel(final Key key, final Model value) {
    // The key is stored under the enum constant's name. Gson turns a null value into the text
    // "null".
    pref.persist(key.name(), GSON.toJson(value));
  }

  /**
   * <p>Retrieves stored domain model instances.
   * @param key the name of the model to retrieve.
   * @param clazz the Class to map the JSON to.
   * @return the mapped value.
   */
  private Model getModel(final Key key, final Class<? extends Model> clazz) {
    // Uses null instead of the proxy's empty-string default, so a missing key is told apart from
    // stored JSON. A stored "null" also maps back to null.
    String json = pref.getString(key.name(), null);
    return json != null ? GSON.fromJson(json, clazz) : null;
  }

  /**
   * @return the user preferences.
   */
  @Override
  public UserPreferences getUser() {
    // The cast holds because Gson builds an instance of the class passed in.
    UserPreferences model = (UserPreferences) getModel(Key.USER, UserPreferences.class);
    // Falls back to the shared default for both a missing key and a stored "null".
    return model == null ? DEFAULT_USER : model;
  }

  @Override
  public void setLastPromptUpdate(long timeToOverride) {
    pref.persist(Key.LAST_PROMPT_UPDATE.name(), timeToOverride);
  }

  @Override
  public long getLastPromptUpdate() {
    // Yields 0 when no prompt time has been stored.
    return pref.getLong(Key.LAST_PROMPT_UPDATE.name(), 0L);
  }

  /**
   * <p>Stores whether access to Samsung Health data has been granted.
   * <p>Triggers updates in listeners.
   * @param connect the value to set.
   */
  @Override
  public void setConnectSamsungHealth(final boolean connect) {
    // apply() notifies listeners registered through registerOnChangedListener.
    pref.persist(Key.S_HEALTH_CONNECTED.name(), connect);
  }

  /**
   * @return true if the user's Samsung Health device is connected.
   */
  @Override
  public boolean isSamsungHealthConnected() {
    // Yields false until a value is stored.
    return pref.getBoolean(Key.S_HEALTH_CONNECTED.name());
  }

  /**
   * @param listener to be called when SharedPreferences are changed.
   */
  @Override
  public void registerOnChangedListener(
    final SharedPreferences.OnSharedPreferenceChangeListener listener) {

    // The listener sees changes to every key in the file, not only the ones set here.
    pref.registerOnChangedListener(listener);
  }

  /**
   * @param user the user preferences to set.
   */
  @Override
  public void setUser(final UserPreferences user) {
    setModel(Key.USER, user);
  }

  /**
   * @return the push token.
   */
  @Override
  public String getPushToken() {
    // Yields an empty string, not null, when no token has been stored.
    return pref.getString(Key.PUSH_TOKEN.name());
  }

  /**
   * @param pushToken the push token to be stored.
   */
  @Override
  public void setPushToken(final String pushToken) {
    pref.persist(Key.PUSH_TOKEN.name(), pushToken);
  }

  /**
   * @return true if the push token was sent successfully.
   */
  @Override
  public boolean isPushTokenSent() {
    return pref.getBoolean(Key.PUSH_TOKEN_SENT.name());
  }

  /**
   * @param pushTokenSent the updated value to be stored.
   */
  @Override
  public void setPushTokenSent(final boolean pushTokenSent) {
    pref.persist(Key.PUSH_TOKEN_SENT.name(), pushTokenSent);
  }

  /**
   * @return access token used between the app and the server.
   */
  @Override
  public String getAccessToken() {
    // Yields an empty string, not null, when no token has been stored.
    return pref.getString(Key.TOKEN.name());
  }

  /**
   * @param accessToken the value to be applied.
   */
  @Override
  public void setAccessToken(final String accessToken) {
    pref.persist(Key.TOKEN.name(), accessToken);
  }

  /**
   * Resets the sign in data and allows user to log back in.
   */
  @Override
  public void signOut() {
    // Set the install step to sign out:
    pref.persist(Key.INSTALL_STEP.name(), STEP_SIGN_OUT);
    // Clear the user access token:
    pref.persist(Key.TOKEN.name(), (String) null);
    // Overwrite the stored user with a serialized null model:
    setModel(Key.USER, null);
  }

  /**
   * @return the install step {@link InstallSteps}
   */
  @Override
  public int getInstallStep() {
    // Yields -1 when never stored. That is none of the STEP_ constants; STEP_SIGN_UP is 0.
    return pref.getInt(Key.INSTALL_STEP.name());
  }

  /**
   * @param installStep the install step to update to.
   */
  @Override
  public void setInstallStep(@InstallSteps final int installStep) {
    // The annotation has no value restriction, so any int is accepted and stored as given.
    pref.persist(Key.INSTALL_STEP.name(), installStep);
  }

  /**
   * <p>Updates the last Samsung Health update time.
   * @param shealthLastUpdateTime the value to set the last Samsung Health update time to.
   */
  @Override
  public void setShealthLastUpdateTime(final long shealthLastUpdateTime) {
    pref.persist(Key.S_HEALTH_UPDATE_TIME.name(), shealthLastUpdateTime);
  }

  /**
   * <p>Fetches the last Samsung Health update time.
   * @return the last Samsung Health update time.
   */
  @Override
  public long getShealthLastUpdateTime() {
    // Yields 0 when no update time has been stored.
    return pref.getLong(Key.S_HEALTH_UPDATE_TIME.name(), 0L);
  }

  /**
   * <p>Stores the {@link FlagSchemes}
   * <p>Triggers updates in listeners.
   * @param flagSchemes the defined over colors.
   */
  @Override
  public void setFlagSchemes(final FlagSchemes flagSchemes) {
    // The whole collection is replaced as one JSON string.
    setModel(Key.FLAG_SCHEMES, flagSchemes);
  }

  /**
   * <p>Getter for flag colors.
   * @return the flag schemes.
   */
  @Override
  public FlagSchemes getFlagSchemes() {
    FlagSchemes model = (FlagSchemes) getModel(Key.FLAG_SCHEMES, FlagSchemes.class);
    // A missing or "null" entry returns the shared default collection, which holds only scheme 0.
    return model == null ? DEFAULT_FLAG_SCHEMES : model;
  }

  /**
   * <p>Stores the selected flag scheme.
   * <p>Triggers updates in listeners.
   * @param id the index of the selected scheme.
   */
  @Override
  public void setSelectedFlagScheme(final int id) {
    // The id is stored as given and not checked against the available schemes.
    pref.persist(Key.SELECTED_SCHEME.name(), id);
  }

  /**
   * <p>Fetches the selected flag scheme's index.
   * @return the settings' index.
   */
  @Override
  public int getSelectedFlagScheme() {
    // Defaults to 0, the index of the only scheme in the default collection.
    return pref.getInt(Key.SELECTED_SCHEME.name(), 0);
  }

  /**
   * <p>Stores the user selected Samsung Health Device UUID.
   * <p>Triggers updates in listeners.
   * @param uuid the value to be used in reading data.
   */
  @Override
  public void setSelectedShealthDeviceUuid(final String uuid) {
    // A null uuid removes the key.
    pref.persist(Key.S_HEALTH_DEVICE_UUID.name(), uuid);
  }

  /**
   * <p>Fetches the last used Samsung Health Device UUID.
   */
  @Override
  public String getSelectedShealthDeviceUuid() {
    // Unlike the token getters, this yields null rather than an empty string when nothing is
    // stored.
    return pref.getString(Key.S_HEALTH_DEVICE_UUID.name(), null);
  }

}
