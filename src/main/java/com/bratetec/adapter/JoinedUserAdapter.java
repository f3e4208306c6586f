/*
 * ListView-style adapter that shows each JoinedUser's name and thumbnail. It reuses inflated rows
 * by keeping their child views in a holder stored as the row's tag. Image loading and the entry
 * animation are handed to inherited helpers.
 */
package com.bratetec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.model.JoinedUser;

import java.util.List;

public class JoinedUserAdapter extends BaseListAdapter<JoinedUser>
{
    public static final String TAG = UserAdapter.class.getSimpleName();

    public JoinedUserAdapter(List<JoinedUser> users)
    {
        super(users);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup)
    {
        final JoinedUserAdapter.ViewHolder holder;
        Context context = viewGroup.getContext();

        // Inflate only when the list offers no recycled row; a recycled row already carries its
        // holder, so findViewById runs once per row rather than on every bind.
        if (view == null)
        {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_user_joined, viewGroup, false);
            holder = new JoinedUserAdapter.ViewHolder(view);
            view.setTag(holder);
        }
        else
        {
            holder = (JoinedUserAdapter.ViewHolder) view.getTag();
        }

        JoinedUser user = this.items.get(position);
        holder.nameView.setText(user.getDisplayName());
        loadImage(context, holder.photoView, user.getThumbnailUrl());

        // Called on each bind with the row's position, recycled rows included.
        playEnterAnimation(view, position);

        return view;
    }

    static class ViewHolder
    {
        final ImageView photoView;
        final TextView nameView;

        public ViewHolder(View view)
        {
            this.photoView = (ImageView) view.findViewById(R.id.joined_user_image);
            this.nameView = (TextView) view.findViewById(R.id.joined_user_name);
        }
    }
}
