/*
 * Binds LeaderboardUser rows whose colours come from FlagScheme entries indexed by id, with a
 * hi-five button and a dimmed style for users marked dead. The adapter starts with an empty list
 * that is filled later through the inherited list methods. Taps on the hi-five button and on the
 * row container go to this class's own OnItemClickListener. A hi-five tap also raises the user's
 * count in place and, once its animation ends, turns off further hi-fives for that user.
 */
package com.bratetec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.model.FlagScheme;
import com.bratetec.model.LeaderboardUser;
import com.bratetec.utility.ui.Ui;
import com.bratetec.view.HiFiveView;
import com.bratetec.view.LeaderboardUserView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Renders a user row with their LeaderboardUser&Hi Five button
 */
public class LeaderboardUserAdapter extends RecyclerViewAdapter<LeaderboardUser>
{
    private Map<Integer, FlagScheme> schemeMap;
    /**
     * This listener type is the nested interface below, not the inherited generic one, so
     * setOnItemClickListener here is an overload and binding uses only this field.
     */
    private OnItemClickListener listener;

    /**
     * Constructor.
     *
     * @param schemes The flag schemes for each of the users in the list
     */
    public LeaderboardUserAdapter(Context context, List<FlagScheme> schemes)
    {
        super(context, new ArrayList<LeaderboardUser>());
        this.schemeMap = new HashMap<>();
        // Schemes are keyed by id; a later scheme with a repeated id replaces the earlier one.
        for (FlagScheme scheme : schemes)
        {
            this.schemeMap.put(scheme.getId(), scheme);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflates with the context passed to the constructor rather than the parent's.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_leaderboard_user, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ViewHolder viewHolder = (ViewHolder) holder;

        final LeaderboardUser user = items.get(position);
        viewHolder.userView.setUser(items.get(position));
        final HiFiveView hiFiveView = viewHolder.userView.getHiFiveView();
        final FlagScheme scheme = this.schemeMap.get(user.getFlagScheme());
        // When the user's scheme id has no entry, neither the button colour nor the container
        // background is set in this call.
        if (scheme != null)
        {
            hiFiveView.setHiFiveColor(scheme.getColorB());
            Ui.setBackgroundColor(viewHolder.userView.getContainer(), scheme.getColorA());
        }

        if (user.isCanHiFive())
        {
            hiFiveView.enableHiFive();
            hiFiveView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (listener != null)
                    {
                        // Order matters here: the listener sees the count before the increment,
                        // then the animation shows the new total (for example 2 becomes 3).
                        // canHiFive is cleared only when the animation ends, so a later rebind
                        // shows the disabled state.
                        listener.onHiFiveClick(v, user);
                        user.setHiFivesToday(user.getHiFivesToday() + 1);
                        hiFiveView.animateHiFive(user.getHiFivesToday(), new HiFiveView.OnAnimationEndListener()
                        {
                            @Override
                            public void onEnd(View view)
                            {
                                user.setCanHiFive(false);
                            }
                        });
                    }
                }
            });
        }
        else
        {
            hiFiveView.disableHiFive();
        }
        viewHolder.userView.getContainer().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (listener != null)
                {
                    listener.onItemClick(v, user);
                }
            }
        });

        // Both branches set alpha and visibility, so a recycled row that last showed a dead user
        // is restored to full opacity with the message hidden.
        if (user.isDead())
        {
            viewHolder.userView.setAlpha(0.5f);
            viewHolder.deadMessageView.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.userView.setAlpha(1f);
            viewHolder.deadMessageView.setVisibility(View.GONE);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder
    {
        final LeaderboardUserView userView;
        final TextView deadMessageView;

        public ViewHolder(View view)
        {
            super(view);
            this.userView = (LeaderboardUserView) view.findViewById(R.id.user_view);
            this.deadMessageView = (TextView) view.findViewById(R.id.dead_message);
        }
    }

    public interface OnItemClickListener
    {
        void onItemClick(View view, LeaderboardUser user);

        void onHiFiveClick(View v, LeaderboardUser user);
    }
}
