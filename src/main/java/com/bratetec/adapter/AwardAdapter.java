/*
 * Shows a list of Award items as tiles. onCreateViewHolder inflates the tile layout and caches its
 * image container, icon and name views in ViewHolder, and onBindViewHolder fills them from the
 * award at that position. A tap on a tile's image container passes the view and the bound award to
 * the listener set through setOnItemClickListener. The listener field is read when the tap
 * happens, so it can be set or changed after rows are bound.
 */
package com.bratetec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.model.Award;
import com.bratetec.utility.ui.Ui;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.List;

public class AwardAdapter extends RecyclerViewAdapter<Award> {

	/**
	 * May stay null; the click handler checks it before calling.
	 */
	OnItemClickListener listener;
	private Context context;
	private List<Award> items;

	public AwardAdapter(Context context, List<Award> items) {
		super(context, items);
		this.context = context;
		this.items = items;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
		View view = LayoutInflater.from(context).inflate(R.layout.listitem_award, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		// Final so the click handler built below reports the award this row was last bound to,
		// even after the holder is recycled and rebound.
		final Award award = items.get(position);

		// Uses the application context so the image request is tied to the application rather than
		// to the context passed in; center-crop fills the icon view.
		Glide.with(context.getApplicationContext()).load(award.getImageUrl()).priority(Priority.HIGH).centerCrop().crossFade().into(viewHolder.iconView);
		// An award with a null name throws here.
		viewHolder.nameView.setText(award.getName().trim());
		Ui.setAccentColor(viewHolder.imageContainer, award.getAccentColor());

		viewHolder.imageContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener != null) {
					listener.onClick(view, award);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {

		final FrameLayout imageContainer;
		final ImageView iconView;
		final TextView nameView;

		ViewHolder(View view) {
			super(view);
			imageContainer = (FrameLayout) view.findViewById(R.id.image_container);
			iconView = (ImageView) view.findViewById(R.id.icon);
			nameView = (TextView) view.findViewById(R.id.name);
		}

	}

	public interface OnItemClickListener {
		void onClick(View view, Award award);
	}

}
