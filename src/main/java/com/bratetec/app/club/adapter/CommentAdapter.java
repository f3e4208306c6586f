/*
 * Shows comments as rows with the sender's name, the content, a relative timestamp from
 * TimestampFormatter.AGO and the sender's photo. A row whose sender id equals meId can be swiped
 * from the right edge to reveal a delete button. Each ViewHolder keeps a reference to the adapter
 * and reads its listeners at click time, so listeners set after rows are created still fire. Row
 * taps go to the inherited item listener, and delete taps go to OnDeleteButtonClickListener with
 * the comment at the holder's current position.
 */
package com.bratetec.app.club.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.adapter.RecyclerViewAdapter;
import com.bratetec.biz.formatter.TimestampFormatter;
import com.bratetec.model.Comment;
import com.bratetec.utility.ui.view.SwipeLayout;

import java.util.List;

public class CommentAdapter extends RecyclerViewAdapter<Comment> {
    private TimestampFormatter formatter = TimestampFormatter.AGO;
    /**
     * Stays 0 until setMeId is called, so no row can be swiped unless a comment's sender id is 0.
     */
    private long meId;
    OnDeleteButtonClickListener onDeleteButtonClickListener;

    public CommentAdapter(Context context, List<Comment> items) {
        super(context, items);
    }

    public void setMeId(long meId) {
        // Triggers no rebind, so rows already bound keep their swipe state until they are bound
        // again. Call it before the list is shown.
        this.meId = meId;
    }

    public void setOnDeleteButtonClickListener(OnDeleteButtonClickListener l) {
        onDeleteButtonClickListener = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        // The adapter itself is passed in so that the holder's click handlers see its current
        // listeners rather than the ones set at creation.
        return new ViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Comment comment = items.get(position);
        viewHolder.nameView.setText(comment.getSenderName());
        viewHolder.contentView.setText(comment.getContent());
        viewHolder.timeStampView.setText(formatter.forUnixTimestamp(comment.getCreatedAt()));
        loadPhoto(viewHolder.photoView, comment.getSenderThumbnail());

        // Only the sender's own comments can be swiped to reveal the delete button
        if (meId == comment.getSenderId()) {
            viewHolder.swipeLayout.setSwipeEnabled(true);
            viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PULL_OUT);
            viewHolder.swipeLayout.addDrag(SwipeLayout.DragEdge.RIGHT, viewHolder.deleteButton);
        } else {
            // Swipe is disabled explicitly because holders are recycled: a holder last bound to
            // the user's own comment would otherwise stay swipeable on someone else's comment.
            viewHolder.swipeLayout.setSwipeEnabled(false);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SwipeLayout swipeLayout;
        final Button deleteButton;
        final ImageView photoView;
        final TextView nameView;
        final TextView contentView;
        final TextView timeStampView;

        public ViewHolder(View itemView, final CommentAdapter adapter) {
            super(itemView);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe_layout);
            deleteButton = (Button) itemView.findViewById(R.id.delete_button);
            photoView = (ImageView) itemView.findViewById(R.id.photo);
            nameView = (TextView) itemView.findViewById(R.id.name);
            contentView = (TextView) itemView.findViewById(R.id.content);
            timeStampView = (TextView) itemView.findViewById(R.id.time_stamp);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && adapter.itemClickListener != null) {
                        adapter.itemClickListener.onItemClick(v, position, adapter.getItem(position));
                    }
                }
            });

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete taps are ignored while no listener is set. NO_POSITION means the row
                    // no longer maps to a comment, so no stale comment is passed on.
                    if (adapter.onDeleteButtonClickListener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            adapter.onDeleteButtonClickListener.onClick(v, adapter.getItem(position));
                        }
                    }
                }
            });
        }
    }

    public interface OnDeleteButtonClickListener {
        void onClick(View view, Comment comment);
    }
}
