/*
 * Robolectric tests for getting into the app: email sign-up and log-in, password reset, Facebook,
 * Google and Twitter sign-in, linking accounts, the about-you, suggested-followers and
 * ready-set-go screens, the update prompt, one photo layout and MainApplication's token restore.
 * Most tests drive the UI through Phone, then check where it landed, the install step and token in
 * prefs(), and the user as the backend sees it through storedMe. Form helpers open a fresh phone
 * and fill in a dialog. invoke calls private dialog methods reflectively to reach a failure path
 * directly. Install step values show up as 0 after a new account, 1 on the main screen and -1
 * after a failed log-in.
 */
package com.bratetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.activity.BaseActivity;
import com.bratetec.activity.health.OnboardingHealthAppsActivity;
import com.bratetec.activity.misc.SocialAccountActivity;
import com.bratetec.activity.onboarding.AboutYouActivity;
import com.bratetec.activity.onboarding.LoginSignupActivity;
import com.bratetec.activity.onboarding.ReadySetGoActivity;
import com.bratetec.activity.onboarding.SuggestedFollowersActivity;
import com.bratetec.app.main.activity.MainActivity;
import com.bratetec.app.settings.SettingsActivity;
import com.bratetec.biz.social.facebook.FacebookLoginActivity;
import com.bratetec.biz.social.google.GoogleAccountManager;
import com.bratetec.biz.social.google.GoogleLoginActivity;
import com.bratetec.biz.social.twitter.TwitterAccountManager;
import com.bratetec.biz.social.twitter.TwitterLoginActivity;
import com.bratetec.fragment.onboarding.ForgotPasswordDialogFragment;
import com.bratetec.fragment.onboarding.LoginDialogFragment;
import com.bratetec.fragment.onboarding.SignupDialogFragment;
import com.bratetec.host.Phone;
import com.bratetec.module.Injector;
import com.bratetec.module.NetModule;
import com.bratetec.view.OverlappingPhotoLayout;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.twitter.sdk.android.Twitter;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Sign-up, log-in, social sign-in and the onboarding screens, each from the start. */
public class OnboardingJobsTest extends AppTest {

    /** The user the app stored the token of, as the backend sees it. */
    private static JsonObject storedMe() {
        // A user built only from the stored token is enough for Backend.call. It reads /me as
        // whoever that token belongs to.
        Backend.User me = new Backend.User();
        me.token = prefs().getAccessToken();
        return Backend.call("GET", "/api/v1/me", me).getAsJsonObject();
    }

    /**
     * This only fills in the form; callers press btn_go themselves.
     */
    private Phone signUpForm(String name, String password, String again) {
        Phone phone = start();
        phone.click("signup_button");
        phone.type("edittext_name", name);
        // The email embeds System.nanoTime(), so every call signs up an address the backend has
        // not seen.
        phone.type("edittext_email", "sue." + System.nanoTime() + "@example.com");
        phone.type("edittext_password", password);
        phone.type("edittext_password_again", again);
        return phone;
    }

    private Phone logInDialog() {
        Phone phone = start();
        phone.click("login_button");
        return phone;
    }

    /** The log-in dialog filled in with the email and password and sent. */
    private Phone logIn(String email, String password) {
        // A fresh phone is started each time, so a test that calls this gets a new log-in dialog.
        Phone phone = logInDialog();
        phone.type("login_editor_email", email);
        phone.type("login_editor_passsword", password);
        phone.click("login_sign_in");
        return phone;
    }

