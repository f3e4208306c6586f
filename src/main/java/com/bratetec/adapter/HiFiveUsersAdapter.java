/*
 * Displays a list of HiFiveUser entries as rows with a photo, a name and a sentence such as "gave
 * you 3 hi five's today". The constructor fixes the sentence's subject word once, from the User it
 * is given. Binding reads this class's own items list, which setUsers swaps before redrawing every
 * row. Row taps go to an optional OnUserClickListener.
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
import com.bratetec.model.HiFiveUser;
import com.bratetec.model.User;
import com.bumptech.glide.Glide;

import java.util.List;

public class HiFiveUsersAdapter extends RecyclerViewAdapter<HiFiveUser>
{
    public static final String TAG = UserAdapter.class.getSimpleName();

    /**
     * These context and items fields hide the superclass fields of the same names; binding and
     * getItemCount read these, while the inherited list helpers act on the superclass list.
     */
    private Context context;
    private List<HiFiveUser> items;
    private String hiFiveUserName;

    OnUserClickListener listener;

    public HiFiveUsersAdapter(Context context, User hiFiveUser, List<HiFiveUser> users)
    {
        super(context, users);
        this.context = context;
        this.items = users;
        // This is the subject of every row's sentence: "you" when isSelf is true, otherwise that
        // user's display name.
        if (hiFiveUser.isSelf())
        {
            this.hiFiveUserName = "you";
        }
        else
        {
            this.hiFiveUserName = hiFiveUser.getDisplayName();
        }
    }

    public void setOnUserClickListener(OnUserClickListener listener)
    {
        this.listener = listener;
    }

    public void setUsers(List<HiFiveUser> users)
    {
        this.items = users;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ViewHolder viewHolder = (ViewHolder) holder;
        final HiFiveUser user = items.get(position);

        viewHolder.nameView.setText(user.getDisplayName().trim());
        String messageFormat;
        // The plural wording is used only above one: 3 times gives "gave you 3 hi five's today",
        // while 1, and also 0, take the singular "hi five" form.
        if (user.getTimes() > 1)
        {
            messageFormat = "gave %s %d hi five's today";
        }
        else
        {
            messageFormat = "gave %s %d hi five today";
        }

        viewHolder.messageView.setText(String.format(messageFormat, hiFiveUserName, user.getTimes()));

        viewHolder.root.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The listener is read when the tap happens, so one set after binding still
                // applies; with none set, the tap is ignored.
                if (listener != null)
                {
                    listener.onClick(v, user);
                }
            }
        });

        loadImage(context, viewHolder.photoView, user.getThumbnail());
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder
    {
        final View root;
        final ImageView photoView;
        final TextView nameView;
        final TextView messageView;

        public ViewHolder(View view)
        {
            super(view);
            this.root = view.findViewById(R.id.layout);
            this.photoView = (ImageView) view.findViewById(R.id.image);
            this.nameView = (TextView) view.findViewById(R.id.name);
            this.messageView = (TextView) view.findViewById(R.id.distance);
        }
    }

    protected void loadImage(Context context, ImageView view, String url)
    {
        // Loading through the application context means the request is not bound to one activity's
        // lifecycle; the placeholder shows until the thumbnail arrives.
        Glide.with(context.getApplicationContext())
             .load(url)
             .placeholder(R.drawable.placeholder_hi_five)
             .dontAnimate()
             .crossFade()
             .into(view);
    }

    public interface OnUserClickListener
    {
        void onClick(View v, HiFiveUser user);
    }
}
