/*
 * Shows chat messages in a RecyclerView and picks a sent or received bubble for each row by
 * comparing the message's sender id with the current user's id. getItemViewType returns a Type
 * ordinal, and onCreateViewHolder maps that ordinal back through TYPES to inflate the matching
 * layout. Each holder binds its row by reading the item from the adapter. Image taps and row long
 * presses go to listeners set on the adapter, and images load through the inherited glide
 * instance.
 */
package com.bratetec.app.chat.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.adapter.RecyclerViewAdapter;
import com.bratetec.biz.formatter.TimestampFormatter;
import com.bratetec.model.Message;
import com.bratetec.utility.Strings;
import com.bratetec.utility.image.glide.CropCircleTransformation;
import com.bratetec.utility.ui.view.CircleImageView;

public class MessageAdapter extends RecyclerViewAdapter<Message> {

    /**
     * Each constant's ordinal is the RecyclerView view type, so INBOUND is 0 and OUTBOUND is 1.
     * Both inflate their layout without attaching it to the parent, which leaves attaching to the
     * RecyclerView.
     */
    enum Type {
        INBOUND {
            @Override
            final BaseViewHolder onCreateViewHolder(ViewGroup parent, MessageAdapter adapter) {
                return new MessageViewHolder(
                        LayoutInflater
                                .from(parent.getContext())
                                .inflate(R.layout.item_chat_received, parent, false),
                        adapter);
            }
        },

        OUTBOUND {
            @Override
            final BaseViewHolder onCreateViewHolder(ViewGroup parent, MessageAdapter adapter) {
                return new MessageViewHolder(
                        LayoutInflater
                                .from(parent.getContext())
                                .inflate(R.layout.item_chat_sent, parent, false),
                        adapter);
            }
        };

        abstract BaseViewHolder onCreateViewHolder(ViewGroup parent, MessageAdapter adapter);
    }

    /**
     * Cached array of values, indexed by view type in onCreateViewHolder; because it comes from
     * values(), reordering the constants keeps ordinals and indices in step.
     */
    static final Type[] TYPES = Type.values();

    static abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        final MessageAdapter adapter;

        public BaseViewHolder(View itemView, MessageAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
        }

        abstract void bind(int position);
    }

    static class MessageViewHolder extends BaseViewHolder {

        final MessageAdapter adapter;

        final TextView content;
        final TextView daysAgo;
        final CircleImageView avatar;
        final ImageView image;

        MessageViewHolder(View view, MessageAdapter adapter) {
            super(view, adapter);
            this.adapter = adapter;
            content = (TextView) view.findViewById(R.id.content);
            daysAgo = (TextView) view.findViewById(R.id.daysAgo);
            image = (ImageView) view.findViewById(R.id.image);
            avatar = (CircleImageView) view.findViewById(R.id.avatar);

            // getAdapterPosition can return NO_POSITION while the row is being removed or a layout
            // is pending, so the click is dropped then instead of reading the wrong item.
            image.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && adapter.listener != null) {
                    adapter.listener.onImageClick(v, adapter.getItem(position).getImageUrl());
                }
            });

            view.setOnLongClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && adapter.itemLongClickListener != null) {
                    adapter.itemLongClickListener
                            .onItemLongClick(v, position, adapter.getItem(position));
                }
                // Returns true even when no listener is set, so the long press is always consumed.
                return true;
            });
        }

        @Override
        void bind(int position) {
            Message message = adapter.getItem(position);
            adapter.glide
                    .load(message.getSenderImage())
                    .bitmapTransform(new CropCircleTransformation(avatar.getContext()))
                    .into(avatar);
            content.setText(message.getContent());
            daysAgo.setText(TimestampFormatter.CHAT.forUnixTimestamp(message.getCreatedAt()));

            // Visibility is set both ways because holders are recycled; otherwise a row without an
            // image would keep showing the previous message's picture.
            if (Strings.isNullOrEmpty(message.getImageUrl())) {
                image.setVisibility(View.GONE);
            } else {
                image.setVisibility(View.VISIBLE);
                adapter.glide
                        .load(message.getImageUrl())
                        .centerCrop()
                        .into(image);
            }
        }
    }

    public interface OnImageClickListener {
        void onImageClick(View view, String url);
    }

    OnImageClickListener listener;
    /**
     * Starts at 0, so until setUserId is called every message with sender id 0 is drawn as
     * outbound and all others as inbound.
     */
    private long currentUserId = 0L;

    public MessageAdapter(Context context) {
        super(context);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public void setUserId(long id) {
        currentUserId = id;
        // Redraws every row, because each row's view type depends on this id.
        notifyDataSetChanged();
    }

    // Messages sent by the current user use the outbound layout.
    @Override
    public int getItemViewType(int position) {
        // Example: with currentUserId 42, a message from sender 42 yields OUTBOUND.ordinal() 1, so
        // TYPES[1] inflates item_chat_sent; a message from sender 7 yields 0 and
        // item_chat_received.
        return getItem(position).getSenderId() == currentUserId
                ? Type.OUTBOUND.ordinal()
                : Type.INBOUND.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return TYPES[viewType].onCreateViewHolder(parent, this);
    }

    /**
     * The cast holds because onCreateViewHolder only returns holders built by the Type constants,
     * all of them BaseViewHolder subclasses.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(position);
    }
}
