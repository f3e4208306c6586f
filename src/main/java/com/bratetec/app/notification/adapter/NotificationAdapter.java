/*
 * Lists push notifications in a RecyclerView and supports a multi-select delete mode. Selection is
 * kept as a set of notification ids, not positions, so it survives rebinding and recycling. The
 * checkbox handlers update the set, and binding restores checkbox and background from it.
 * setDeleteMode toggles the checkboxes and clears the selection. deleteSelectedItems drops the
 * selected ids from the list and returns them for the caller to delete elsewhere. Row clicks go to
 * the inherited item click listener, and each checkbox change is reported to an optional
 * OnCheckDeleteItemListener.
 */
package com.bratetec.app.notification.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.adapter.RecyclerViewAdapter;
import com.bratetec.biz.formatter.TimestampFormatter;
import com.bratetec.model.PushNotification;
import com.bratetec.model.collection.PushNotifications;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NotificationAdapter extends RecyclerViewAdapter<PushNotification>
{
    public static final String TAG = NotificationAdapter.class.getSimpleName();
    private static final int COLOR_NORMAL = Color.parseColor("#2d3946");
    private static final int COLOR_DELETE = Color.BLACK;
    private boolean onDeleteMode = false;
    /**
     * Ids of the rows currently checked for deletion; getDeleteCount is its size.
     */
    private Set<Long> deletingItems = new HashSet<>();
    private TimestampFormatter formatter = TimestampFormatter.CHAT;
    private OnCheckDeleteItemListener listener;

    public NotificationAdapter(Context context, List<PushNotification> items)
    {
        super(context, items);
    }

    public void setOnSelectDeleteItemListener(OnCheckDeleteItemListener listener)
    {
        this.listener = listener;
    }

    /**
     * Returns a copy because the set is cleared below. Example: items with ids 1, 2, 3 and
     * selection {2} leave items [1, 3] and return {2}; an empty selection keeps every item and
     * returns an empty set.
     */
    public Set<Long> deleteSelectedItems()
    {
        HashSet<Long> selectedItems = new HashSet<>(deletingItems);
        int len = items.size();
        PushNotifications newItems = new PushNotifications();

        for (int i = 0; i < len; i++)
        {
            if (!deletingItems.contains(items.get(i).getId()))
            {
                newItems.add(items.get(i));
            }
        }

        items = newItems;
        deletingItems.clear();
        notifyDataSetChanged();
        return selectedItems;
    }

    public void setDeleteMode(boolean isDeleteMode)
    {
        this.onDeleteMode = isDeleteMode;
        // Entering or leaving delete mode always starts with nothing selected.
        deletingItems.clear();
        notifyDataSetChanged();
    }

    public int getDeleteCount()
    {
        return deletingItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        final ViewHolder holder = new ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_normal_notification, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                int position = holder.getAdapterPosition();
                // A holder being removed or not yet laid out has no position, so the click is
                // ignored then.
                if (position != RecyclerView.NO_POSITION)
                {
                    itemClickListener.onItemClick(v, position, getItem(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
    {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final PushNotification notification = items.get(position);
        glide.load(notification.getThumbUrl())
                .placeholder(R.drawable.bg_circle_place_holder)
                .crossFade()
                .dontAnimate()
                .into(viewHolder.photoView);

        viewHolder.titleView.setText(notification.getTitle());
        viewHolder.descriptionView.setText(notification.getMessage());
        viewHolder.timeView.setText(formatter.forUnixTimestamp(notification.getCreatedAt()));

        viewHolder.checkBox.setVisibility(onDeleteMode ? View.VISIBLE : View.GONE);
        // The listener is replaced on every bind so it captures this row's notification, since a
        // recycled holder still carries the previous row's handler.
        viewHolder.checkBox.setOnClickListener(view ->
        {
            if (viewHolder.checkBox.isChecked())
            {
                deletingItems.add(notification.getId());
                viewHolder.parentView.setBackgroundColor(COLOR_DELETE);
            }
            else
            {
                // Unchecking restores the background for the row's read state, matching the bind
                // logic below.
                deletingItems.remove(notification.getId());
                viewHolder.parentView.setBackgroundResource(notification.isRead()
                        ? R.drawable.bg_chat_time : R.drawable.bg_chat_time_un_read);
            }

            // The set is updated before the callback, so the listener sees the new getDeleteCount.
            if (listener != null)
            {
                listener.onCheck(notification, viewHolder.checkBox.isChecked());
            }
        });

        // Checked state and background are reset on every bind because a recycled holder keeps
        // whatever the last row showed.
        if (deletingItems.contains(notification.getId()))
        {
            viewHolder.checkBox.setChecked(true);
            viewHolder.parentView.setBackgroundColor(COLOR_DELETE);
        }
        else
        {
            viewHolder.checkBox.setChecked(false);
            if (notification.isRead())
            {
                viewHolder.parentView.setBackgroundResource(R.drawable.bg_chat_time);
            }
            else
            {
                viewHolder.parentView.setBackgroundResource(R.drawable.bg_chat_time_un_read);
            }
        }
    }

    public interface OnCheckDeleteItemListener
    {
        void onCheck(PushNotification notification, boolean isChecked);
    }

    /**
     * Caches the row's views, looked up once per inflated item_normal_notification layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder
    {
        final RelativeLayout parentView;
        final CheckBox checkBox;
        final ImageView photoView;
        final TextView titleView;
        final TextView descriptionView;
        final TextView timeView;

        public ViewHolder(View view)
        {
            super(view);
            parentView = (RelativeLayout) view.findViewById(R.id.parent);
            photoView = (ImageView) view.findViewById(R.id.photo);
            titleView = (TextView) view.findViewById(R.id.title);
            descriptionView = (TextView) view.findViewById(R.id.description);
            timeView = (TextView) view.findViewById(R.id.time);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        }
    }
}
