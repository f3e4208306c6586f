/*
 * Holds one thread row's views, found once when the holder is created so binding only sets values.
 * The background view has the id background_icon, and the adapter colors it by thread target.
 */
package com.bratetec.app.chat.thread;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.utility.ui.view.CircleImageView;

class MessageThreadViewHolder extends RecyclerView.ViewHolder {

    final View background;
    final CircleImageView icon;
    final TextView text;
    final TextView timestamp;

    public MessageThreadViewHolder(final View view) {
        super(view);

        background = view.findViewById(R.id.background_icon);
        icon = (CircleImageView) view.findViewById(R.id.icon);
        text = (TextView) view.findViewById(R.id.text);
        timestamp = (TextView) view.findViewById(R.id.timestamp);
    }
}
