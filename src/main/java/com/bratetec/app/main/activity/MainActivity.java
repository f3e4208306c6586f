/*
 * Hosts the main screen: onCreate inflates the layout and setup wires each UI object to its
 * presenter, passing the shared ActivityUi launcher and a main-looper Handler where needed.
 * Lifecycle callbacks are forwarded to the presenters, so onResume and onDestroy rely on setup
 * having run first. On destroy, Glide's caches are emptied before the presenters are torn down.
 * setup also starts an update check that shows a prompt dialog when the answer is true. newIntent
 * builds the intent that starts this activity as the root of a fresh task.
 */
package com.bratetec.app.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.app.common.ui.ActivityUi;
import com.bratetec.app.common.ui.ActivityUiImpl;
import com.bratetec.app.feed.presenter.DashboardPresenter;
import com.bratetec.app.feed.presenter.DashboardPresenterImpl;
import com.bratetec.app.feed.presenter.FeedPresenter;
import com.bratetec.app.feed.presenter.FeedPresenterImpl;
import com.bratetec.app.feed.presenter.NavigationDrawerPresenter;
import com.bratetec.app.feed.presenter.NavigationDrawerPresenterImpl;
import com.bratetec.app.feed.presenter.ShealthPresenter;
import com.bratetec.app.feed.presenter.ShealthPresenterImpl;
import com.bratetec.app.feed.ui.DashboardUi;
import com.bratetec.app.feed.ui.DashboardUiImpl;
import com.bratetec.app.feed.ui.FeedUi;
import com.bratetec.app.feed.ui.FeedUiImpl;
import com.bratetec.app.feed.ui.NavigationDrawerUi;
import com.bratetec.app.feed.ui.NavigationDrawerUiImpl;
import com.bratetec.app.main.presenter.MainPresenter;
import com.bratetec.app.main.presenter.MainPresenterImpl;
import com.bratetec.app.main.ui.MainUi;
import com.bratetec.app.main.ui.MainUiImpl;
import com.bratetec.biz.health.ShealthSyncManager;
import com.bratetec.fragment.PromptUpdateDialogFragment;
import com.bratetec.fragment.SocialContactDialogFragment;
import com.bratetec.model.result.InvitationResult;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bumptech.glide.Glide;

public class MainActivity extends BaseActivity {

    /**
     * Simple class name, "MainActivity", usable as a log or fragment tag.
     */
    public static final String TAG = MainActivity.class.getSimpleName();
    private NavigationDrawerUi navigationDrawerUi;
    private NavigationDrawerPresenter navigationDrawerPresenter;

    private DashboardUi dashboardUi;
    private DashboardPresenter dashboardPresenter;

    private FeedUi feedUi;
    private FeedPresenter feedPresenter;


    private MainUi mainUi;
    private MainPresenter mainPresenter;

    private ActivityUi launcherUi;

    /**
     * Bound to the main looper so that anything FeedUiImpl posts through it runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        setup();
    }

    /**
     * Order matters: launcherUi is built first because every presenter takes it, and the shealth
     * presenter is created here so that the onResume and onDestroy calls have an instance to use.
     */
    public void setup() {
        launcherUi = new ActivityUiImpl(this);

        shealthPresenter = new ShealthPresenterImpl(new ShealthSyncManager(this));
        shealthPresenter.onActivityCreate();

        navigationDrawerUi = new NavigationDrawerUiImpl(this);
        navigationDrawerPresenter = new NavigationDrawerPresenterImpl(navigationDrawerUi, launcherUi);
        navigationDrawerUi.getNavigationView().setNavigationItemSelectedListener(menuItem -> navigationDrawerPresenter.onNavigationItemSelected(menuItem));
        navigationDrawerPresenter.onActivityCreated();

        dashboardUi = new DashboardUiImpl(this);

        feedUi = new FeedUiImpl(this, handler);
        // The feed presenter must exist before the dashboard presenter, which receives it at
        // construction, and its listeners are registered on feedUi before either presenter's
        // onActivityCreated runs.
        feedPresenter = new FeedPresenterImpl(feedUi, launcherUi);
        feedUi.registerOnRowClickListeners(feedPresenter);
        feedUi.registerOnMenuActionClickListener(feedPresenter);
        feedUi.registerOtherListeners(feedPresenter);
        dashboardPresenter = new DashboardPresenterImpl(dashboardUi, launcherUi, feedPresenter);
        dashboardPresenter.onActivityCreated();
        feedPresenter.onActivityCreated();

        mainUi = new MainUiImpl(this);
        mainPresenter = new MainPresenterImpl(mainUi, launcherUi);
        mainUi.registerClickListeners(mainPresenter);
        mainPresenter.onActivityCreated();

        checkForUpdate();
    }

    /**
     * The dialog shows the Facebook logo over the joined users. The tag lets the fragment manager
     * find this dialog again.
     */
    public void showSocialContactDialog(InvitationResult invitationResult) {
        SocialContactDialogFragment.newInstance(invitationResult, R.drawable.logo_fb).show(getSupportFragmentManager(), SocialContactDialogFragment.TAG);
    }

    /**
     * Assigned in setup; onResume and onDestroy dereference it, so they throw a
     * NullPointerException if setup has not run.
     */
    private ShealthPresenter shealthPresenter;

    @Override
    public void onResume() {
        shealthPresenter.onResume();
        super.onResume();
        // invoke the super class to handle it
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Glide is cleaned up first, then the presenters are torn down (off the event bus, their
        // requests dropped), and super.onDestroy runs last.
        cleanUpGlide();
        shealthPresenter.onDestroy();
        mainPresenter.onActivityDestroy();
        navigationDrawerPresenter.onActivityDestroy();
        feedPresenter.onActivityDestroy();
        dashboardPresenter.onActivityDestroy();
        super.onDestroy();
    }

    public void cleanUpGlide() {
        Glide glide = Glide.get(this);

        // Glide requires clearMemory on the main thread, where onDestroy runs, and clearDiskCache
        // off it, which is why the two calls are split.
        glide.clearMemory();
        // the disk cache is cleared off the main thread
        new Thread(() -> glide.clearDiskCache()).start();
    }

    public void checkForUpdate() {
        // The check's subscription is passed to collect. Only a true result opens
        // PromptUpdateDialogFragment, built with the stored user's display name; false does
        // nothing.
        collect(userResource.checkForUpdate().subscribe(new SimpleSubscriber<Boolean>(){
            @Override
            public void onNext(Boolean needToUpdate) {
                if (needToUpdate) {
                    showDialog(PromptUpdateDialogFragment.newInstance(sharedPreferences.getUser().getDisplayName()), PromptUpdateDialogFragment.TAG);
                }
            }
        }));
    }

    /**
     * Accessors that let other components reach the shared presenters; both return null before
     * setup runs.
     */
    public DashboardPresenter getDashboardPresenter() {
        return dashboardPresenter;
    }

    public FeedPresenter getFeedPresenter() {
        return feedPresenter;
    }

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK combined with CLEAR_TASK clears any existing task so that this activity becomes
        // its new root, and NO_ANIMATION suppresses the transition animation.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }
}
