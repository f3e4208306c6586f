/*
 * Lists the user's challenges in one recycler view, switched between active, upcoming and finished
 * by a tab view. loadGames fetches a game summary and turns each of its three game lists into
 * adapter rows. It then shows the active rows, sets the invite badge and, once only, opens a game
 * whose id came in the launching intent. Tab clicks swap which stored row list the adapter shows,
 * and a game click opens the screen for the current tab. Event bus game events, challenge invite
 * notifications and swipe refreshes all load again.
 */
package com.bratetec.app.challenge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.adapter.GameAdapter;
import com.bratetec.adapter.GameAdapter.Row;
import com.bratetec.datasource.manager.GameResource.GameSummary;
import com.bratetec.eventbus.GameEvent;
import com.bratetec.eventbus.NotificationEvent;
import com.bratetec.model.Game;
import com.bratetec.model.Player;
import com.bratetec.model.constant.GameUserStatus;
import com.bratetec.notification.NotificationType;
import com.bratetec.utility.misc.Crayola;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.utility.ui.view.recycler.EqualSpacingDecoration;
import com.bratetec.view.GameSummaryTabView;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.Subscribe;

public class GameSummaryActivity extends BaseActivity {

	static final String TAG = GameSummaryActivity.class.getSimpleName();
	MaterialProgressBar progressBar;
	/**
	 * Rows for each tab, each list rebuilt by buildRows on every successful load.
	 */
	List<Row> activeGames;
	List<Row> upcomingGames;
	List<Row> finishedGames;
	GameAdapter adapter;
	GameSummaryTabView tabView;
	private RecyclerView recyclerView;
	private SwipeRefreshLayout refreshLayout;

	public static Intent newIntent(Context context) {
		return new Intent(context, GameSummaryActivity.class);
	}

