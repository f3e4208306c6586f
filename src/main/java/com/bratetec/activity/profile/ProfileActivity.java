/*
 * Shows one user's profile screen, picked by the id passed in the launch intent. The user and
 * their exercise activities from the past week are fetched together. The result fills the header,
 * bar, chart, sport-icon row and highlight views. Header, bar, highlight, menu and more-button
 * handlers then act on that loaded user: follow, unfollow, hi-five, message, report, block and
 * opening related screens. The loaded user is kept in `profileUser`, so most actions expect a load
 * to have finished first. The profile is fetched again when a `ProfileChangedEvent` arrives or an
 * unfollow succeeds.
 */
package com.bratetec.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.transition.Explode;
import android.transition.TransitionSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.app.chat.message.MessageActivity;
import com.bratetec.app.feed.adapter.SportIconAdapter;
import com.bratetec.eventbus.ProfileChangedEvent;
import com.bratetec.model.FlagScheme;
import com.bratetec.model.HiFiveUser;
import com.bratetec.model.MessageThread;
import com.bratetec.model.User;
import com.bratetec.model.UserPreferences;
import com.bratetec.model.collection.MyActivities;
import com.bratetec.model.constant.SportResources;
import com.bratetec.model.constant.UnitType;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.utility.ui.view.recycler.MarginItemDecoration;
import com.bratetec.view.ChartsView;
import com.bratetec.view.profile.ProfileBarView;
import com.bratetec.view.profile.ProfileHeaderView;
import com.bratetec.view.profile.ProfileHighlightView;
import com.gitonway.lee.niftynotification.lib.Configuration;
import com.gitonway.lee.niftynotification.lib.Effects;
import com.gitonway.lee.niftynotification.lib.NiftyNotificationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

import rx.Observable;

public class ProfileActivity extends BaseActivity {

    public static final String TAG = ProfileActivity.class.getSimpleName();

    /**
     * Days back from now that `loadProfile` requests activities for; with 7, the start is the
     * current time minus seven days, turned from milliseconds into seconds.
     */
    private static final int CHART_SET_DAYS_AGO = 7;

    /**
     * Holds the two results that `loadProfile` zips together, so that a single `onNext` can fill
     * every view from both.
     */
    static class Profile {

        final User user;
        final MyActivities activities;

        public Profile(User user, MyActivities activities) {
            this.user = user;
            this.activities = activities;
        }
    }

    interface Extra {

        /**
         * Intent extra key, prefixed with the class's simple name; `newIntent` writes it and
         * `initialize` reads it.
         */
        String USER_ID = TAG + ".user_id";
    }

    private UnitType unit;
    /**
     * Id of the profile being shown, which may be another user; it is -1 when the extra is absent.
     * It drives loading, the menu choice, report and block.
     */
    private long currentUserId;
    /**
     * Stored flag schemes keyed by id, built once in `initialize` and read by `schemeOf`.
     */
    Map<Integer, FlagScheme> schemeMap;

    private ImageView backgroundView;
    private ProfileHeaderView headerView;
    private ProfileBarView barView;
    private TextView moreButton;
    ProfileHighlightView highlightView;
    RecyclerView sportsView;
    ChartsView chartsView;

    /**
     * Null until the first `loadProfile` result arrives; `hiFive`, `reportUser` and `blockUser`
     * read it in their callbacks, so they expect a loaded profile.
     */
    User profileUser;
    MyActivities activities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        backgroundView = (ImageView) findViewById(R.id.activity_profile_background);
        headerView = (ProfileHeaderView) findViewById(R.id.user_profile_header_view);
        barView = (ProfileBarView) findViewById(R.id.user_profile_bar_view);
        moreButton = (TextView) findViewById(R.id.profile_more_button);
        highlightView = (ProfileHighlightView) findViewById(R.id.profile_highlight_view);
        sportsView = (RecyclerView) findViewById(R.id.last_exercise_sports_icon_recycler_view);
        chartsView = (ChartsView) findViewById(R.id.user_profile_chart_view);


