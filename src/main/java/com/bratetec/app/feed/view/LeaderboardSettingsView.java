/*
 * Settings panel for a leaderboard, made of two three-tab rows for metric and period, a horizontal
 * list of days, a club name, an activity-type entry, and back and reset buttons. The constructor
 * inflates the layout and builds the day list with an empty adapter. It forwards every tap,
 * including tab clicks reported by the two TabSelectionViews, to one OnClickListener. The public
 * setters push state into the child views, and this view keeps no other state. The callbacks read
 * the listener at tap time, so it can be attached at any point, and taps made without one are
 * ignored.
 */
package com.bratetec.app.feed.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bratetec.R;
import com.bratetec.app.feed.adapter.DaySelectionAdapter;
import com.bratetec.model.ui.Day;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardSettingsView extends LinearLayout {
	final ImageView backButton;
	final TextView resetButton;

	final TabSelectionView metricTab;
	final TabSelectionView periodTab;

	final RecyclerView periodRecyclerView;
	final DaySelectionAdapter periodAdapter;

	final RelativeLayout activitySelectionContainer;
	final TextView selectActivityView;
	final TextView clubNameView;
	final ViewFlipper viewFlipper;
	private OnClickListener listener;

	public LeaderboardSettingsView(Context context) {
		this(context, null);
	}

	public LeaderboardSettingsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LeaderboardSettingsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(context).inflate(R.layout.leaderboard_settings_view, this);
		backButton = (ImageView) findViewById(R.id.back_button);
		clubNameView = (TextView) findViewById(R.id.club_name_textview);
		resetButton = (TextView) findViewById(R.id.reset_button);
		viewFlipper = (ViewFlipper) findViewById(R.id.flipper);
		selectActivityView = (TextView) findViewById(R.id.select_activity_view);
		metricTab = (TabSelectionView) findViewById(R.id.metric_tab);
		periodTab = (TabSelectionView) findViewById(R.id.period_tab);
		periodRecyclerView = (RecyclerView) findViewById(R.id.period_selection_recycler);
		activitySelectionContainer = (RelativeLayout) findViewById(R.id.activity_selection_container);
		// The day list starts empty and is filled by setPeriods. setHasFixedSize tells the
		// RecyclerView that changes to its items do not change its own size, so it can skip a full
		// relayout on updates.
		periodAdapter = new DaySelectionAdapter(context, new ArrayList<Day>());
		periodRecyclerView.setHasFixedSize(true);
		periodRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
		periodRecyclerView.setAdapter(periodAdapter);

		backButton.setColorFilter(ContextCompat.getColor(context, R.color.gallery_button));
		backButton.setOnClickListener(v -> {
			if (listener != null) {
				listener.onBackButtonClick(v);
			}
		});

		resetButton.setOnClickListener(v -> {
			if (listener != null) {
				listener.onResetButtonClick(v);
			}
		});
		// The whole container row is the tap target for choosing an activity type, not only the
		// text inside it.
		activitySelectionContainer.setOnClickListener(v -> {
			if (listener != null) {
				listener.onSelectActivityTypeClick(v);
			}
		});
		periodAdapter.setOnItemClickListener((v, pos, item) -> {
			if (listener != null) {
				listener.onDayItemClick(v, item);
			}
		});

		// The index and label come from TabSelectionView, which reads them from the labels array,
		// so setMetricTab must run before the first tab tap.
		metricTab.setOnTabClickListener((v, tab, content) -> {
			if (listener != null) {
				listener.onMetricTabClick(v, tab, content);
			}
		});

		periodTab.setOnTabClickListener((v, tab, content) -> {
			if (listener != null) {
				listener.onPeriodTabClick(v, tab, content);
			}
		});
	}

	/**
	 * Moves the highlight without calling the listener; a value outside 0 to 2 throws
	 * IllegalArgumentException.
	 */
	public void setSelectedMetricTab(int tab) {
		metricTab.setCurrentTab(tab);
	}

	public void setSelectedPeriodTab(int tab) {
		periodTab.setCurrentTab(tab);
	}

	/**
	 * Needs at least three labels, one per tab; the tab view keeps this array and reads from it on
	 * each tap.
	 */
	public void setMetricTab(String[] content) {
		metricTab.setTabContent(content);
	}

	public void setPeriodTab(String[] content) {
		periodTab.setTabContent(content);
	}

	public void setPeriods(List<Day> periods) {
		periodAdapter.setItems(periods);
	}

	/**
	 * Position 0 is the leftmost day, because the list is horizontal and not reversed.
	 */
	public void scrollPeriodToLeft() {
		periodRecyclerView.smoothScrollToPosition(0);
	}

	public void setClubName(String name) {
		clubNameView.setText(name);
	}

	public void setActivityType(String activityType) {
		selectActivityView.setText(activityType);
	}

	public void setOnClickListener(OnClickListener listener) {
		this.listener = listener;
	}

	public interface OnClickListener {
		void onBackButtonClick(View v);

		void onResetButtonClick(View v);

		void onSelectActivityTypeClick(View v);

		void onMetricTabClick(View v, int tab, String content);

		void onPeriodTabClick(View v, int tab, String content);

		void onDayItemClick(View v, Day day);
	}
}