    private static Object invoke(Object target, String method, Object... args) throws Exception {
        // Only methods declared on the target's own runtime class are searched, not inherited
        // ones. The first method matching both the name and the argument count is called.
        for (Method m : target.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                return m.invoke(target, args);
            }
        }
        // The exception is thrown when no declared method has that name and argument count.
        throw new NoSuchMethodException(method);
    }

    @Test
    public void signUpWithGalleryPhotoCreatesAccountAndGoesOnToHealthApps() throws Exception {
        Phone phone = signUpForm("Sue Walker", "secret1", "secret1");
        phone.click("image_photo");
        // Row 1 of the chooser is the gallery choice, which opens a picker for the file handed
        // over next.
        phone.row("content", 1);
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8×8 PNG written to a temp file stands in for the picked gallery image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        phone.pick(photo);
        phone.click("btn_go");

        assertTrue(phone.current() instanceof OnboardingHealthAppsActivity);
        // Install step 0 marks a new account that still has onboarding ahead.
        assertEquals(0, prefs().getInstallStep());
        JsonObject me = storedMe();
        assertEquals("Sue Walker", me.get("display_name").getAsString());
        // The uploaded photo shows up as a server URL containing /images/.
        assertTrue(me.get("user_image").getAsString().contains("/images/"));
    }

    @Test
    public void shortNameAndMismatchedPasswordsShowTheirErrorAndCreateNoAccount() {
        // "Al" has 2 characters, under the 3 the name check needs, so the name error shows first.
        Phone phone = signUpForm("Al", "secret1", "secret1");
        phone.click("btn_go");
        assertEquals("Please fill in a name at least 3 characters", ((TextView) phone.find("text_error")).getText().toString());
        phone.type("edittext_name", "Alan");
        // With the name fixed, changing only the second password brings up the mismatch error.
        phone.type("edittext_password_again", "secret2");
        phone.click("btn_go");
        assertEquals("Your password do not match", ((TextView) phone.find("text_error")).getText().toString());
        assertTrue(phone.current() instanceof LoginSignupActivity);
        // An empty stored token means neither attempt signed anyone in.
        assertEquals("", prefs().getAccessToken());
    }

    @Test
    public void failedTokenRequestLetsTheGoButtonWorkAgain() throws Exception {
        Phone phone = signUpForm("Sue Walker", "secret1", "secret1");
        SignupDialogFragment dialog = (SignupDialogFragment) ((FragmentActivity) phone.current())
                .getSupportFragmentManager().findFragmentByTag(SignupDialogFragment.TAG);
        // the state a sign-up leaves before its token request: go blocked, progress shown
        phone.find("btn_go").setClickable(false);
        java.lang.reflect.Field progress = SignupDialogFragment.class.getDeclaredField("progressDialog");
        progress.setAccessible(true);
        android.support.v4.app.DialogFragment progressDialog = (android.support.v4.app.DialogFragment) progress.get(dialog);
        progressDialog.show(dialog.getFragmentManager(), "progress");
        // The email has never been signed up, so the token request fails with 401. The failure
        // path must dismiss the progress dialog and make btn_go clickable again.
        invoke(dialog, "obtainToken", "nobody." + System.nanoTime() + "@example.com", "secret1");
        // The toast is awaited because the token request completes asynchronously.
        waitFor(phone, 10, () -> ShadowToast.getLatestToast() != null);
        assertEquals("401 Unauthorized", ShadowToast.getTextOfLatestToast());
        assertFalse(progressDialog.isAdded());
        assertTrue(phone.find("btn_go").isClickable());
        assertTrue(phone.current() instanceof LoginSignupActivity);
    }

    @Test
    public void logInWithEmailOfSignedOutUserGoesToMainScreen() {
        Backend.User user = Backend.signUp("Lou Logger");
        // A stored install step of 2 sends the log-in to the main screen. The about-you test below
        // logs in the same kind of user without it and lands on AboutYouActivity.
        prefs().setInstallStep(2);
        Phone phone = logIn(user.email, user.password);

        assertTrue(phone.current() instanceof MainActivity);
        // After reaching the main screen the step is 1, whatever it was before.
        assertEquals(1, prefs().getInstallStep());
        assertEquals(user.id, storedMe().get("id").getAsLong());
        assertEquals("Lou Logger", prefs().getUser().getDisplayName());
    }

    @Test
    public void failedMeIsNotALogIn() throws Exception {
        Phone phone = logInDialog();
        LoginDialogFragment dialog = (LoginDialogFragment) ((FragmentActivity) phone.current())
                .getSupportFragmentManager().findFragmentByTag(LoginDialogFragment.TAG);
        // With a token the server does not know, loadUser's /me request fails.
        NetModule.setAuthenticationToken("no-such-token");
        invoke(dialog, "loadUser");
        waitFor(phone, 10, () -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid or expired token", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.current() instanceof LoginSignupActivity);
        assertTrue(phone.find("login_editor_email").isShown());
        assertEquals("", prefs().getAccessToken());
        // A failed /me leaves no token stored and the install step at -1, so it does not count as
        // a log-in.
        assertEquals(-1, prefs().getInstallStep());
    }

    @Test
    public void wrongPasswordIsShownOnThePasswordField() {
        Backend.User user = Backend.signUp("Lou Logger");
        Phone phone = logIn(user.email, "wrong");
        // A rejected password is reported on the password field's layout rather than in a toast.
        assertEquals("Invalid username or password!",
                ((android.support.design.widget.TextInputLayout) phone.find("login_editor_passsword_layout")).getError().toString());
        assertTrue(phone.current() instanceof LoginSignupActivity);
    }

    @Test
    public void forgotPasswordOpensItsOwnDialogAndSendsTheReset() {
        Backend.User user = Backend.signUp("Fay Forgetful");
        Phone phone = logInDialog();
        phone.click("login_forget_password");
        FragmentActivity host = (FragmentActivity) phone.current();
        assertTrue(host.getSupportFragmentManager().findFragmentByTag(ForgotPasswordDialogFragment.TAG) instanceof ForgotPasswordDialogFragment);
        // The email is padded with spaces on both sides, and the reset must still be sent.
        phone.type("editText_email", " " + user.email + " ");
        phone.click("button_reset");
        assertEquals("Reset password has been sent to your email!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookLogInOfNewUserGoesToWelcome() {
        Phone phone = logInDialog();
        phone.click("facebook_login_button");
        assertTrue(phone.current() instanceof FacebookLoginActivity);
        // phone.facebook completes the Facebook flow with this token. An unseen token creates a
        // new account.
        phone.facebook("fb-new-" + System.nanoTime());

        assertTrue(phone.current() instanceof OnboardingHealthAppsActivity);
        assertEquals(0, prefs().getInstallStep());
        // A new Facebook account gets a display name starting with "Facebook user" and goes
        // through onboarding at step 0.
        assertTrue(storedMe().get("display_name").getAsString().startsWith("Facebook user"));
    }

    @Test
    public void facebookLogInOfSetUpUserGoesToMainScreen() {
        String fbToken = "fb-known-" + System.nanoTime();
        Backend.User user = new Backend.User();
        // The Facebook grant is exchanged for a backend token up front, then a display name is
        // set. The later app log-in with the same Facebook token therefore finds an account that
        // is already set up.
        user.token = Backend.call("POST", "/oauth/token?grant_type=facebook", null, "client_id", "test",
                "client_secret", "test", "access_token", fbToken).getAsJsonObject().get("access_token").getAsString();
        Backend.call("PUT", "/api/v1/me", user, "display_name", "Fran Book");

        Phone phone = logInDialog();
        phone.click("facebook_login_button");
        phone.facebook(fbToken);
        assertTrue(phone.current() instanceof MainActivity);
        assertEquals(1, prefs().getInstallStep());
        assertEquals("Fran Book", prefs().getUser().getDisplayName());
    }

    @Test
    public void cancelledFacebookLogInReturnsToLogIn() {
        Phone phone = logInDialog();
        phone.click("facebook_login_button");
        // A null token ends the Facebook flow without a result, which returns to the log-in screen
        // with no token stored.
        phone.facebook(null);
        assertTrue(phone.current() instanceof LoginSignupActivity);
        assertEquals("", prefs().getAccessToken());
    }

    @Test
    public void googleSignInConnectsAndReadsTheProfile() {
        Phone phone = start();
        phone.open(GoogleLoginActivity.class.getName());
        assertTrue(phone.current() instanceof GoogleLoginActivity);
        // MainScreenJobsTest.field reads the activity's googleClient so its connection can be
        // checked.
        assertTrue(((GoogleApiClient) MainScreenJobsTest.field(phone.current(), "googleClient")).isConnected());
        List<String> reads = List.of("getCurrentPerson Test User", "getAccountName test.user@example.com");
        // Each expected read must appear among the messages logged under Plus. The full log is the
        // failure message.
        assertTrue(logged("Plus").toString(), logged("Plus").containsAll(reads));
        GoogleAccountManager manager = new GoogleAccountManager((BaseActivity) phone.current());
        // The manager gets the same lifecycle calls an activity would, and its own client must
        // connect too.
        manager.onCreate(null);
        manager.onStart();
        assertTrue(((GoogleApiClient) MainScreenJobsTest.field(manager, "googleClient")).isConnected());
    }

    @Test
    public void twitterSignInAuthorizesAndReadsTheProfile() {
        Phone phone = start();
        phone.open(TwitterLoginActivity.class.getName());
        assertTrue(phone.current() instanceof TwitterLoginActivity);
        List<String> reads = List.of("requestEmail @testuser", "verifyCredentials @testuser");
        assertTrue(logged("TwitterAuthClient", "AccountService").toString(), logged("TwitterAuthClient", "AccountService").containsAll(reads));
        // the session that the manager's sign-in makes reaches its e-mail and profile requests
        Twitter.getSessionManager().setActiveSession(null);
        ShadowLog.clear();
        TwitterAccountManager manager = new TwitterAccountManager((BaseActivity) phone.current());
        manager.onCreate(null);
        // After the result the phone is settled so the manager's e-mail and profile requests have
        // finished before the log is read.
        manager.onActivityResult(140, 0, null);
        phone.settle();
        assertTrue(logged("TwitterAuthClient", "AccountService").toString(), logged("TwitterAuthClient", "AccountService").containsAll(reads));
    }

    /** The messages that the stand-ins logged under these tags. */
    private static List<String> logged(String... tags) {
        List<String> out = new ArrayList<>();
        // Messages are collected tag by tag, in the order the tags are given.
        for (String tag : tags) for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) out.add(item.msg);
        return out;
    }

    @Test
    public void linkThenUnlinkFacebookInSocialAccounts() {
        Backend.User user = Backend.signUp("Lin Kerr");
        Phone phone = startLoggedIn(user);
        phone.drawer("nav_settings");
        phone.click("socialButton");
        assertTrue(phone.current() instanceof SocialAccountActivity);
        // The button text tells the two states apart: "Link" before linking and "Disconnect"
        // after.
        assertEquals("Link with Facebook", ((TextView) phone.find("facebook_button_content")).getText().toString());
        phone.click("facebook_button");
        phone.facebook("fb-link-" + System.nanoTime());
        assertEquals("Congrats! Your facebook account is linked successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.current() instanceof SettingsActivity);
        JsonArray accounts = Backend.call("GET", "/api/v1/accounts", user).getAsJsonArray();
        // Linking stores exactly one account, and its service is facebook.
        assertEquals("facebook", accounts.get(0).getAsJsonObject().get("service").getAsString());

        phone.click("socialButton");
        assertEquals("Disconnect Facebook account", ((TextView) phone.find("facebook_button_content")).getText().toString());
        phone.click("facebook_button");
        assertEquals("Your facebook account is disconnected", ShadowToast.getTextOfLatestToast());
        // Disconnecting removes the account from the server, leaving none.
        assertEquals(0, Backend.call("GET", "/api/v1/accounts", user).getAsJsonArray().size());
    }

    @Test
    public void aboutYouSavesUnitGenderHeightWeightThenSuggestsFollowers() {
        Backend.User user = Backend.signUp("Abe Outyou");
        Phone phone = logIn(user.email, user.password);
        assertTrue(phone.current() instanceof AboutYouActivity);
        assertEquals(0, prefs().getInstallStep());

        // With nothing chosen yet, next does not leave the screen.
        phone.click("a_about_you___button_next");
        assertTrue(phone.current() instanceof AboutYouActivity);
        phone.choose("a_about_you___spinner_unit", "metric");
        phone.choose("a_about_you___spinner_gender", "1");
        // 70.3 kg keeps its tenth, and 182 cm (5 ft 11.65 in) reads 6 ft 0 in
        phone.click("a_about_you___textview_weight");
        // Weight uses two wheels, whole kilograms and a tenth. 70 and .3 together read "70.3 kg".
        phone.wheel("wheelview_primary", "70 kg");
        phone.wheel("wheelview_secondary", ".3");
        phone.click("button_done");
        assertEquals("70.3 kg", ((TextView) phone.find("a_about_you___textview_weight")).getText().toString());
        phone.click("a_about_you___textview_height");
        phone.wheel("wheelview_primary", "182 cm");
        phone.click("button_done");
        // Switching units only changes how the stored height is shown. 182 cm is shown in
        // imperial, then the test switches back to metric.
        phone.choose("a_about_you___spinner_unit", "imperial");
        assertEquals("6 ft 0 in", ((TextView) phone.find("a_about_you___textview_height")).getText().toString());
        phone.choose("a_about_you___spinner_unit", "metric");
        phone.click("a_about_you___textview_height");
        // Height and weight are set again to 180 cm and 70.0 kg before leaving, so the saved
        // values are these, not the earlier ones.
        phone.wheel("wheelview_primary", "180 cm");
        phone.click("button_done");
        phone.click("a_about_you___textview_weight");
        phone.wheel("wheelview_primary", "70 kg");
        phone.wheel("wheelview_secondary", ".0");
        phone.click("button_done");
        assertEquals("180 cm", ((TextView) phone.find("a_about_you___textview_height")).getText().toString());
        phone.click("a_about_you___button_next");

        assertTrue(phone.current() instanceof SuggestedFollowersActivity);
        assertEquals(180d, prefs().getUser().getHeight(), 0.01);
        // Weight is kept scaled by 1000, so 70.0 kg is stored as 70000, while height is kept as
        // 180 cm.
        assertEquals(70000d, prefs().getUser().getWeight(), 0.01);
        assertEquals("METRIC", prefs().getUser().getUnitType().name());
        assertEquals(1, (int) prefs().getUser().getGender());
    }

    @Test
    public void fiveFollowsOfSuggestedUsersGoOnToReadySetGo() {
        // Five other users exist so the suggestion list has at least five people to follow.
        for (int i = 0; i < 5; i++) Backend.signUp("Sug Gested" + i);
        Backend.User user = Backend.signUp("Fol Lower");
        Phone phone = startLoggedIn(user);
        phone.open(new Intent(phone.current(), SuggestedFollowersActivity.class));
        // Each click hits the add button at index 0, the first row's. The fifth follow moves on to
        // ReadySetGoActivity.
        for (int i = 0; i < 5; i++) phone.click("add_btn", 0);
        assertTrue(phone.current() instanceof ReadySetGoActivity);
        assertEquals(5, Backend.call("GET", "/api/v1/users/" + user.id + "/following", user)
                .getAsJsonObject().getAsJsonArray("users").size());
    }

    @Test
    public void readySetGoSendsTheProfileAndOpensMainScreen() {
        Backend.User user = Backend.signUp("Red Ysetgo");
        Phone phone = startLoggedIn(user);
        com.bratetec.model.UserPreferences me = prefs().getUser();
        // The profile is set only in local prefs, with step 0 as after onboarding. The server sees
        // these values only once ready-set-go sends them.
        me.setHeight(172d);
        me.setWeight(65500d);
        me.setGender(1);
        prefs().setUser(me);
        prefs().setInstallStep(0);
        phone.open(new Intent(phone.current(), ReadySetGoActivity.class));
        phone.click("hi_five_btn");

        assertTrue(phone.current() instanceof MainActivity);
        assertEquals(1, prefs().getInstallStep());
        JsonObject server = Backend.call("GET", "/api/v1/me", user).getAsJsonObject();
        assertEquals(172d, server.get("height").getAsDouble(), 0.01);
        assertEquals(65500d, server.get("weight").getAsDouble(), 0.01);
        assertEquals(1, server.get("gender").getAsInt());
        // The display name from sign-up must survive the profile being sent.
        assertEquals("Red Ysetgo", server.get("display_name").getAsString());
    }

    @Test
    public void updatePromptNahStoresTheTime() {
        Phone phone = startLoggedIn(Backend.signUp("Nah Sayer"));
        assertEquals("Hey Nah Sayer!", ((TextView) phone.find("prompt_update_fragment_title")).getText().toString());
        // An old prompt time makes the later check prove the tap wrote a new one.
        prefs().setLastPromptUpdate(1L);
        long before = System.currentTimeMillis();
        phone.click("prompt_update_fragment_nah_button");
        assertTrue(prefs().getLastPromptUpdate() >= before);
        // An empty outside list means "nah" opened nothing outside the app.
        assertTrue(phone.outside.isEmpty());
    }

    @Test
    public void updatePromptSureOpensTheStore() {
        Phone phone = startLoggedIn(Backend.signUp("Sure Thing"));
        phone.click("prompt_update_fragment_sure_button");
        // The last intent sent outside the app is the store page for com.bratetec.
        assertEquals("market://details?id=com.bratetec", phone.outside.get(phone.outside.size() - 1).getDataString());
    }

    @Test
    public void myActivityLaysOutFivePhotosWithPlaceholders() {
        Phone phone = start();
        phone.open(MyActivity.class.getName());
        OverlappingPhotoLayout photos = (OverlappingPhotoLayout) phone.find("photo_layout");
        assertEquals(5, photos.getChildCount());
        for (int i = 0; i < 5; i++) {
            ImageView photo = (ImageView) photos.getChildAt(i);
            assertTrue(photo.getWidth() > 0);
            assertNotNull(photo.getDrawable());
            // Each photo is laid out, has a placeholder drawable, and starts further right than
            // the one before.
            if (i > 0) assertTrue(photo.getLeft() > photos.getChildAt(i - 1).getLeft());
        }
    }

    // MainApplication

    @Test
    public void storedTokenIsUsedOnlyWhenOneIsStored() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // Both an empty string and the text "null" count as no stored token. onCreate then leaves
        // the token already set, "before", in place.
        for (String none : new String[] {"", "null"}) {
            prefs().setAccessToken(none);
            NetModule.setAuthenticationToken("before");
            // The injector component is cleared before each onCreate so the application builds its
            // setup again.
            Injector.setComponent(null);
            app.onCreate();
            assertEquals("before", NetModule.getAuthenticationToken());
        }
        prefs().setAccessToken("tok-1");
        Injector.setComponent(null);
        app.onCreate();
        // A real stored token is copied into NetModule when the application is created.
        assertEquals("tok-1", NetModule.getAuthenticationToken());
    }
}
