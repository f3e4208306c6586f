/*
 * Fills a feed of game activities, each row showing a date formatted with the activity formatter,
 * the content text with its attributes, and a thumbnail photo. A tap on the photo plays a click
 * animation and passes the activity to the photo listener, if one is set.
 */
package com.bratetec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.biz.formatter.TimestampFormatter;
import com.bratetec.model.GameActivity;
import com.bratetec.utility.ui.Ui;
import com.bratetec.view.AttributeTextView;

import java.util.List;

public class GameActivityAdapter extends RecyclerViewAdapter<GameActivity>
{
	final TimestampFormatter formatter;
	/**
	 * Set through setOnPhotoClickListener; it may stay null.
	 */
	GameActivityAdapter.OnPhotoClickListener listener;

	public GameActivityAdapter(Context context, List<GameActivity> items)
	{
		super(context, items);
		formatter = TimestampFormatter.ACTIVITY;
	}

	public void setOnPhotoClickListener(OnPhotoClickListener l)
	{
		this.listener = l;
	}

	public interface OnPhotoClickListener
	{
		void onClick(View v, GameActivity activity);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// Inflates with the adapter's own context, not the parent's.
		return new GameActivityAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_game_activity, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		final GameActivityAdapter.ViewHolder viewHolder = (GameActivityAdapter.ViewHolder) holder;
		final GameActivity activity = items.get(position);
		// getHappenedAt is passed as a Unix timestamp.
		viewHolder.dateView.setText(formatter.forUnixTimestamp(activity.getHappenedAt()));
		viewHolder.activityView.setAttributes(activity.getContent(), activity.getAttributes());
		Ui.setPhoto(viewHolder.photoView, activity.getThumbUrl());
		viewHolder.photoView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// With no listener set, a tap does nothing, not even the animation.
				if (listener != null)
				{
					Ui.animateClick(v);
					listener.onClick(v, activity);
				}
			}
		});
	}

	static class ViewHolder extends RecyclerView.ViewHolder
	{
		final TextView dateView;
		final AttributeTextView activityView;
		final ImageView photoView;

		public ViewHolder(View itemView)
		{
			super(itemView);
			photoView = (ImageView) itemView.findViewById(R.id.photo);
			dateView = (TextView) itemView.findViewById(R.id.date);
			activityView = (AttributeTextView) itemView.findViewById(R.id.activity);
		}

	}
}
