/*
 * Binds message threads into list rows, each showing a timestamp plus a color, icon and title
 * taken from the target the thread points at. Row taps are passed, with the tapped item, to the
 * click listener.
 */
package com.bratetec.app.chat.thread;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratetec.R;
import com.bratetec.adapter.RecyclerViewAdapter;
import com.bratetec.biz.formatter.TimestampFormatter;
import com.bratetec.model.MessageThread;

public class MessageThreadAdapter extends RecyclerViewAdapter<MessageThread> {

    final TimestampFormatter formatter = TimestampFormatter.CHAT;

    /**
     * Resolved once in the constructor, so binding a row does no resource lookup.
     */
    final int userColor, clubColor, gameColor;

    public MessageThreadAdapter(@NonNull Context context) {
        super(context);

        userColor = ContextCompat.getColor(context, R.color.user);
        clubColor = ContextCompat.getColor(context, R.color.club);
        gameColor = ContextCompat.getColor(context, R.color.game);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_message_thread, parent, false);
        final MessageThreadViewHolder holder = new MessageThreadViewHolder(view);
        holder.itemView.setOnClickListener(v -> {
            // Read at click time, not bind time, so the position stays right after items move;
            // NO_POSITION means the row is being removed, and the tap is dropped.
            final int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && itemClickListener != null) {
                itemClickListener.onItemClick(view, position, getItem(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MessageThread item = getItem(position);
        final MessageThreadViewHolder viewHolder = (MessageThreadViewHolder) holder;
        // The timestamp text comes from the thread's updatedAt through the CHAT formatter.
        viewHolder.timestamp.setText(formatter.forUnixTimestamp(item.getUpdatedAt()));

        final String iconUri, text;
        final int backgroundColor;

        // The thread target (user, club or game) decides color, icon and title
        if (item.getTargetUserId() != 0) {
            backgroundColor = userColor;
            iconUri = item.getUserImage();
            text = item.getUserName();
        } else if (item.getTargetClubId() != 0) {
            backgroundColor = clubColor;
            iconUri = item.getClubImage();
            text = item.getClubName();
        } else if (item.getTargetGameId() != 0) {
            backgroundColor = gameColor;
            iconUri = item.getGameImage();
            text = item.getGameName();
        } else {
            // No target id is set, so the row gets a black background, no icon URI and an empty
            // title.
            backgroundColor = Color.BLACK;
            iconUri = null;
            text = "";
        }

        viewHolder.background.setBackgroundColor(backgroundColor);
        viewHolder.text.setText(text);
        glide.load(iconUri).placeholder(R.drawable.ic_account_circle_black_24_px).crossFade().dontAnimate().into(viewHolder.icon);
    }
}
