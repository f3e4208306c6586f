/*
 * Inflates the dashboard layout and exposes its header, leaderboard settings, club selection and
 * activity-type selection views, along with the ViewFlipper. Another class uses these getters to
 * wire the listeners and switch screens. The view keeps no listeners or state of its own; the
 * constructor only looks up children and sets up the flipper.
 */
package com.bratetec.app.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.bratetec.R;
import com.bratetec.app.club.view.ClubSelectionView;

public class DashboardView extends LinearLayout {
	final ViewFlipper viewFlipper;
	final DashboardHeaderView dashboardHeaderView;
	final LeaderboardSettingsView leaderboardSettingsView;
	final ClubSelectionView clubSelectionView;
	final ActivityTypeSelectionView activityTypeSelectionView;

	public DashboardView(Context context) {
		this(context, null);
	}

	public DashboardView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(context).inflate(R.layout.dashboard_view, this);
		viewFlipper = (ViewFlipper) findViewById(R.id.flipper);
		dashboardHeaderView = (DashboardHeaderView) findViewById(R.id.dashboard_header);
		leaderboardSettingsView = (LeaderboardSettingsView) findViewById(R.id.leaderboard_settings_view);
		clubSelectionView = (ClubSelectionView) findViewById(R.id.club_selection_view);
		activityTypeSelectionView = (ActivityTypeSelectionView) findViewById(R.id.activity_type_selection_view);
		// Every change of child in the flipper uses these two animations: the incoming view slides
		// in from the right and the outgoing one slides out to the left, whichever way the flip
		// goes.
		viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_from_right));
		viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_out_to_left));
		// Makes the flipper's first child the visible screen when the view is built.
		viewFlipper.setDisplayedChild(0);
	}

	public ActivityTypeSelectionView getActivityTypeSelectionView() {
		return activityTypeSelectionView;
	}

	public ClubSelectionView getClubSelectionView() {
		return clubSelectionView;
	}

	public LeaderboardSettingsView getLeaderboardSettingsView() {
		return leaderboardSettingsView;
	}

	public ViewFlipper getViewFlipper() {
		return viewFlipper;
	}

	public DashboardHeaderView getDashboardHeaderView() {
		return dashboardHeaderView;
	}
}
