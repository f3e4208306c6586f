/*
 * Shows the users who can be invited to a game in a three-column grid, lets the player pick some,
 * and sends the invitations. The Game arrives as a parcelable extra written by newIntent; onCreate
 * injects dependencies and binds views before initialize reads that extra and starts loading
 * users. A tap on a user only invalidates the options menu, so onCreateOptionsMenu rereads the
 * adapter's selected ids and shows their count on the invite button. Pressing invite sends those
 * ids, and the screen closes with RESULT_OK only if the response reports at least one invitation.
 */
package com.bratetec.app.challenge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.adapter.GameInviteUsersAdapter;
import com.bratetec.adapter.SimpleRecyclerViewAdapter;
import com.bratetec.datasource.manager.GameResource;
import com.bratetec.model.Game;
import com.bratetec.model.UserPreferences;
import com.bratetec.module.Injector;
import com.bratetec.logging.Logs;
import com.bratetec.utility.misc.Toaster;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.utility.ui.view.recycler.MarginItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import rx.Subscription;

public class InvitePlayersActivity extends BaseActivity {
    /**
     * TAG also prefixes the extra key in Extra, which ties that key to this class.
     */
    public static final String TAG = InvitePlayersActivity.class.getSimpleName();
    /**
     * Set by the injector during onCreate; it must be filled before initialize runs, because
     * loadAvailableUsers uses it at once.
     */
    GameResource gameResource;

    private RecyclerView recyclerView;
    private ImageView backgroundView;

    GameInviteUsersAdapter adapter;
    private Game game;
    MaterialProgressBar progressBar;

    /**
     * initialize reads the game's background url and id from the extra stored here, so the game
     * must be present in the intent.
     */
    public static Intent newIntent(final Context context, Game game) {
        Intent intent = new Intent(context, InvitePlayersActivity.class);
        intent.putExtra(Extra.GAME, game);
        return intent;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before initialize, which calls into gameResource.
        Injector.$().inject(this);
        setContentView(R.layout.activity_invite_players);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        backgroundView = (ImageView) findViewById(R.id.challenge_background);
        progressBar = (MaterialProgressBar) findViewById(R.id.progress_bar);

        initialize();
    }

    private void initialize() {

        // Reads the same key that newIntent writes.
        game = getIntent().getParcelableExtra(Extra.GAME);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new MarginItemDecoration(R.dimen.grid_spacing, this));

        adapter = new GameInviteUsersAdapter(this, new ArrayList<>());
        // The listener ignores the clicked user because the adapter keeps the selection itself;
        // invalidating the menu makes Android call onCreateOptionsMenu again to refresh the button
        // title.
        adapter.setOnItemClickListener((SimpleRecyclerViewAdapter.OnItemClickListener<UserPreferences>) (view, position, userPreferences) -> invalidateOptionsMenu());
        recyclerView.setAdapter(adapter);

        setActionBarWithBackNavigator("choose friends");
        loadBackground(backgroundView, game.getBackgroundUrl());
        loadAvailableUsers(game.getId());
    }

    public void loadAvailableUsers(long gameId) {
        // The progress bar is hidden on success and on error; on success the fetched list replaces
        // the empty list the adapter was created with.
        Subscription subscription = gameResource.getAvailableUsers(gameId)
            .compose(schedulers())
            .subscribe(new SimpleSubscriber<List<UserPreferences>>() {

                @Override
                public void onNext(List<UserPreferences> userPreferences) {
                    progressBar.setVisibility(View.GONE);
                    adapter.setItems(userPreferences);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    progressBar.setVisibility(View.GONE);
                }
            });

        collect(subscription);
    }

    public void invitePlayers(long gameId, final Set<Long> userIds) {
        // Shown before the request starts; for example, three selected ids give "Sending
        // invitation to 3 of your friends ...".
        Toaster.l(String.format("Sending invitation to %d of your friends ...", userIds.size()));
        Subscription subscription = gameResource.invitePlayers(gameId, userIds)
                                                .compose(schedulers())
                                                .subscribe(new SimpleSubscriber<Integer>() {
                                                    @Override
                                                    public void onNext(Integer invitedCount) {
                                                        Logs.d("invited players count: " + invitedCount);
                                                        // The count comes from the response, so a reported
                                                        // count of 0 still closes the screen, but without
                                                        // RESULT_OK.
                                                        goBack(invitedCount);
                                                    }
                                                });
        collect(subscription);
    }

    public void goBack(int invitedCount) {
        // Without this branch the caller keeps Android's default result of RESULT_CANCELED.
        if (invitedCount > 0) {
            setResult(RESULT_OK);
        }
        endWithSlideDown();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_invite, menu);
        MenuItem inviteButton = menu.findItem(R.id.invite_players);
        // Recomputed each time the menu is rebuilt; with two users selected the title becomes
        // "invite 2".
        int invitedCount = adapter.getInvitedUserIds().size();
        if (invitedCount == 0) {
            inviteButton.setTitle("invite");
        } else {
            inviteButton.setTitle(String.format("invite %d", invitedCount));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                endWithSlideDown();
                break;
            // A non-empty selection starts the request and breaks out to return true.
            case R.id.invite_players:
                Set<Long> userIds = adapter.getInvitedUserIds();
                if (!userIds.isEmpty()) {
                    invitePlayers(game.getId(), userIds);
                    break;
                }
                // nobody selected: not handled
                return false;
            default:
                return false;
        }
        // Reached only for home and for invite with at least one user selected.
        return true;
    }

    interface Extra {
        String GAME = TAG + ".game";
    }
}
