/*
 * Backs a list view of comments, reusing rows through a ViewHolder stored as the row view's tag.
 * Each row shows the sender name, the content, the formatted creation time and the sender
 * thumbnail. Rows whose comment may be deleted get a right-edge swipe that reveals a delete
 * button, and the button reports its comment to the OnDeleteButtonClickListener. clearComments and
 * deleteComment change the items list in place and then refresh the list.
 */
package com.bratetec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.biz.formatter.TimestampFormatter;
import com.bratetec.model.Comment;
import com.bratetec.utility.ui.view.SwipeLayout;

import java.util.ArrayList;

public class CommentAdapter extends BaseListAdapter<Comment> {

	OnDeleteButtonClickListener clickListener;

	private TimestampFormatter formatter = TimestampFormatter.AGO;
	private boolean allowDelete;
	/**
	 * Comments whose sender id equals this value stay swipe-deletable even when allowDelete is
	 * false.
	 */
	private long owner;

	public CommentAdapter(ArrayList<Comment> items, boolean allowDelete, long owner) {
		super(items);
		this.allowDelete = allowDelete;
		this.owner = owner;
	}

	public void setOnDeleteButtonClickListener(OnDeleteButtonClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void clearComments() {
		this.items.clear();
		notifyDataSetChanged();
	}

	/**
	 * Removes by equals, so only the first matching entry is removed; a comment that is not in the
	 * list leaves the list unchanged but still triggers a refresh.
	 */
	public void deleteComment(Comment comment) {
		this.items.remove(comment);
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position){
		return 0L;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		Context context = parent.getContext();

		// A null convertView means there is no row to reuse, so a new one is inflated and its
		// holder stored as the tag; otherwise the tag stored earlier is read back.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_comment, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final Comment comment = items.get(position);
		holder.nameView.setText(comment.getSenderName());
		holder.contentView.setText(comment.getContent());
		holder.timeStampView.setText(formatter.forUnixTimestamp(comment.getCreatedAt()));

		loadImage(context, holder.photoView, comment.getSenderThumbnail());

		// Swiping is turned off only when deletion is disallowed and the sender is not the owner.
		// For example, with allowDelete false and owner 7, sender 9 gets no swipe while sender 7
		// does.
		if (!allowDelete && owner != comment.getSenderId()) {
			holder.swipeLayout.setSwipeEnabled(false);
		} else {
			// a recycled row may have had swiping turned off
			holder.swipeLayout.setSwipeEnabled(true);
			holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PULL_OUT);
			holder.swipeLayout.addDrag(SwipeLayout.DragEdge.RIGHT, holder.deleteButton);
			holder.deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (clickListener != null) {
						clickListener.onClick(view, comment);
					}
				}
			});
		}

		playEnterAnimation(convertView, position);

		return convertView;
	}

	static class ViewHolder {
		final SwipeLayout swipeLayout;
		final Button deleteButton;
		final ImageView photoView;
		final TextView nameView;
		final TextView contentView;
		final TextView timeStampView;

		public ViewHolder(View view) {
			swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe_layout);
			deleteButton = (Button) view.findViewById(R.id.delete_button);
			photoView = (ImageView) view.findViewById(R.id.photo);
			nameView = (TextView) view.findViewById(R.id.name);
			contentView = (TextView) view.findViewById(R.id.content);
			timeStampView = (TextView) view.findViewById(R.id.timestamp);
		}
	}

	public interface OnDeleteButtonClickListener {
		void onClick(View view, Comment comment);
	}

}
