/*
 * Header bar that shows a club name and a settings description, and turns taps on its up button,
 * club label and comment button into calls on one listener. The constructor inflates the layout,
 * wires the three click sources and tints both icon buttons with one shared color. After that, the
 * setters only change text or visibility. The listener is looked up on each tap, so a tap with no
 * listener set is dropped.
 */
package com.bratetec.app.feed.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.view.RoundedOutlineButton;

public class DashboardHeaderView extends RelativeLayout {
	final ImageView upButton;
	final ImageView commentButton;
	final TextView settingsDescriptionView;
	final RelativeLayout root;
	final RoundedOutlineButton clubLabel;
	OnClickListener listener;

	public DashboardHeaderView(Context context) {
		this(context, null);
	}

	public DashboardHeaderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DashboardHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(context).inflate(R.layout.dashboard_header_view, this);
		root = (RelativeLayout) findViewById(R.id.root);
		upButton = (ImageView) findViewById(R.id.up_btn);
		commentButton = (ImageView) findViewById(R.id.comment_btn);
		clubLabel = (RoundedOutlineButton) findViewById(R.id.club_name_text_view);
		settingsDescriptionView = (TextView) findViewById(R.id.setting_description);
		// All three handlers pass the tapped view on unchanged, so callers tell the source apart
		// by which method is called, not by view id.
		clubLabel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClubLabelClick(v);
				}
			}
		});
		upButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onUpButtonClick(v);
				}
			}
		});
		commentButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onCommentButtonClick(v);
				}
			}
		});
		// Only the up and comment icons get this tint; the club label is not recolored.
		int color = ContextCompat.getColor(context, R.color.dashboard_header_icon);
		upButton.setColorFilter(color);
		commentButton.setColorFilter(color);
	}

	public void setOnClickListener(OnClickListener listener) {
		this.listener = listener;
	}

	public void setClubName(String name) {
		clubLabel.setText(name);
	}

	public void setSettingsDescription(String description) {
		this.settingsDescriptionView.setText(description);
	}

	/**
	 * Uses GONE rather than INVISIBLE, so a hidden comment button also gives up its space in the
	 * header layout.
	 */
	public void showCommentButton(boolean isShow) {
		commentButton.setVisibility(isShow ? VISIBLE : GONE);
	}

	public interface OnClickListener {
		void onUpButtonClick(View v);

		void onClubLabelClick(View v);

		void onCommentButtonClick(View v);
	}
}
