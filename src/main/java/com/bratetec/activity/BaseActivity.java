/*
 * Shared base for the app's screens: it sets up window transitions, injects shared services, keeps
 * the signed-in user's preferences, styles the action bar and fonts, and starts other screens with
 * matching animations. Every subclass must run onCreate first, because it creates the subscription
 * container and reads the cached user that later methods rely on. Rx subscriptions passed to
 * collect are released in onDestroy, which also unregisters the activity from the event bus if it
 * was registered. On API 21 and up, screens open with scene transitions and shared views; below
 * that, slide and fade animations are used instead.
 */
package com.bratetec.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.util.Pair;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.transition.TransitionSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bratetec.R;
import com.bratetec.activity.health.ExternalHealthServiceWebActivity;
import com.bratetec.activity.health.shealth.SelectSamsungDeviceActivity;
import com.bratetec.activity.launcher.ActivityLauncher;
import com.bratetec.activity.launcher.DefaultActivityLauncher;
import com.bratetec.activity.misc.PhotoViewActivity;
import com.bratetec.activity.misc.SelectionActivity;
import com.bratetec.activity.misc.SocialAccountActivity;
import com.bratetec.activity.onboarding.AboutYouActivity;
import com.bratetec.activity.onboarding.SetupHealthAppServiceActivity;
import com.bratetec.activity.profile.BreakDownActivity;
import com.bratetec.activity.profile.HiFiveUsersActivity;
import com.bratetec.activity.profile.ProfileActivity;
import com.bratetec.app.award.AwardsActivity;
import com.bratetec.app.challenge.ActiveGameActivity;
import com.bratetec.app.challenge.CreateChallengeActivity;
import com.bratetec.app.challenge.FinishedGameActivity;
import com.bratetec.app.challenge.GameCardActivity;
import com.bratetec.app.challenge.InvitePlayersActivity;
import com.bratetec.app.challenge.JoinChallengeActivity;
import com.bratetec.app.challenge.NewChallengeActivity;
import com.bratetec.app.challenge.UpcomingGameActivity;
import com.bratetec.biz.formatter.PropertyFormatter;
import com.bratetec.datasource.manager.AccountResource;
import com.bratetec.datasource.manager.AuthenticationResource;
import com.bratetec.datasource.manager.GameResource;
import com.bratetec.datasource.manager.InviteResource;
import com.bratetec.datasource.manager.UserResource;
import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.bratetec.eventbus.EventBusProxy;
import com.bratetec.logging.Logs;
import com.bratetec.model.AppService;
import com.bratetec.model.Challenge;
import com.bratetec.model.Game;
import com.bratetec.model.User;
import com.bratetec.model.UserPreferences;
import com.bratetec.module.Injector;
import com.bratetec.utility.CustomTypefaceSpan;
import com.bratetec.utility.Strings;
import com.bratetec.utility.TimeProvider;
import com.birbit.android.jobqueue.JobManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.samsung.android.sdk.healthdata.HealthDevice;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

