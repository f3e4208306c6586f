/*
 * Lists a game's players together with action rows in one RecyclerView, using three row kinds: an
 * action text line, an invite row for the current user with join and ignore buttons, and a plain
 * player row with a status label. Each Row carries its ViewType, and the enum constants both
 * inflate the holder and bind it. getItemViewType returns the constant's ordinal,
 * onCreateViewHolder maps that ordinal back through VIEW_TYPES, and onBindViewHolder calls the
 * row's bindView. Clicks go to the single OnItemClickListener, which is read when the click
 * happens.
 */
package com.bratetec.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.model.Player;
import com.bratetec.model.constant.GameUserStatus;
import com.bratetec.utility.ui.view.CircleImageView;
import com.bratetec.view.RoundedOutlineButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.Priority;

import java.util.List;

public class GameUserAdapter extends RecyclerViewAdapter<GameUserAdapter.Row> {
    /**
     * Cached because values() builds a new array on each call; it is indexed by the ordinal that
     * getItemViewType returns.
     */
    static final ViewType[] VIEW_TYPES = ViewType.values();
    /**
     * Package-private so the enum constants can reach it. They read it at click time, so a
     * listener set after binding still receives clicks, and a null one silences them.
     */
    GameUserAdapter.OnItemClickListener listener;

    /**
     * The join and invite callbacks without a user come from action rows. The overloads with
     * position and player come from the invite row, and onItemClick comes from the invite and
     * player rows.
     */
    public interface OnItemClickListener {
        void onJoinClick(View view);
        void onInviteClick(View view);
        void onJoinClick(View view, int position, Player user);
        void onIgnoreClick(View view, int position, Player user);
        void onItemClick(View view, Player user);
    }

