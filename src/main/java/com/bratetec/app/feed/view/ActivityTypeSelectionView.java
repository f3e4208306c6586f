/*
 * Shows a back button and a vertical list of activity types, and passes taps on either to one
 * listener set by the caller. The constructor inflates the layout, attaches an adapter that starts
 * empty and wires both click sources. setActivityTypes fills the list later. Each click handler
 * reads the listener field when the tap happens, so it can be set before or after the list is
 * filled. Taps made while no listener is set are dropped.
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

import com.bratetec.R;
import com.bratetec.adapter.RecyclerViewAdapter;
import com.bratetec.app.feed.adapter.ActivitySelectionAdapter;
import com.bratetec.model.ActivityType;
import com.bratetec.utility.ui.view.recycler.EqualSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class ActivityTypeSelectionView extends LinearLayout {
	/**
	 * Package-visible and read by both click handlers; null means taps do nothing.
	 */
	OnClickListener listener;
	private ActivitySelectionAdapter adapter;
	private RecyclerView recyclerView;
	private ImageView backButton;

	public ActivityTypeSelectionView(Context context) {
		this(context, null);
	}

	public ActivityTypeSelectionView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ActivityTypeSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(context).inflate(R.layout.activity_selection_view, this);
		backButton = (ImageView) findViewById(R.id.back_button);
		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		// The adapter starts empty so the RecyclerView can be attached now; rows appear only after
		// setActivityTypes gives the adapter its items.
		adapter = new ActivitySelectionAdapter(context, new ArrayList<ActivityType>());
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.addItemDecoration(new EqualSpacingDecoration(context, R.dimen.space_twenty));
		recyclerView.setHasFixedSize(true);
		recyclerView.setAdapter(adapter);
		// The row position is thrown away; only the clicked ActivityType reaches the listener.
		adapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener<ActivityType>() {
			@Override
			public void onItemClick(View v, int pos, ActivityType item) {
				if (listener != null) {
					listener.onActivityTypeItemClick(v, item);
				}
			}
		});
		backButton.setColorFilter(ContextCompat.getColor(context, R.color.gallery_button));
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onBackButtonClick(v);
				}
			}
		});
	}

	public void setActivityTypes(List<ActivityType> activityTypes) {
		adapter.setItems(activityTypes);
	}

	/**
	 * The parameter is the nested interface, so this overloads View.setOnClickListener rather than
	 * overriding it.
	 */
	public void setOnClickListener(OnClickListener listener) {
		this.listener = listener;
	}

	public interface OnClickListener {
		void onActivityTypeItemClick(View v, ActivityType activityType);

		void onBackButtonClick(View v);
	}
}
