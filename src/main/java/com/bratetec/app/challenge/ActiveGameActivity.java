/*
 * Shows a game that is already under way. It reads the Game from its launch intent, builds two
 * tabs (leaderboard and activity log) and styles the action bar with the game's lowercase name and
 * logo. Both tab fragments get the same extras bundle. The logo depends on a GameResource lookup:
 * if a game card comes back, the logo is in colour, pulses and opens the card on tap; otherwise it
 * is drawn in grayscale. The options menu lets the user go back or leave the game, and leaving
 * posts a GameEvent on the event bus before the screen closes.
 */
package com.bratetec.app.challenge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.ActionBar;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.datasource.manager.GameResource;
import com.bratetec.eventbus.GameEvent;
import com.bratetec.fragment.challenge.GameActivityFragment;
import com.bratetec.fragment.challenge.LeaderboardFragment;
import com.bratetec.model.Game;
import com.bratetec.model.GameCard;
import com.bratetec.module.Injector;
import com.bratetec.utility.CustomTypefaceSpan;
import com.bratetec.utility.image.glide.GrayscaleTransformation;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.view.tab.ActivityTabView;
import com.bratetec.view.tab.LeaderboardTabView;
import com.bratetec.view.tab.ResultTabView;
import com.bratetec.view.tab.TabView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;

public class ActiveGameActivity extends BaseActivity {
    public static final String TAG = ActiveGameActivity.class.getSimpleName();

    public interface Extra {
        /**
         * Key for the parcelled Game; the whole extras bundle, including this entry, is also
         * handed to both tab fragments as their arguments.
         */
        String GAME = ".game";
    }

    /**
     * Positions in tabViews. They must match the order in which initialize adds tabs, because the
     * tab-change listener maps the host's current tab index straight into tabViews.
     */
    interface Index {
        int LEADERBOARD = 0;
        int ACTIVITY_LOG = 1;
    }

    /**
     * Length of tabViews, one slot per Index value.
     */
    static final int TAB_COUNT = 2;

    private FragmentTabHost tabHost;
    private TabView[] tabViews = new TabView[TAB_COUNT];
    private Game game;

    /**
     * Filled by ActiveGameActivity_MembersInjector, and it must be set before initialize runs,
     * since setGameLogo calls it.
     */
    GameResource gameResource;

    /**
     * initialize reads the game back from Extra.GAME, so the activity has to be started with that
     * extra present, as this intent provides.
     */
    public static Intent newIntent(Context context, Game game) {
        Intent intent = new Intent(context, ActiveGameActivity.class);
        intent.putExtra(Extra.GAME, game);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before initialize, which uses gameResource through setGameLogo.
        Injector.$().inject(this);
        setContentView(R.layout.activity_active_game);
        tabHost = (FragmentTabHost) findViewById(R.id.tabHost);
        // setup has to run before any addTab call; tab fragments are placed into realTabContent.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realTabContent);
        initialize();
    }

    public void initialize() {
        Bundle extras = getIntent().getExtras();

        game = extras.getParcelable(Extra.GAME);

        tabViews[Index.LEADERBOARD] = new LeaderboardTabView(this);
        tabViews[Index.ACTIVITY_LOG] = new ActivityTabView(this);

        tabHost.addTab(tabHost.newTabSpec(ResultTabView.TAG).setIndicator(tabViews[Index.LEADERBOARD]), LeaderboardFragment.class, extras);
        tabHost.addTab(tabHost.newTabSpec(ActivityTabView.TAG).setIndicator(tabViews[Index.ACTIVITY_LOG]), GameActivityFragment.class, extras);

        // The tab id string is ignored; the host's numeric current index picks which indicator is
        // highlighted.
        tabHost.setOnTabChangedListener(tabId -> selectTab(tabHost.getCurrentTab()));

        // The leaderboard tab is added first and so is shown first; this marks its indicator as
        // selected to match.
        selectTab(Index.LEADERBOARD);

        setActionBar(game);
    }

    void setActionBar(Game game) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setCustomView(R.layout.view_toolbar_game);
        actionBar.show();
        // setDisplayOptions replaces every display flag, so the up arrow has to be switched back
        // on by the next call.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayHomeAsUpEnabled(true);

        View actionBarView = actionBar.getCustomView();
        ImageView gameLogo = (ImageView) actionBarView.findViewById(R.id.gameLogo);

        TextView gameTitle = (TextView) actionBarView.findViewById(R.id.gameTitle);
        setGameTitle(gameTitle, game);
        setGameLogo(gameLogo, game);
    }

    void setGameTitle(TextView textView, Game game) {
        // The lowercased name gets the custom typeface over its whole length, from 0 to length().
        SpannableString spannableTitle = new SpannableString(game.getName().toLowerCase());
        spannableTitle.setSpan(new CustomTypefaceSpan(this, "titillium.ttf"), 0, spannableTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableTitle);
    }

    void setGameLogo(ImageView imageView, Game game) {
        RequestManager requestManager = Glide.with(getApplicationContext());
        // The card lookup decides the logo's look: colour and tappable when a card exists,
        // grayscale otherwise.
        collect(gameResource.getGameCard(game.getId()).compose(schedulers())
                .subscribe(new SimpleSubscriber<GameCard>() {
                    @Override
                    public void onNext(GameCard gameCard) {
                        // With no card, the logo gets no click listener and no animation.
                        if (gameCard == null) {
                            // no game card: show the logo in grayscale
                            requestManager.load(game.getImageUrl()).centerCrop().bitmapTransform(new Transformation[]{new GrayscaleTransformation(ActiveGameActivity.this)}).into(imageView);
                        } else {
                            // A card exists, so the logo is shown in full colour, starts pulsing,
                            // and a tap opens the game card screen for this game id.
                            requestManager.load(game.getImageUrl()).centerCrop().into(imageView);
                            glow(imageView);
                            imageView.setOnClickListener(v -> launchGameCardActivity(game.getId()));
                        }
                    }
                }));
    }

    void glow(ImageView imageView) {
        // Starts after 500 ms. The alpha fades from 1.0 to 0.3 over 1000 ms and then back,
        // repeating forever, so one full pulse takes 2 seconds.
        imageView.postDelayed(() -> {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.3f);
            alphaAnimation.setDuration(1000);
            alphaAnimation.setInterpolator(new LinearInterpolator());
            alphaAnimation.setRepeatCount(Animation.INFINITE);
            alphaAnimation.setRepeatMode(Animation.REVERSE);
            imageView.requestLayout();
            imageView.startAnimation(alphaAnimation);
        }, 500);
    }

    /**
     * Clears every indicator before selecting one, so exactly one tab looks active; indexSelected
     * must be 0 or 1.
     */
    private void selectTab(int indexSelected) {
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].deselect();
        }
        tabViews[indexSelected].select();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Fragments pushed onto the back stack are popped one at a time before the activity itself
        // is closed.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_game_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * On success the returned game is posted as a LEAVE event, then the screen closes; if nothing
     * is emitted, the screen stays open.
     */
    public void leaveGame(long gameId) {
        collect(gameResource.leaveGame(gameId).subscribe(new SimpleSubscriber<Game>() {
            @Override
            public void onNext(Game game) {
                eventBus.post(new GameEvent(game, GameEvent.Action.LEAVE));
                endWithSlideDown();
            }
        }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home and leave ids count as handled; any other id returns false.
        boolean applied = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                endWithSlideDown();
                break;

            case R.id.action_leave_game:
                leaveGame(game.getId());
                break;

            default:
                applied = false;
                break;
        }

        return applied;

    }
}