import jp.wasabeef.picasso.transformations.GrayscaleTransformation;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base class for activities. Contains
 * functionality that's shared by all inheriting classes.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Injected, then replaced in onCreate by a launcher bound to this activity.
     */
    @Inject public ActivityLauncher launcher;
    @Inject public SharedPreferencesResource sharedPreferences;
    @Inject public PropertyFormatter propertyFormatter;
    @Inject public EventBusProxy eventBus;
    @Inject public UserResource userResource;
    @Inject protected JobManager jobManager;


    /**
     * Defaults to the system clock; a subclass can assign another provider.
     */
    protected TimeProvider timeProvider = TimeProvider.SYSTEM;

    protected GameResource gameResource;
    protected InviteResource inviteResource;
    protected AuthenticationResource authenticationResource;

    /**
     * Cached copy of the stored user preferences, read once in onCreate and changed only through
     * setMe.
     */
    private UserPreferences user;
    protected AccountResource accountResource;

    /**
     * Created in onCreate, so collect must not be called before it; released in onDestroy.
     */
    private CompositeSubscription compositeSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features can only be requested before content is added, so this block runs ahead
        // of super.onCreate and ahead of any setContentView in a subclass. The get*Transition
        // hooks are therefore called before injection, and overrides cannot use injected fields.
        if (hasTransitionSupport()) {
            Window window = getWindow();
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
            window.setEnterTransition(getEnterTransition());
            window.setExitTransition(getExitTransition());
            window.setReturnTransition(getReturnTransition());
            window.setReenterTransition(getReenterTransition());
        }
        super.onCreate(savedInstanceState);
        // Fills the @Inject fields; sharedPreferences must be set before getUser is read a few
        // lines down.
        Injector.$().inject(this);

        launcher = new DefaultActivityLauncher(this);

        compositeSubscription = new CompositeSubscription();
        user = sharedPreferences.getUser();

        // Shows the home icon with an empty title; this does nothing when the theme supplies no
        // action bar.
        setDisplayHomeActionBar("");
    }

    /**
     * Sets an empty title with up navigation; does nothing without an action bar.
     */
    protected void setDefaultToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    public void setDisplayHomeActionBar(String title){
        ActionBar actionBar = getSupportActionBar();
        if (actionBar!=null){
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(title);
        }
    }

    /**
     * Subscriptions added here are all unsubscribed together in onDestroy, which ties their
     * lifetime to this activity.
     */
    public void collect(Subscription subscription) {
        compositeSubscription.add(subscription);
    }

    public void showDialog(DialogFragment dialogFragment, String tag) {
        // commitAllowingStateLoss lets this run after state has been saved without throwing; the
        // dialog may then not come back when the activity is restored.
        getSupportFragmentManager().beginTransaction().add(dialogFragment, tag).commitAllowingStateLoss();
    }

    /**
     * Loads the image in grayscale, center-cropped to the view, with the default placeholder shown
     * while it loads and on error. Below API 17, or for an empty url, nothing is loaded and the
     * view keeps its current content.
     */
    public void loadBlurBackground(ImageView imageBackground, String imageUrl) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !Strings.isEmpty(imageUrl)) {
            Picasso.with(BaseActivity.this)
                    .load(imageUrl)
                    .error(R.drawable.image_default_placeholder)
                    .placeholder(R.drawable.image_default_placeholder)
                    .fit()
                    .centerCrop()
                    .transform(new GrayscaleTransformation())
                    .into(imageBackground);
        }
    }

    public void loadBackground(ImageView imageBackground, String imageUrl) {
        // Requests a thumbnail at 0.1 of full size first, then the full image, both at high
        // priority.
        Glide.with(this)
                .load(imageUrl)
                .priority(Priority.HIGH)
                .thumbnail(0.1f)
                .dontAnimate()
                .crossFade()
                .into(imageBackground);
   }

    protected Typeface getDefaultFont() {
        // Each call reads the asset and builds a new Typeface.
        return Typeface.createFromAsset(getAssets(), "titillium.ttf");
    }

    protected void setActionBarWithBackNavigator(String actionBarTitle) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            setActionBarTitle(actionBarTitle);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    protected void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    public void setActionBarTitleAsHome(String actionBarTitle) {
        setActionBarTitle(actionBarTitle);
        showHomeActionBar();
    }

    protected void showHomeActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

        }
    }

    public void setOverlayActionBar(String actionBarTitle) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.grey_overlay));
            actionBar.setDisplayHomeAsUpEnabled(true);
            setActionBarTitle(actionBarTitle);
        }
    }

    /**
     * A null title clears the title. Otherwise the text is lower-cased with the default locale and
     * drawn in the titillium font across its whole length, so "My Games" shows as "my games".
     */
    public void setActionBarTitle(String actionBarTitle) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            if (actionBarTitle == null) {
                actionBar.setTitle("");
            } else {
                SpannableString spannableTitle = new SpannableString(actionBarTitle.toLowerCase());
                spannableTitle.setSpan(new CustomTypefaceSpan(this, "titillium.ttf"), 0, spannableTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                actionBar.setTitle(spannableTitle);
            }
        }
    }

    /**
     * Walks the view tree depth first and gives every TextView leaf, including subclasses such as
     * Button, a new Typeface from the asset. Each recursive call has its own try, so a failure on
     * one child is logged and that child's siblings are still handled.
     */
    protected void setFont(View view) {
        try {
            if (view instanceof ViewGroup) {
                ViewGroup v = (ViewGroup) view;
                for (int i = 0; i < v.getChildCount(); i++) {
                    setFont(v.getChildAt(i));
                }
            } else if (view instanceof TextView) {
                ((TextView) view).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Geogtq-Ul.otf"));
            }
        } catch (Exception e) {
            Logs.e("Unable to set font for a view, skipping setting font.");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing first stops all collected work, and clear then empties the container.
        compositeSubscription.unsubscribe();
        compositeSubscription.clear();
        // This class never registers itself, so the check covers activities that did not register.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onDestroy();
    }

    public void startWithSlideLeft(Intent intent) {
        startActivity(intent);
        // The animation applies to the transition just started, so this call must follow
        // startActivity.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    protected void endWithSlideRight() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void startWithSlideUp(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
    }

    public void endWithSlideDown() {
        finish();
        overridePendingTransition(R.anim.fade_out, R.anim.slide_out_down);
    }

    protected void resumeWithSlideDown(Intent intent) {
        // CLEAR_TOP together with SINGLE_TOP brings an existing instance of the target to the
        // front and removes the activities above it, passing the intent to its onNewIntent instead
        // of creating a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_out, R.anim.slide_out_down);
        finish();
    }

    protected void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    public SharedPreferencesResource getPreferencesManager() {
        return sharedPreferences;
    }

    @Override
    public void onBackPressed() {
        // Below API 21 the activity finishes with a slide-down animation before the default back
        // handling runs; from API 21 on, the window's return transition is used.
        if (!hasTransitionSupport()) {
            endWithSlideDown();
        }
        super.onBackPressed();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        // Only the home (up) button is handled, and it acts like back; any other item returns
        // false without reaching super.
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                result = true;
                break;
            }
        }
        return result;
    }


    /**
     * On API 21 and up, four views inside viewRoot are shared with the profile screen under fixed
     * transition names, which must match the names used in that screen's layout. viewRoot is
     * expected to contain views with those four ids.
     */
    public void launchProfileActivity(View viewRoot, long userId) {
        Intent intent = ProfileActivity.newIntent(this, userId);

        if (hasTransitionSupport()){
           startActivity(intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                            new Pair<>(viewRoot.findViewById(R.id.profile_image), "profile_image"),
                            new Pair<>(viewRoot.findViewById(R.id.hifive_view), "hifive_view"),
                            new Pair<>(viewRoot.findViewById(R.id.sports_view), "sports_view"),
                            new Pair<>(viewRoot.findViewById(R.id.points_view), "points_view")).toBundle());
        } else{
            startActivity(intent);
        }
    }

    public void launchProfileActivity(long userId) {
        startActivity(ProfileActivity.newIntent(this, userId));
    }

    public void launchSetupHealthAppServiceActivity(AppService appService) {
        startActivity(SetupHealthAppServiceActivity.newIntent(this, appService));
    }

    public void launchConnectExternalService(String connectUrl, int requestCode) {
        startActivityForResult(ExternalHealthServiceWebActivity.newIntent(this, connectUrl), requestCode);
    }

    public void launchSelectShealthDeviceActivity(ArrayList<HealthDevice> deviceArrayList, int requestCode) {
        startActivityForResult(SelectSamsungDeviceActivity.newIntent(this, deviceArrayList), requestCode);
    }

    public void launchAboutYouActivity() {
        startActivity(new Intent(this, AboutYouActivity.class));
        // The current screen is finished, so pressing back on About You does not return here.
        finish();
    }

    public void launchHiFiveUsersActivity(User user) {
        // A null user is logged and ignored instead of starting the screen.
        if(user != null) {
            startActivity(HiFiveUsersActivity.newIntent(this, user));
        } else {
            Logs.d("Unable to launchHiFiveUsersActivity() with NULL user");
        }
     }

    /**
     * user must be non-null; its id, display name and image url are passed to the awards screen.
     */
    public void launchAwardActivity(User user) {
        startActivity(AwardsActivity.newIntent(this,user.getId(),user.getDisplayName(),user.getImageUrl()));
    }

    public void launchSocialAccountActivity() {
        startActivity(new Intent(this, SocialAccountActivity.class));
    }

    public void launchBreakDownActivity(User user) {
        startWithSlideUp(BreakDownActivity.intent(this,user.getId(), user.getDisplayName(), user.getImageUrl()));
    }

    public void launchPhotoViewActivity(View viewRoot, String imageUrl) {
        Intent intent = PhotoViewActivity.newIntent(this, imageUrl);

        // On API 21 and up, viewRoot itself is shared under the name profile_image; otherwise the
        // photo screen slides up.
        if (hasTransitionSupport()){
            startActivity(intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                            new Pair<>(viewRoot, "profile_image")).toBundle());
        } else {
            startWithSlideUp(intent);
        }
    }



    public void launchNewChallengeActivity() {
        startWithSlideUp(new Intent(this, NewChallengeActivity.class));
    }

    public void launchJoinChallengeActivity() {
        startWithSlideUp(new Intent(this, JoinChallengeActivity.class));
    }

    public void launchFinishedGameActivity(Game game) {
        startWithSlideUp(FinishedGameActivity.newIntent(this,game));
    }

    public void launchActiveGameActivity(Game game) {
        startWithSlideUp(ActiveGameActivity.newIntent(this,game));
    }

    public void launchUpcomingGameActivity(Game game) {
        startWithSlideUp(UpcomingGameActivity.newIntent(this,game));
    }

    public void launchGameCardActivity(long gameId) {
        startWithSlideUp(GameCardActivity.newIntent(this,gameId));
    }

    /**
     * The result comes back to onActivityResult with requestCode; the slide-up animation must
     * follow the start call.
     */
    public void launchCreateChallengeActivity(Challenge challenge, int requestCode) {
        startActivityForResult(CreateChallengeActivity.newIntent(this, challenge), requestCode);
        overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
    }

    public void launchSelectionActivity(String selectTitle, ArrayList<String> options, int requestCode) {
        // The result returns under requestCode; the screen slides in from the right, like
        // startWithSlideLeft.
        startActivityForResult(SelectionActivity.newIntent(this, selectTitle, options), requestCode);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void launchInvitePlayersActivity(Game game, int requestCode) {
        startActivityForResult(InvitePlayersActivity.newIntent(BaseActivity.this, game), requestCode);
        overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
    }

    /**
     * Returns the cached copy; the stored preferences are not read again.
     */
    public UserPreferences getMe() {
        return user;
    }

    /**
     * Updates both the cached copy and the stored preferences, so getMe stays in step with
     * storage.
     */
    public void setMe(UserPreferences user) {
        this.user = user;
        sharedPreferences.setUser(user);
    }

    public boolean hasTransitionSupport() {
        // Scene and window transitions need API 21 (Lollipop) or later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected TransitionSet getExitTransition() {
        return new TransitionSet();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected TransitionSet getEnterTransition() {
        return new TransitionSet();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected TransitionSet getReenterTransition() {
        return new TransitionSet();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected TransitionSet getReturnTransition() {
        return new TransitionSet();
    }

    /**
     * Subscribes on the io pool and delivers results on the main thread; apply it with compose,
     * for example observable.compose(this.<T>schedulers()).
     */
    protected <T> Observable.Transformer<T, T>  schedulers() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
