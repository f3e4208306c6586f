/*
 * Lists blocked users, each row showing a photo, a display name and an unblock button. A tap on
 * the button hands that row's UserPreferences to the OnUnblockClickListener if one is set.
 * setUsers replaces the backing list and redraws every row. Each bind loads the thumbnail through
 * loadImage, which subclasses may override.
 */
package com.bratetec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.model.UserPreferences;
import com.bumptech.glide.Glide;

import java.util.List;

public class BlockedUsersAdapter extends RecyclerView.Adapter<BlockedUsersAdapter.ViewHolder> {

	public static final String TAG = UserAdapter.class.getSimpleName();

	OnUnblockClickListener listener;
	private Context context;
	private List<UserPreferences> items;

	public BlockedUsersAdapter(Context context, List<UserPreferences> items) {
		this.context = context;
		this.items = items;
	}

	public void setOnUnblockClickListener(OnUnblockClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Swaps the list reference rather than its contents and calls notifyDataSetChanged, because
	 * the adapter cannot tell which rows changed; a null list would make getItemCount throw.
	 */
	public void setUsers(List<UserPreferences> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_blocked_user, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// Final so the button handler, which is replaced on every bind, reports the user this row
		// currently shows.
		final UserPreferences user = items.get(position);

		// A user with a null display name throws here.
		holder.nameView.setText(user.getDisplayName().trim());
		holder.unblockButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener != null) {
					listener.onClick(view, user);
				}
			}
		});

		loadImage(context, holder.photoView, user.getThumbnailBlockUrl());
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Loads the image through the application context and shows the default profile drawable as a
	 * placeholder while the URL loads.
	 */
	protected void loadImage(Context context, ImageView view, String url) {
		Glide.with(context.getApplicationContext())
				.load(url)
				.placeholder(R.drawable.ic_profile_default)
				.dontAnimate()
				.crossFade()
				.into(view);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder{

		final ImageView photoView;
		final TextView nameView;
		final Button unblockButton;

		public ViewHolder(View view) {
			super(view);
			photoView = (ImageView) view.findViewById(R.id.photo);
			nameView = (TextView) view.findViewById(R.id.name);
			unblockButton = (Button) view.findViewById(R.id.unblock_button);
		}

	}

	public interface OnUnblockClickListener {
		void onClick(View view, UserPreferences user);
	}

}
