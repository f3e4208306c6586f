/*
 * Shows one upcoming game passed in through the launching Intent: its background, countdown,
 * title, player list and a join or leave menu entry. initialize reads the game from the Intent and
 * wires the list adapter, then setGameView fills all views from a Game. setGameView runs again
 * with the server's copy after a join, leave or reload, so the screen follows the latest Game
 * returned. Join, ignore, leave and reload go through gameResource requests kept with collect, and
 * each success posts a GameEvent on eventBus. The attending menu title depends on myStatus, which
 * updateMenu derives from the player list before asking for the menu to be rebuilt.
 */
package com.bratetec.app.challenge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.adapter.GameUserAdapter;
import com.bratetec.adapter.GameUserAdapter.Row;
import com.bratetec.app.Extras;
import com.bratetec.biz.formatter.TimestampFormatter;
import com.bratetec.eventbus.GameEvent;
import com.bratetec.eventbus.GameEvent.Action;
import com.bratetec.model.Game;
import com.bratetec.model.Player;
import com.bratetec.model.constant.GameUserStatus;
import com.bratetec.utility.misc.Toaster;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.utility.ui.view.recycler.EqualSpacingDecoration;
import com.bratetec.view.GameView;
import com.bratetec.view.GameView.Type;

import java.util.ArrayList;

public class UpcomingGameActivity extends BaseActivity {

	/**
	 * Request code for the invite screen; onActivityResult reloads the game when this code comes
	 * back with RESULT_OK.
	 */
	interface RequestCode {
		int INVITE = 0;
	}

	/**
	 * Builds the Intent this screen expects: the game goes under Extras.GAME, which initialize
	 * reads back and closes the screen if it is absent.
	 */
	public static Intent newIntent(Context context, Game game) {
		Intent intent = new Intent(context, UpcomingGameActivity.class);
		intent.putExtra(Extras.GAME, game);
		return intent;
	}


