/*
 * Shows Game items, each in a GameView built in code rather than inflated. Every game is drawn
 * with the same GameView.Type, which is given to the constructor. Each bind sets a click handler
 * that hands that game to the listener if one is set, then passes the game and the type to the
 * view.
 */
package com.bratetec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bratetec.model.Game;
import com.bratetec.view.GameView;

import java.util.List;

public class ChallengeAdapter extends RecyclerViewAdapter<Game> {

	private OnItemClickListener listener;
	private GameView.Type type;

	public ChallengeAdapter(Context context, List<Game> items, GameView.Type type) {
		super(context, items);
		this.type = type;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// viewType is ignored; every row is a new GameView created with the inherited context.
		return new ViewHolder(new GameView(context));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final Game game = items.get(position);
		GameView itemView = (GameView) holder.itemView;
		// The handler is replaced on every bind, so a recycled view always reports the game it
		// currently shows.
		itemView.setOnClickListener((view) -> {
			if (listener != null) {
				listener.onClick(view, game);
			}
		});
		itemView.setGame(game, type);
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		public ViewHolder(View view) {
			super(view);
		}

	}

	public interface OnItemClickListener {
		void onClick(View view, Game game);
	}

}
