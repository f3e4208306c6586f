/*
 * Shows friends as UserCardView cards on top of SimpleRecyclerViewAdapter, which supplies the
 * items list and the click listener. Each bind puts a Friend into its card and sends taps to that
 * listener along with the position and friend.
 */
package com.bratetec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bratetec.model.Friend;
import com.bratetec.view.UserCardView;

import java.util.List;

public class FriendsAdapter extends SimpleRecyclerViewAdapter<Friend>
{
	public static final String TAG = UserAdapter.class.getSimpleName();

	public FriendsAdapter(Context context, List<Friend> items)
	{
		super(context, items);
	}

	@Override
	public View newView(Context context)
	{
		return new UserCardView(context);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
	{
		final Friend user = items.get(position);
		final UserCardView userCardView = (UserCardView) holder.itemView;
		userCardView.setUser(user);
		// The click listener is replaced on every bind, so a recycled card reports its current
		// friend; the position is the one captured when the card was bound.
		userCardView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (listener != null)
				{
					listener.onClick(view, position, user);
				}
			}
		});
	}
}
