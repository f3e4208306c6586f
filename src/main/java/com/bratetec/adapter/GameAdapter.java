/*
 * Fills one list with three kinds of row: action buttons, empty-state messages and game cards.
 * Each Row holds its ViewType, and that enum's ordinal is the view type RecyclerView passes back
 * to onCreateViewHolder. There, VIEW_TYPES maps it back to the constant, which inflates its
 * layout. On bind the row's constant casts the holder and fills it. Taps on action rows become new
 * or join challenge callbacks, chosen by the label text, and a tap on a game card's background
 * reports that game.
 */
package com.bratetec.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.biz.formatter.TimestampFormatter;
import com.bratetec.model.Game;
import com.bratetec.model.Player;
import com.bratetec.model.constant.GameStatus;
import com.bratetec.model.constant.GameUserStatus;
import com.bratetec.utility.Common;
import com.bratetec.utility.misc.Crayola;
import com.bratetec.view.OverlappingPhotoLayout;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class GameAdapter extends RecyclerViewAdapter<GameAdapter.Row>
{
	/**
	 * Holds values() so that an ordinal from getItemViewType indexes straight back to its
	 * constant.
	 */
	static final GameAdapter.ViewType[] VIEW_TYPES = GameAdapter.ViewType.values();
	GameAdapter.OnItemClickListener listener;
	/**
	 * Formats both the start time of games not yet started and the time left in running games.
	 */
	TimestampFormatter formatter = TimestampFormatter.GAME_COUNTDOWN;

	public GameAdapter(Context context, List<Row> items)
	{
		super(context, items);
	}

	public void setOnItemClickListener(GameAdapter.OnItemClickListener l)
	{
		this.listener = l;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// For example, a GAME row gives view type 2, and VIEW_TYPES[2] is GAME, which inflates the
		// game layout.
		return VIEW_TYPES[viewType].newViewHolder(inflater, parent);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// The row's own constant binds it; its cast to a holder class holds only because the same
		// constant created that holder in onCreateViewHolder.
		items.get(position).viewType.bindView(holder, this, position);
	}

	@Override
	public int getItemViewType(int position)
	{
		return items.get(position).viewType.ordinal();
	}

	public interface OnItemClickListener
	{
		void onGameClick(View v, Game game);

		void onNewChallengeClick(View v);

		void onJoinChallengeClick(View v);
	}

	/**
	 * Which of action, game or message is used depends on viewType; the short constructors set
	 * only that field and leave the others null or 0.
	 */
	public static class Row
	{
		final String action;
		final int color;
		final Game game;
		final String message;
		final GameAdapter.ViewType viewType;

		/**
		 * An action row shows the label on a background of the given color.
		 */
		public Row(String action, int color)
		{
			this(action, color, null, null, GameAdapter.ViewType.ACTION);
		}

		public Row(Game game)
		{
			this(null, 0, game, null, GameAdapter.ViewType.GAME);
		}

		public Row(String message)
		{
			this(null, 0, null, message, GameAdapter.ViewType.EMPTY);
		}

		/**
		 * bindView reads only the field that matches viewType, and it needs that field to be
		 * non-null: ACTION uses action, EMPTY uses message and GAME uses game.
		 */
		public Row(String action, int color, Game game, String message, GameAdapter.ViewType viewType)
		{
			this.action = action;
			this.color = color;
			this.game = game;
			this.message = message;
			this.viewType = viewType;
		}

		public GameAdapter.ViewType getViewType()
		{
			return viewType;
		}

		public Game getGame()
		{
			return game;
		}

	}

	static class ActionViewHolder extends RecyclerView.ViewHolder
	{
		final TextView actionView;
		final View backgroundView;

		public ActionViewHolder(View itemView)
		{
			super(itemView);
			actionView = (TextView) itemView.findViewById(R.id.action);
			backgroundView = itemView.findViewById(R.id.action_background);
		}
	}

	static class GameViewHolder extends RecyclerView.ViewHolder
	{
		final ImageView iconView;
		final TextView nameView;
		final TextView countDownView;
		final TextView inviteByView;
		final TextView rankView;
		final ImageView backgroundView;
		final OverlappingPhotoLayout photoLayout;

		public GameViewHolder(View itemView)
		{
			super(itemView);
			iconView = (ImageView) itemView.findViewById(R.id.icon);
			nameView = (TextView) itemView.findViewById(R.id.name);
			backgroundView = (ImageView) itemView.findViewById(R.id.background);
			photoLayout = (OverlappingPhotoLayout) itemView.findViewById(R.id.photos);
			countDownView = (TextView) itemView.findViewById(R.id.count_down);
			inviteByView = (TextView) itemView.findViewById(R.id.invited_by);
			rankView = (TextView) itemView.findViewById(R.id.rank);
		}
	}

	static class EmptyViewHolder extends RecyclerView.ViewHolder
	{
		final TextView messageView;

		public EmptyViewHolder(View itemView)
		{
			super(itemView);
			messageView = (TextView) itemView.findViewById(R.id.message);
		}
	}

	public static enum ViewType
	{
		ACTION
				{
					@Override
					final void bindView(RecyclerView.ViewHolder holder, final GameAdapter adapter, int position)
					{
						final GameAdapter.ActionViewHolder viewHolder = (GameAdapter.ActionViewHolder) holder;
						final GameAdapter.Row item = adapter.getItem(position);
						viewHolder.actionView.setText(item.action);
						viewHolder.backgroundView.setBackgroundColor(item.color);
						viewHolder.backgroundView.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								if (adapter.listener != null)
								{
									// The label decides the callback, compared without regard to
									// case; a label that matches neither phrase does nothing when
									// tapped.
									if (item.action.equalsIgnoreCase("Start New Challenge"))
									{
										adapter.listener.onNewChallengeClick(v);
									}
									else if (item.action.equalsIgnoreCase("Join Challenge"))
									{
										adapter.listener.onJoinChallengeClick(v);
									}
								}
							}
						});
					}

					@Override
					final RecyclerView.ViewHolder newViewHolder(LayoutInflater inflater, ViewGroup parent)
					{
						View v = inflater.inflate(R.layout.list_item_game_action, parent, false);
						return new GameAdapter.ActionViewHolder(v);
					}
				},
		EMPTY
				{
					@Override
					final void bindView(RecyclerView.ViewHolder holder, GameAdapter adapter, int position)
					{
						final GameAdapter.EmptyViewHolder viewHolder = (GameAdapter.EmptyViewHolder) holder;
						final GameAdapter.Row item = adapter.getItem(position);
						viewHolder.messageView.setText(item.message);
						// The exact message text picks the background color; any other message
						// gets the third color.
						if (item.message.equals("no active challenges"))
						{
							viewHolder.messageView.setBackgroundColor(Crayola.LEMON_YELLOW);
						}
						else if (item.message.equals("no upcoming challenges"))
						{
							viewHolder.messageView.setBackgroundColor(Crayola.PEACH);
						}
						else
						{
							viewHolder.messageView.setBackgroundColor(Crayola.SHIMMERING_BLUSH);
						}
					}

					@Override
					final RecyclerView.ViewHolder newViewHolder(LayoutInflater inflater, ViewGroup parent)
					{
						View v = inflater.inflate(R.layout.list_item_game_empty, parent, false);
						return new GameAdapter.EmptyViewHolder(v);
					}
				},
		GAME
				{
					@Override
					final void bindView(RecyclerView.ViewHolder holder, final GameAdapter adapter, int position)
					{
						final GameAdapter.GameViewHolder viewHolder = (GameAdapter.GameViewHolder) holder;
						final Game game = adapter.getItem(position).game;
						viewHolder.nameView.setText(game.getName());
						// Both images load through the adapter's Glide at high priority, with
						// every form cached on disk.
						adapter.getGlide()
								.load(game.getBackgroundUrl())
								.priority(Priority.HIGH)
								.dontAnimate()
								.crossFade()
								.diskCacheStrategy(DiskCacheStrategy.ALL)
								.into(viewHolder.backgroundView);
						adapter.getGlide()
								.load(game.getImageUrl())
								.priority(Priority.HIGH)
								.diskCacheStrategy(DiskCacheStrategy.ALL)
								.dontAnimate()
								.crossFade()
								.into(viewHolder.iconView);
						// Every player's thumbnail goes to the photo layout in the order the game
						// lists them.
						List<String> userThumbs = new ArrayList<>();
						// the last player entry that is a pending invitation for the current user
						Player invitation = null;
						for (Player player : game.getPlayers())
						{
							userThumbs.add(player.getThumbUrl());
							if (player.isSelf() && player.getStatus() == GameUserStatus.INVITED)
							{
								invitation = player;
							}
						}
						viewHolder.photoLayout.setImages(userThumbs);
						viewHolder.backgroundView.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								if (adapter.listener != null)
								{
									adapter.listener.onGameClick(v, game);
								}
							}
						});
						// Each branch sets the visibility of both rank and countdown, because a
						// recycled holder may carry the other state.
						GameStatus status = game.getStatus();
						switch (status)
						{
							case NOT_STARTED:
								viewHolder.rankView.setVisibility(View.INVISIBLE);
								viewHolder.countDownView.setVisibility(View.VISIBLE);
								viewHolder.countDownView
										.setText(String.format("starts in %s", adapter.formatter.forUnixTimestamp(game.getStartDate())));
								break;
							case RUNNING:
								viewHolder.rankView.setVisibility(View.VISIBLE);
								viewHolder.countDownView.setVisibility(View.VISIBLE);
								final String timeLeft = adapter.formatter.forUnixTimestamp(game.getEndDate());
								// A formatted end time of exactly "now" is shown as "ended" rather
								// than "now left".
								if (timeLeft.equals("now"))
								{
									viewHolder.countDownView.setText("ended");
								}
								else
								{
									viewHolder.countDownView.setText(String.format("%s left", timeLeft));
								}
								// The rank shows on two lines: the string from Common.getRank,
								// then "place".
								viewHolder.rankView.setText(String.format("%s\nplace", Common.getRank(game.getRank())));
								break;
							case FINISHED:
								viewHolder.rankView.setVisibility(View.VISIBLE);
								viewHolder.countDownView.setVisibility(View.INVISIBLE);
								viewHolder.rankView.setText(String.format("%s\nplace", Common.getRank(game.getRank())));
								break;
							default:
								viewHolder.countDownView.setVisibility(View.INVISIBLE);
								viewHolder.rankView.setVisibility(View.INVISIBLE);
								break;
						}
						// A pending invitation dims the icon, background and photos to 0.2 alpha
						// and shows who sent it; the other branch sets the alpha back to 1 and
						// hides that text, since a recycled holder may still be dimmed.
						if (invitation != null)
						{
							viewHolder.inviteByView.setTextColor(Crayola.SUNBURNT_CYCLOPS);
							viewHolder.inviteByView.setVisibility(View.VISIBLE);
							viewHolder.inviteByView.setText(String.format("invited by %s", invitation.getInvitedBy()));
							viewHolder.iconView.setAlpha(0.2f);
							viewHolder.backgroundView.setAlpha(0.2f);
							viewHolder.photoLayout.setAlpha(0.2f);
						}
						else
						{
							viewHolder.iconView.setAlpha(1f);
							viewHolder.backgroundView.setAlpha(1f);
							viewHolder.photoLayout.setAlpha(1f);
							viewHolder.nameView.setTextColor(Color.WHITE);
							viewHolder.inviteByView.setVisibility(View.GONE);
						}
					}

					@Override
					final RecyclerView.ViewHolder newViewHolder(LayoutInflater inflater, ViewGroup parent)
					{
						View v = inflater.inflate(R.layout.list_item_game, parent, false);
						return new GameAdapter.GameViewHolder(v);
					}
				};

		/**
		 * Casts the holder to the class this constant's newViewHolder creates and fills it from
		 * the row at position.
		 */
		abstract void bindView(RecyclerView.ViewHolder holder, GameAdapter adapter, int position);

		/**
		 * Inflates the layout for this constant's row kind without attaching it to the parent.
		 */
		abstract RecyclerView.ViewHolder newViewHolder(LayoutInflater inflater, ViewGroup parent);
	}
}