	public static Intent newIntent(Context context, long gameId) {
		Intent intent = new Intent(context, GameSummaryActivity.class);
		intent.putExtra(Extra.GAME_ID, gameId);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_tabs);
		tabView = (GameSummaryTabView) findViewById(R.id.challenges_top_tabs);
		recyclerView = (RecyclerView) findViewById(R.id.challenges_recyclerview);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.challenges_swipe_refresh_layout);
		progressBar = (MaterialProgressBar) findViewById(R.id.game_summary_progress_bar);
		initialize();
	}

	public void initialize() {
		eventBus.register(this);
		activeGames = new ArrayList<>();
		upcomingGames = new ArrayList<>();
		finishedGames = new ArrayList<>();

		adapter = new GameAdapter(this, new ArrayList<>());
		adapter.setOnItemClickListener(new GameAdapter.OnItemClickListener() {

			@Override
			public void onNewChallengeClick(View view) {
				launchNewChallengeActivity();
			}

			@Override
			public void onJoinChallengeClick(View view) {
				launchJoinChallengeActivity();
			}

			@Override
			public void onGameClick(View view, Game game) {
				// A clicked game comes from the rows now on screen, which are the current tab's
				// list, so the tab decides which screen opens.
				switch (tabView.getCurrentTab()) {
					case ACTIVE: {
						launchActiveGameActivity(game);
						break;
					}
					case UPCOMING: {
						launchUpcomingGameActivity(game);
						break;
					}
					case FINISHED: {
						launchFinishedGameActivity(game);
						break;
					}
				}
			}
		});

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		recyclerView.addItemDecoration(new EqualSpacingDecoration(this, R.dimen.gap_small));
		setActionBarTitleAsHome("challenges");
		loadGames();
		// A swipe runs the same loadGames, whose onNext clears the refresh indicator when data
		// arrives.
		refreshLayout.setOnRefreshListener(this::loadGames);
	}

	/**
	 * true is posted to the layout's message queue rather than set at once, while false is applied
	 * directly.
	 */
	void showRefresher(boolean value) {
		if (value) {
			refreshLayout.post(() -> refreshLayout.setRefreshing(true));
		} else {
			refreshLayout.setRefreshing(false);
		}
	}

	public void loadGames() {
		// Shown for every load, including swipe refreshes, and hidden when the load ends.
		progressBar.setVisibility(View.VISIBLE);
		collect(gameResource.getGameSummary().subscribe(new SimpleSubscriber<GameSummary>() {

			@Override
			public void onNext(GameSummary gameSummary) {
				progressBar.setVisibility(View.GONE);
				refreshLayout.setRefreshing(false);
				activeGames = buildRows(gameSummary.getActiveGames(), "no active challenges");
				upcomingGames = buildRows(gameSummary.getUpcomingGames(), "no upcoming challenges");
				finishedGames = buildRows(gameSummary.getFinishedGames(), "no finished challenges");
				adapter.setItems(activeGames);

				// The listener is set again on each load and reads the fields only when a tab is
				// clicked, so it shows the lists from the newest load.
				tabView.setOnTabClickListener((view, tab) -> {
					switch (tab) {
						case ACTIVE: {
							adapter.setItems(activeGames);
							break;
						}
						case UPCOMING: {
							adapter.setItems(upcomingGames);
							break;
						}
						case FINISHED: {
							adapter.setItems(finishedGames);
							break;
						}
					}
				});
				// Count upcoming games the user has been invited to
				int badgeCount = 0;
				// One is added per matching player entry, so each player entry that is the user
				// with status INVITED raises the badge.
				for (Game game : gameSummary.getUpcomingGames()) {
					for (Player player : game.getPlayers()) {
						if (player.isSelf() && player.getStatus() == GameUserStatus.INVITED) {
							badgeCount++;
						}
					}
				}
				tabView.setBadgeCount(badgeCount);
				tabView.setCurrentTab(tabView.getCurrentTab());

				// Open the game passed in the launching intent, if any
				long id = getIntent().getLongExtra(Extra.GAME_ID, -1);
				// -1 means no game was requested. The extra is dropped once used, so later loads
				// don't open the game again.
				if (id != -1) {
					getIntent().removeExtra(Extra.GAME_ID);
					launchGame(gameSummary, id);
				}
			}

			@Override
			public void onError(Throwable e) {
				showRefresher(false);
				progressBar.setVisibility(View.GONE);

				super.onError(e);
			}
		}));
	}

	/**
	 * Checks upcoming, then active, then finished games and opens every match; an id found in none
	 * of them opens nothing.
	 */
	public void launchGame(GameSummary summary, long id) {
		for (Game game : summary.getUpcomingGames()) {
			if (game.getId() == id) {
				launchUpcomingGameActivity(game);
			}
		}
		for (Game game : summary.getActiveGames()) {
			if (game.getId() == id) {
				launchActiveGameActivity(game);
			}
		}
		for (Game game : summary.getFinishedGames()) {
			if (game.getId() == id) {
				launchFinishedGameActivity(game);
			}
		}
	}

	/**
	 * An empty list gives three rows: the text row, then "Start New Challenge" and "Join
	 * Challenge". Two games give four rows, and the two action rows always come last.
	 */
	public List<Row> buildRows(List<Game> games, String text) {
		List<Row> rows = new ArrayList<>();
		if (games.isEmpty()) {
			rows.add(new Row(text));
		} else {
			for (Game game : games) {
				rows.add(new Row(game));
			}
		}
		rows.add(new Row("Start New Challenge", Crayola.ROYAL_PURPLE));
		rows.add(new Row("Join Challenge", Crayola.TROPICAL_RAIN_FOREST));
		return rows;
	}

	@Subscribe
	public void onEvent(GameEvent event) {
		tabView.setCurrentTab(GameSummaryTabView.Tab.UPCOMING);
		loadGames();
	}

	@Subscribe
	public void onEvent(NotificationEvent event) {
		if (event.getNotification().getNotificationType() == NotificationType.CHALLENGE_INVITE) {
			tabView.setCurrentTab(GameSummaryTabView.Tab.UPCOMING);
			loadGames();
		}
	}

	interface Extra {
		String GAME_ID = TAG + ".game_id";
	}
}