    /**
     * Each constant pairs a layout with its holder class and binding code; newViewHolder and
     * bindView must agree on the holder type, since bindView casts it.
     */
    public static enum ViewType {
        ACTION {
            @Override
            final RecyclerView.ViewHolder newViewHolder(LayoutInflater inflater, ViewGroup parent) {
                View view = inflater.inflate(R.layout.item_game_user_action, parent, false);
                return new ActionViewHolder(view);
            }

            @Override
            final void bindView(RecyclerView.ViewHolder holder, final GameUserAdapter adapter, int
                    position) {
                // The inflated action layout's root is itself the TextView, which is why the
                // holder's itemView is cast directly.
                TextView actionView = (TextView) ((ActionViewHolder) holder).itemView;
                final Row row = adapter.getItem(position);
                actionView.setText(row.action);
                actionView.setTextColor(row.color);
                actionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapter.listener != null) {
                            // The handler is chosen by comparing the shown text, ignoring case,
                            // against two fixed labels. Any other text makes the row do nothing on
                            // tap, so a change of label must be matched here.
                            if(row.action.equalsIgnoreCase("+ join game")){
                                adapter.listener.onJoinClick(v);
                            }else if(row.action.equalsIgnoreCase("+ invite your friends to this challenge")){
                                adapter.listener.onInviteClick(v);
                            }
                        }
                    }
                });
            }
        },
        INVITE {
            @Override
            final RecyclerView.ViewHolder newViewHolder(LayoutInflater inflater, ViewGroup parent) {
                View view = inflater.inflate(R.layout.item_game_user_invite, parent, false);
                return new InviteViewHolder(view);
            }

            @Override
            final void bindView(RecyclerView.ViewHolder holder, final GameUserAdapter adapter, final int
                    position) {
                InviteViewHolder vh = (InviteViewHolder) holder;

                final Row row = adapter.getItem(position);
                final Player user = row.user;
                vh.nameView.setText(user.getDisplayName());

                RequestManager glide = Glide.with(adapter.getContext());
                // Dims the invite row's photo to half opacity; the player row does not touch
                // alpha.
                vh.photoView.setAlpha(0.5f);

                glide.load(user.getThumbUrl()).priority(Priority.HIGH)
                        .dontAnimate().placeholder(R.drawable.ic_image_black_24px).crossFade()
                        .into(vh.photoView);

                vh.joinButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapter.listener != null) {
                            // Passes the position captured at this bind, not one looked up at
                            // click time.
                            adapter.listener.onJoinClick(v, position, user);
                        }
                    }
                });

                vh.ignoreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapter.listener != null) {
                            adapter.listener.onIgnoreClick(v, position, user);
                        }
                    }
                });
                vh.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapter.listener != null) {
                            adapter.listener.onItemClick(v, user);
                        }
                    }
                });
            }
        },
        USER {
            @Override
            final RecyclerView.ViewHolder newViewHolder(LayoutInflater inflater, ViewGroup parent) {
                View view = inflater.inflate(R.layout.item_game_user, parent, false);
                return new GameUserViewHolder(view);
            }

            @Override
            final void bindView(RecyclerView.ViewHolder holder, final GameUserAdapter adapter, final int
                    position){
                GameUserViewHolder vh = (GameUserViewHolder) holder;

                Row row = adapter.getItem(position);
                final Player user = row.user;
                // With a bio the label reads as "name - bio"; TextUtils.isEmpty also treats a null
                // bio as empty, so then only the display name shows.
                if (TextUtils.isEmpty(user.getBio())) {
                    vh.nameView.setText(user.getDisplayName());
                } else {
                    vh.nameView.setText(String.format("%s - %s", user.getDisplayName(),
                            user.getBio()));
                }

                adapter.getGlide()
                        .load(user.getThumbUrl())
                        .priority(Priority.HIGH)
                        .dontAnimate().crossFade()
                        .placeholder(R.drawable.ic_image_black_24px)
                        .into(vh.photoView);

                // Only INVITED and JOINED set the label. For any other status, the label is
                // cleared.
                if(user.getStatus()==GameUserStatus.INVITED){
                    vh.statusView.setTextColor(Color.YELLOW);
                    vh.statusView.setText("invited");
                }else if(user.getStatus()==GameUserStatus.JOINED){
                    vh.statusView.setTextColor(Color.GREEN);
                    vh.statusView.setText("joined");
                }else{
                    vh.statusView.setText("");
                }

                vh.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapter.listener != null) {
                            adapter.listener.onItemClick(v, user);
                        }
                    }
                });
            }
        },;

        /**
         * Called from onCreateViewHolder with the constant picked by ordinal; the holder it
         * returns is later passed to bindView of the same constant.
         */
        abstract RecyclerView.ViewHolder newViewHolder(LayoutInflater inflater, ViewGroup parent);

        /**
         * The position indexes the adapter's items, and the row is fetched again inside each
         * implementation through adapter.getItem.
         */
        abstract void bindView(RecyclerView.ViewHolder holder, GameUserAdapter adapter, int position);
    }

    /**
     * Holds no child references because the whole item view is the TextView.
     */
    static class ActionViewHolder extends RecyclerView.ViewHolder {
        public ActionViewHolder(View textView) {
            super(textView);
        }
    }

    static class GameUserViewHolder extends RecyclerView.ViewHolder {
        final View root;
        final CircleImageView photoView;
        final TextView nameView;
        final TextView statusView;

        public GameUserViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in item_game_user; a missing one leaves the field null and the
            // later bind fails on it.
            root = itemView.findViewById(R.id.item_game_user);
            photoView = (CircleImageView) itemView.findViewById(R.id.r_game_user___photo);
            nameView = (TextView) itemView.findViewById(R.id.r_game_user___name);
            statusView = (TextView) itemView.findViewById(R.id.status);
        }
    }

    static class InviteViewHolder extends RecyclerView.ViewHolder {
        final View root;
        final CircleImageView photoView;
        final TextView nameView;
        final RoundedOutlineButton joinButton, ignoreButton;

        public InviteViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.item_game_user_invite);
            photoView = (CircleImageView) itemView.findViewById(R.id.r_game_user_invite___photo);
            nameView = (TextView) itemView.findViewById(R.id.r_game_user_invite___name);
            joinButton = (RoundedOutlineButton) itemView.findViewById(R.id.join);
            ignoreButton = (RoundedOutlineButton) itemView.findViewById(R.id.ignore);
        }
    }

    public GameUserAdapter(Context context, List<GameUserAdapter.Row> items) {
        super(context, items);
    }

    public void setOnItemClickListener(GameUserAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The viewType is the ordinal from getItemViewType; for example, 2 maps to USER, the third
        // constant.
        return VIEW_TYPES[viewType].newViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GameUserAdapter.Row row = items.get(position);
        row.viewType.bindView(holder, this, position);
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView hands this ordinal back to onCreateViewHolder, so it keys holder reuse by
        // row kind.
        return items.get(position).viewType.ordinal();
    }

    /**
     * Either an action row, with text and colour and no player, or a player row, with no text and
     * colour 0.
     */
    public static class Row {
        final String action;
        final int color;
        final Player user;
        /**
         * Not final because the player constructor sets it after delegating.
         */
        GameUserAdapter.ViewType viewType;

        public Row(String action, int color) {
            this(action, color, null, GameUserAdapter.ViewType.ACTION);
        }

        public Row(Player user) {
            this(null, 0, user, GameUserAdapter.ViewType.USER);
            // Only the current user's own invited entry becomes an INVITE row with join and ignore
            // buttons. Other invited players, and the user in any other status, get a plain USER
            // row. The user must be non-null, since getStatus is called on it.
            if (user.getStatus() == GameUserStatus.INVITED && user.isSelf()) {
                this.viewType = GameUserAdapter.ViewType.INVITE;
            } else {
                this.viewType = GameUserAdapter.ViewType.USER;
            }
        }

        private Row(String action, int color, Player user, GameUserAdapter.ViewType viewType) {
            this.action = action;
            this.color = color;
            this.user = user;
            this.viewType = viewType;
        }
    }


}
