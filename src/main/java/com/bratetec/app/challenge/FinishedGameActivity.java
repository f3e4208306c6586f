/*
 * Shows a finished game as three tabs in a FragmentTabHost: winner, leaderboard and activity log.
 * Each tab's fragment gets the launching intent's extras as its arguments, so all three read the
 * same game stored under Extra.GAME. A TabView array, indexed by the Index constants, mirrors the
 * tabs so their indicators can be highlighted. The tab-change listener also switches between an
 * overlay action bar and a titled one with back navigation.
 */
package com.bratetec.app.challenge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.fragment.challenge.GameActivityFragment;
import com.bratetec.fragment.challenge.LeaderboardFragment;
import com.bratetec.fragment.challenge.WinnerFragment;
import com.bratetec.model.Game;
import com.bratetec.view.tab.ActivityTabView;
import com.bratetec.view.tab.ResultTabView;
import com.bratetec.view.tab.TabView;
import com.bratetec.view.tab.WinnerTabView;

public class FinishedGameActivity extends BaseActivity {

	public static final String TAG = FinishedGameActivity.class.getSimpleName();

	interface Extra {
		String GAME = ".game";
	}

	/**
	 * Tab positions, which must match the order of the addTab calls, because getCurrentTab()
	 * results are used as indexes into tabViews.
	 */
	interface Index {
		int WINNER = 0;
		int RESULT = 1;
		int ACTIVITY_LOG = 2;
	}

	static final int TAB_COUNT = 3;

	private FragmentTabHost tabHost;
	private TabView[] tabViews = new TabView[TAB_COUNT];

	public static Intent newIntent(Context context, Game game) {
		Intent intent = new Intent(context, FinishedGameActivity.class);
		intent.putExtra(Extra.GAME, game);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_finished_game);
		tabHost = (FragmentTabHost) findViewById(R.id.tabhost);
		// setup must run before any addTab, and tab fragments are placed in R.id.tab_content.
		tabHost.setup(this, getSupportFragmentManager(), R.id.tab_content);
		initialize();
	}

	public void initialize() {
		Bundle arguments = getIntent().getExtras();
		tabViews[Index.WINNER] = new WinnerTabView(this);
		tabViews[Index.RESULT] = new ResultTabView(this);
		tabViews[Index.ACTIVITY_LOG] = new ActivityTabView(this);

		tabHost.addTab(tabHost.newTabSpec(WinnerFragment.TAG).setIndicator(tabViews[Index.WINNER]), WinnerFragment.class, arguments);
		tabHost.addTab(tabHost.newTabSpec(ResultTabView.TAG).setIndicator(tabViews[Index.RESULT]), LeaderboardFragment.class, arguments);
		tabHost.addTab(tabHost.newTabSpec(ActivityTabView.TAG).setIndicator(tabViews[Index.ACTIVITY_LOG]), GameActivityFragment.class, arguments);

		tabHost.setOnTabChangedListener(tabId -> {
			int index = tabHost.getCurrentTab();
			this.selectTab(index);

			switch (index) {
				case Index.RESULT:
				case Index.WINNER: {
					setOverlayActionBar("");
					break;
				}
				case Index.ACTIVITY_LOG: {
					setActionBarWithBackNavigator("Activity");
					break;
				}
			}
		});

		// The listener is attached after the tabs are added and fires only on a change, so the
		// first tab's highlight and action bar are set here by hand.
		selectTab(Index.WINNER);

		setOverlayActionBar("");
	}

	/**
	 * Clears every tab's highlight, then highlights the one at index, which must be 0 to TAB_COUNT
	 * - 1.
	 */
	private void selectTab(int index) {
		for (int i = 0; i < TAB_COUNT; i++) {
			tabViews[i].deselect();
		}

		tabViews[index].select();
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
		FragmentManager manager = getSupportFragmentManager();
		boolean hasStackEntries = manager.getBackStackEntryCount() > 0;
		if (hasStackEntries) {
			manager.popBackStack();
		} else {
			super.onBackPressed();
		}
	}
}