        // Must come after the `findViewById` calls, because it attaches listeners to these views.
        initialize();
    }

    @Override
    protected TransitionSet getEnterTransition() {
        TransitionSet enterTransition = new TransitionSet();
        enterTransition.addTransition(new Explode());
        return enterTransition;
    }

    @Override
    protected void onResume() {
        // The shimmer runs only while the screen is in the foreground; `onPause` stops it.
        highlightView.startShimming();
        super.onResume();
    }

    @Override
    public void onPause() {
        highlightView.stopShimming();

        super.onPause();
    }

    /**
     * Fetches the users who hi-fived `userId` on the current date and passes their thumbnails, in
     * the same order, to the highlight view. It runs at start-up and again after a successful
     * hi-five.
     */
    public void loadHiFiveUsers(long userId){
        collect(userResource.getHiFiveUsers(userId, timeProvider.currentDate())
                .subscribe(new SimpleSubscriber<List<HiFiveUser>>() {
                    @Override
                    public void onNext(List<HiFiveUser> users) {
                        List<String> images = new ArrayList<>();

                        for (HiFiveUser hiFiveUser: users){
                            images.add(hiFiveUser.getThumbnail());
                        }
                        ProfileActivity.this.highlightView.setHiFiveUsersThumbnailUrls(images);
                    }
                }));
    }

    /**
     * Opens the followers list when `isFollowing` is false and the following list when it is true;
     * a null user does nothing.
     */
    public void launchFollowActivity(User user, boolean isFollowing){
        if(user != null) {
            Intent intent = FollowActivity.newIntent(this, user.getId(), isFollowing, user.getDisplayName(), user.getImageUrl());
            hasTransitionSupport();
            startWithSlideUp(intent);
        }
    }

    public void initialize() {
        showHomeActionBar();
        // Registering lets `onEvent` reload the profile when a `ProfileChangedEvent` is posted.
        eventBus.register(this);

        List<FlagScheme> schemes = sharedPreferences.getFlagSchemes();
        schemeMap = new HashMap<>();
        // If two stored schemes share an id, the later one replaces the earlier in the map.
        for (FlagScheme scheme: schemes){
            schemeMap.put(scheme.getId(),scheme);
        }

        currentUserId = getIntent().getLongExtra(Extra.USER_ID, -1);
        // Requested on its own, alongside `loadProfile`, so the hi-five thumbnails can arrive
        // before or after the profile.
        loadHiFiveUsers(currentUserId);

        barView.setOnProfileBarClickListener(new ProfileBarView.OnProfileBarClickListener() {
            @Override
            public void onFollowersClick(View view, User user) {
                launchFollowActivity(user, false);
            }

            @Override
            public void onFollowingsClick(View view, User user) {
                launchFollowActivity(user, true);
            }

            @Override
            public void onAwardsClick(View view, User user) {
                ProfileActivity.this.launchAwardActivity(user);
            }
        });

        // The more button does nothing until a profile has loaded.
        moreButton.setOnClickListener((view) -> {
            if(this.profileUser != null )
                this.launchBreakDownActivity(profileUser);
        });

        highlightView.setOnProfileHighlightClickListener(new ProfileHighlightView.OnProfileHighlightClickListener() {
            @Override
            public void onCommentClick(View view, User user) {
                startCommentActivity(user);
            }

            @Override
            public void onHiFiveClick(View view, User user) {
                // A hi-five is sent only to another user who can still receive one. For the user's
                // own profile, or once the hi-five is spent, the tap opens the hi-five users list
                // instead.
                if(!user.isSelf() && user.isCanHiFive()) {
                    hiFive(user.getId());
                }
                else{
                    launchHiFiveUsersActivity(ProfileActivity.this.profileUser);
                }
            }

            @Override
            public void onViewHiFiveUsersClick(View view) {
                launchHiFiveUsersActivity(ProfileActivity.this.profileUser);
            }
        });


        sportsView.setHasFixedSize(true);
        // Sport icons scroll in one horizontal row, spaced by the icon spacing dimension.
        sportsView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        sportsView.addItemDecoration(new MarginItemDecoration(R.dimen.spacing_icons, this));

        headerView.setOnProfileHeaderClickListener(new ProfileHeaderView.OnProfileHeaderClickListener() {

            @Override
            public void onFollowClick(View view, User user) {
                // The user's current follow state decides which request a tap sends, so the button
                // works as a toggle.
                if (user.isFollowing()) {
                    unfollow(user.getId());
                } else {
                    follow(user.getId());
                }
            }


            @Override
            public void onPhotoClick(View view, User user) {
                // The photo viewer opens only when the user has a non-empty image URL.
                if (!TextUtils.isEmpty(user.getImageUrl())) {
                    launchPhotoViewActivity(view, user.getImageUrl());
                }
            }
        });

        // Loading starts after every listener is attached, so each view is ready for the result.
        loadProfile(currentUserId);

        setupTransitions();
    }

    /**
     * Builds a new message thread aimed at `user`, carrying their name and thumbnail for display,
     * and opens the message screen with a slide-up.
     */
    public void startCommentActivity(User user){
        MessageThread messageThread = new MessageThread();
        messageThread.setTargetUserId(user.getId());
        messageThread.setUserName(user.getDisplayName());
        messageThread.setUserImage(user.getThumbnailUrl());

        startWithSlideUp(MessageActivity.newIntent(ProfileActivity.this, messageThread));
    }


    private void setupTransitions() {
        // Transition names are set only where transitions are supported; they tag the photo,
        // points, hi-five button and sport row as shared elements.
        if (hasTransitionSupport()) {
            headerView.getPhotoView().setTransitionName("profile_image");
            headerView.getPointsView().setTransitionName("points_view");
            highlightView.getHiFiveButton().setTransitionName("hifive_view");
            sportsView.setTransitionName("sports_view");

        }
    }

    /**
     * Sets the highlight display.
     */
    final void setHighlightView(MyActivities activities, FlagScheme scheme) {

        // The statement depends on the activities, the profile user's name and whether the profile
        // is the user's own. `profileUser` must already be set, which `loadProfile` does before
        // calling this.
        final String statement = propertyFormatter.forActivities(activities, profileUser.getDisplayName(), profileUser.isSelf());

        highlightView.setHighlight(profileUser, scheme, statement);
    }


    /**
     * Maps each activity's type to its sport icon, keeping activity order; no activities gives an
     * empty list.
     */
    final List<Integer> getActivitySportIcons(MyActivities activities) {
        int count = activities.size();
        List<Integer> icons = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            icons.add(SportResources.getIcon(activities.get(i).getType()));
        }
        return icons;
    }

    @Subscribe
    public void onEvent(ProfileChangedEvent event) {
        loadProfile(currentUserId);
    }


    final void loadProfile(Long userId) {
        // `zip` waits for both the user and the activities and then emits one `Profile`; an error
        // from either goes to the subscriber instead of `onNext`. The start time is in Unix
        // seconds, for example now minus 7 days in milliseconds, divided by 1000.
        collect(Observable.zip(
                userResource.getUser(userId),
                userResource.getExerciseActivities(userId, DateTime.now().minusDays(CHART_SET_DAYS_AGO).getMillis() / 1000),
                (user, activities) -> new Profile(user, activities))
                .subscribe(new SimpleSubscriber<Profile>() {

                    @Override
                    public void onNext(Profile profile) {
                        ProfileActivity.this.profileUser = profile.user;
                        // The header, the chart and the highlight all get the scheme with its
                        // fallback for an unknown scheme id.
                        FlagScheme scheme = schemeOf(profileUser);
                        // User views are drawn first, then the sport row, the chart and the
                        // highlight, all using the same scheme.
                        ProfileActivity.this.setUserViews(profileUser, scheme);

                        ProfileActivity.this.activities = profile.activities;
                        // A new adapter replaces the old one on every load, so a reload shows only
                        // the latest activities.
                        sportsView.setAdapter(new SportIconAdapter(ProfileActivity.this,
                                getActivitySportIcons(activities)));

                        chartsView.setFlagScheme(scheme);
                        chartsView.setActivities(activities, propertyFormatter);

                        ProfileActivity.this.setHighlightView(activities, scheme);
                    }
                })
        );
    }


    /**
     * The user's stored scheme, or the first stored scheme for an unknown scheme id; this assumes
     * at least one scheme is stored, an empty list throws IndexOutOfBoundsException here.
     */
    final FlagScheme schemeOf(User user) {
        FlagScheme scheme = schemeMap.get(user.getFlagScheme());
        return scheme != null ? scheme : sharedPreferences.getFlagSchemes().get(0);
    }

    /**
     * Sets the title, blurred background, bar and header from `user`. `follow` calls it again to
     * redraw after changing the user locally.
     */
    final void setUserViews(User user, FlagScheme scheme){
        setActionBarTitle(user.getDisplayName());

        loadBlurBackground(backgroundView, user.getImageUrl());

        barView.setUser(user);
        headerView.setUser(user, scheme);
    }


    /**
     * Sends a hi-five to `userId`; the success callback animates, locks the button and refreshes
     * the thumbnails.
     */
    final void hiFive(long userId) {
        collect(userResource.hiFive(userId)
                        .subscribe(new SimpleSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean hiFive) {
                                // Shows today's count plus one locally instead of reloading the
                                // profile; the user can't be hi-fived again today.
                                highlightView.animateHiFive(profileUser.getHiFivesToday() + 1);
                                // From now on `onHiFiveClick` opens the hi-five users list instead
                                // of sending another hi-five.
                                profileUser.setCanHiFive(false);
                                // Fetches the thumbnails again so the new hi-five appears among
                                // them.
                                loadHiFiveUsers(userId);
                            }
                        })
        );
    }

    /**
     * Does nothing before a profile has loaded; a false result from the server leaves every view
     * unchanged.
     */
    final void follow(Long userId) {
        if (this.profileUser != null) {
            collect(userResource.follow(userId)
                            .subscribe(new SimpleSubscriber<Boolean>() {
                                @Override
                                public void onNext(Boolean followed) {
                                    // The confirmation shows once the server reports success. On
                                    // success the follower count is raised locally and the
                                    // views are redrawn, with no reload.
                                    if (followed) {
                                        displayFollowMessage("You now follow " + profileUser.getDisplayName());
                                        profileUser.setFollowersCount(profileUser.getFollowersCount() + 1);
                                        profileUser.setFollowing(true);
                                        // Redraws from the locally changed user, for example a
                                        // count of 10 followers becomes 11, without a server
                                        // reload.
                                        setUserViews(profileUser, schemeOf(profileUser));
                                    }
                                }
                            })
            );
        }
    }

    /**
     * Unlike `follow`, a successful unfollow reloads the whole profile from the server instead of
     * adjusting counts locally.
     */
    final void unfollow(Long userId) {
        if(this.profileUser != null) {
            collect(userResource.unfollow(userId).subscribe(new SimpleSubscriber<Boolean>() {
                @Override
                public void onNext(Boolean unfollowed) {
                    if (unfollowed) {
                        displayUnfollowMessage("You stopped following " + profileUser.getDisplayName());
                        loadProfile(profileUser.getId());
                    }
                }
            }));
        }
    }

    /**
     * Banner used to confirm a report or block; it shows for 2000 ms with two centered lines of
     * text.
     */
    final void displayWarnMessage(String message){
        Configuration cfg = new Configuration.Builder()
                .setBackgroundColor("#ff3232")
                .setDispalyDuration(2000)
                .setTextColor("#FFFFFF")
                .setTextPadding(5)
                .setViewHeight(60)
                .setTextLines(2)
                .setTextGravity(Gravity.CENTER)
                .build();
        displayToast(message, cfg);
    }

    /**
     * Same layout and duration as the warning banner, with a different background color, for a
     * successful follow.
     */
    private void displayFollowMessage(String message){
        Configuration cfg = new Configuration.Builder()
                .setBackgroundColor("#00b200")
                .setDispalyDuration(2000)
                .setTextColor("#FFFFFF")
                .setTextPadding(5)
                .setViewHeight(60)
                .setTextLines(2)
                .setTextGravity(Gravity.CENTER)
                .build();
        displayToast(message, cfg);
    }

    /**
     * Same layout and duration as the other banners, with its own background color, for a
     * successful unfollow.
     */
    private void displayUnfollowMessage(String message){
        Configuration cfg = new Configuration.Builder()
                .setBackgroundColor("#FF662A")
                .setDispalyDuration(2000)
                .setTextColor("#FFFFFF")
                .setTextPadding(5)
                .setViewHeight(60)
                .setTextLines(2)
                .setTextGravity(Gravity.CENTER)
                .build();
        displayToast(message, cfg);
    }

    /**
     * Slides the banner in at the top, inside the view with id `notice_view_id`.
     */
    private void displayToast(String message, Configuration cfg){
        NiftyNotificationView.build(
                this, message, Effects.SLIDE_ON_TOP, R.id.notice_view_id, cfg).show();
    }

    /**
     * Reports the shown user. Only a true result shows the warning banner and then closes the
     * screen after a delay.
     */
    private void reportUser(long userId) {
        collect(userResource.flagUser(userId)
                        .subscribe(new SimpleSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean flagged) {
                                if (flagged) {
                                    displayWarnMessage(profileUser.getDisplayName() + " has been reported. Thanks for your feedback!");
                                    closeWithDelay();
                                }
                            }
                        })
        );
    }


    /**
     * Blocks the shown user. Only a true result shows the banner and then closes the screen after
     * a delay.
     */
    private void blockUser(long userId) {
        collect(userResource.blockUser(userId)
                        .subscribe(new SimpleSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean blocked) {
                                if (blocked) {
                                    displayWarnMessage(profileUser.getDisplayName() + " now is blocked.");
                                    closeWithDelay();
                                }
                            }
                        })
        );
    }

    final void closeWithDelay() {
        // The `Handler` is created on the UI thread, so the close runs there after 3000 ms, long
        // enough for the 2000 ms banner to finish.
        runOnUiThread(() -> new Handler().postDelayed(() -> endWithSlideDown(), TimeUnit.SECONDS.toMillis(3)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        UserPreferences user = sharedPreferences.getUser();
        // The self menu appears only when the shown id equals the signed-in user's id; the -1
        // default always gets the other menu.
        if (currentUserId == user.getId()) {
            inflater.inflate(R.menu.profile_menu_self, menu);
        } else {
            inflater.inflate(R.menu.profile_menu_other, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item reports itself handled, including ids not listed here.
        switch (item.getItemId()) {
            case R.id.menuitem_edit_profile:
                launcher.launchEditProfileActivity();
                break;
            case R.id.menuitem_report:
                reportUser(currentUserId);
                break;
            case R.id.menuitem_block:
                blockUser(currentUserId);
                break;
            case android.R.id.home:
                // The action bar's home arrow behaves like the back button.
                super.onBackPressed();
                break;
        }
        return true;
    }


    /**
     * Builds the launch intent; the id given here becomes `currentUserId` in `initialize`.
     */
    public static Intent newIntent(Context context, long userId) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra(Extra.USER_ID, userId);
        return intent;
    }
}