    /**
     * Game currently shown; each setGameView call replaces it, and the click handlers and
     * onActivityResult read its id.
     */
    Game game;
	private TextView countdownView;
    private ImageView backgroundView;
	/**
	 * Formats the start timestamp for the "starts in" text.
	 */
	private TimestampFormatter formatter = TimestampFormatter.GAME_COUNTDOWN;
	private RecyclerView recyclerView;
	private GameUserAdapter adapter;
	/**
	 * Own status in the shown game as set by updateMenu; it is null until the first updateMenu
	 * call, and a null value gives the attending menu item a blank title.
	 */
	private GameUserStatus myStatus;
    private GameView gameView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upcoming_game);

        // Views are looked up before initialize because setGameView writes to them.
        gameView = (GameView) findViewById(R.id.gameView);
        countdownView = (TextView) findViewById(R.id.countdownView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        backgroundView = (ImageView) findViewById(R.id.backgroundView);
		initialize();
	}

	public void initialize() {

        // A missing extra ends the activity before the adapter or any view is set up.
        game = getIntent().getParcelableExtra(Extras.GAME);
		if (game == null) {
			finish();
			return;
		}

		// The adapter starts empty; setPlayers fills it.
		adapter = new GameUserAdapter(this, new ArrayList<>());
		adapter.setOnItemClickListener(new GameUserAdapter.OnItemClickListener() {
			// invited players
			@Override
			public void onJoinClick(View v, int position, Player player) {
				// Joining from an invited player's row uses the game id carried on that Player,
				// not this.game.
				joinGame(player.getGameId());
			}

			@Override
			public void onJoinClick(View v) {
				joinGame(game.getId());
			}

			@Override
			public void onIgnoreClick(View v, int position, Player player) {
				ignoreGame(player.getGameId());
			}

			// joined players
			@Override
			public void onItemClick(View v, Player player) {
				launchProfileActivity(player.getUserId());
			}

			// invite link
			@Override
			public void onInviteClick(View v) {
				launchInvitePlayersActivity(game, RequestCode.INVITE);
			}
		});
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		// inserting space between cards
		recyclerView.addItemDecoration(new EqualSpacingDecoration(this, R.dimen.space_margin_one_card));


		// POPULATE
		setGameView(game);
	}


	/**
	 * Stores the given game as the current one and refreshes every view from it; setPlayers and
	 * updateMenu read the same game, so the list footer and the menu title agree.
	 */
	public void setGameView(final Game game) {
		this.game = game;
		loadBackground(backgroundView, game.getBackgroundUrl());
		gameView.setGame(game, Type.UPCOMING_GAME);
		countdownView.setText(String.format("starts in %s", formatter.forUnixTimestamp(game.getStartDate())));
		setActionBarTitleAsHome(game.getName());
		setPlayers(game);
		updateMenu(game);
	}

	/**
	 * Takes the status of the player flagged as self; if several are flagged the last one wins,
	 * and if none is, INVITED stays. Example: [other JOINED, self JOINED] gives JOINED, so the
	 * menu shows "leave game". invalidateOptionsMenu makes onCreateOptionsMenu run again to read
	 * myStatus.
	 */
	public void updateMenu(final Game game) {
		GameUserStatus status = GameUserStatus.INVITED;
		for (Player player : game.getPlayers()) {
			status = player.isSelf() ? player.getStatus() : status;
		}
		myStatus = status;
		invalidateOptionsMenu();
	}

	public void ignoreGame(long gameId) {
		collect(
			gameResource.ignoreGame(gameId)
				.subscribe(new SimpleSubscriber<Game>() {
					@Override
					public void onNext(Game game) {
						// The event is posted before the screen closes so listeners can drop the
						// ignored game.
						eventBus.post(new GameEvent(game, Action.IGNORE));

						// remove the game from the screen
						endWithSlideDown();
					}
				}));
	}



	public void joinGame(long gameId) {
		collect(
			gameResource.joinGame(gameId)
				.subscribe(new SimpleSubscriber<Game>() {
					@Override
					public void onNext(Game game) {
						// The returned game replaces the shown one, so the list and menu switch to
						// the joined state.
						Toaster.s("You have joined this game, good luck");
						setGameView(game);
						eventBus.post(new GameEvent(game, Action.JOIN));
					}
				}));
	}

	public void leaveGame(long gameId) {
		collect(
			gameResource.leaveGame(gameId)
				.subscribe(new SimpleSubscriber<Game>() {
					@Override
					public void onNext(Game game) {
						setGameView(game);
						eventBus.post(new GameEvent(game, Action.LEAVE));

						// remove the game from the screen
						endWithSlideDown();
					}
				}));
	}

	/**
	 * Rebuilds the list as one row per player plus one action row. invited is true only when a
	 * self row has INVITED status; joined is true when any self row exists, whatever its status.
	 * So self JOINED gives the invite row, while self INVITED or no self row gives the join row.
	 */
	public void setPlayers(Game game) {
		adapter.clearItems();
		boolean invited = false;
        boolean joined = false;

		//display list of players
		for (Player player : game.getPlayers()) {
			adapter.addItem(new Row(player));

			if (player.isSelf() && player.getStatus() == GameUserStatus.INVITED) {
				invited = true;
			}
            joined = player.isSelf() ? true : joined;
		}

		if (!invited && joined) {
			adapter.addItem(new Row("+ invite your friends to this challenge", Color.YELLOW));
		} else {
			adapter.addItem(new Row("+ join game", Color.GREEN));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result reloads; any other result goes straight to the super call.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case RequestCode.INVITE:
					loadGame(game.getId());
					break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Fetches a fresh copy by id, shows it, and posts a JOIN event.
	 */
	public void loadGame(long gameId) {
		collect(
			gameResource.getGame(gameId)
				.subscribe(new SimpleSubscriber<Game>() {
					@Override
					public void onNext(Game game) {
						setGameView(game);
						// UpcomingGameActivity.this.game is the game just received, since
						// setGameView assigned it on the line before.
						eventBus.post(new GameEvent(UpcomingGameActivity.this.game, Action.JOIN));
					}
				}));
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_upcoming_game, menu);
		MenuItem item = menu.findItem(R.id.actionAttending);
		if (myStatus == null) {
			item.setTitle("");
		} else {
			// These two titles are compared as text in onOptionsItemSelected; any status other
			// than JOINED, INVITED included, shows "join game".
			item.setTitle(myStatus == GameUserStatus.JOINED ? "leave game" : "join game");
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				endWithSlideDown();
				return true;
			case R.id.actionAttending:
				// Matching on the title text means the strings in onCreateOptionsMenu and here
				// must change together; a blank title matches neither, so nothing runs and the
				// method returns false.
				if (item.getTitle().equals("leave game")) leaveGame(game.getId());
				else if (item.getTitle().equals("join game")) joinGame(game.getId());
				break;
			case R.id.actionInvite:
				// Inviting needs JOINED status; otherwise a long toast explains why.
				if (myStatus == GameUserStatus.JOINED) {
					launchInvitePlayersActivity(game, RequestCode.INVITE);
				} else Toaster.l("You must join the challenge to invite your friends.");
				return true;
		}
		return false;
	}
}
