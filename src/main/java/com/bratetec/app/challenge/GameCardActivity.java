/*
 * Hosts one game card screen whose logic lives in a presenter. The activity builds a GameCardUi
 * and a GameCardPresenter, wires the UI's clicks to the presenter, and hands it the launching
 * intent, which carries the game id under Extra.GAME_ID. The presenter is told when the activity
 * is destroyed, before the base class tears down.
 */
package com.bratetec.app.challenge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.app.challenge.presenter.GameCardPresenter;
import com.bratetec.app.challenge.ui.GameCardUi;
import com.bratetec.app.common.ui.ActivityUiImpl;
import com.bratetec.model.Game;
import com.bratetec.model.GameCard;

public class GameCardActivity extends BaseActivity {

	static final String TAG = GameCardActivity.class.getSimpleName();

	private Presenter presenter;

	public static Intent newIntent(Context context, long gameId) {
		Intent intent = new Intent(context, GameCardActivity.class);
		intent.putExtra(Extra.GAME_ID, gameId);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before setContentView, so the overlay action bar is
		// asked for first.
		supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_card);
		setActionBarWithBackNavigator("");
		Ui ui = new GameCardUi(this);
		presenter = new GameCardPresenter(ui, new ActivityUiImpl(this));
		// Clicks are wired before onActivityCreate, so the presenter is already connected to the
		// UI when it reads the intent.
		ui.registerClickEvents(presenter);
		presenter.onActivityCreate(getIntent());
	}

	@Override
	public void onDestroy() {
		presenter.onActivityDestroy();
		super.onDestroy();
	}

	public interface Extra {
		/**
		 * The key is this class's simple name followed by ".game_id".
		 */
		String GAME_ID = TAG + ".game_id";
	}

	public interface Presenter {
		void onActivityCreate(Intent intent);

		void onActivityDestroy();

		void onLeftButtonClick(View v);

		void onRightButtonClick(View v);

		void onMiddleButtonClick(View v);
	}

	public interface Ui {
		void setCardView(Game game, GameCard card);

		void registerClickEvents(Presenter presenter);
	}
}
