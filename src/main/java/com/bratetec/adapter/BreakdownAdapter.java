/*
 * Renders a list that mixes date headers with activity rows. Each Row holds either a header string
 * or a MyActivity. Its getType result drives both getItemViewType and onCreateViewHolder, so
 * header positions get a HeaderViewHolder and activity positions get a ViewHolder. Item holders
 * format their text with the PropertyFormatter that the constructor fetches from Injector,
 * reaching it through the adapter passed to bindView.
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
import com.bratetec.biz.formatter.PropertyFormatter;
import com.bratetec.model.MyActivity;
import com.bratetec.model.UserPreferences;
import com.bratetec.model.constant.SportResources;
import com.bratetec.module.Injector;

import java.util.List;

public class BreakdownAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * These are the values Row.getType returns; onCreateViewHolder treats any type other than
	 * TYPE_HEADER as an item.
	 */
	private static final int TYPE_HEADER = 0;
	private static final int TYPE_ITEM   = 1;

	public static final String TAG = UserAdapter.class.getSimpleName();

	private OnItemClickListener listener;
	private Context context;
	private List<Row> items;

	PropertyFormatter formatter;

	public BreakdownAdapter(Context context, List<Row> items) {
		this.context = context;
		this.items = items;
		// Fetched once per adapter; ViewHolder.bindView reads it through the adapter reference it
		// receives.
		formatter = Injector.$().getPropertyFormatter();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).getType();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
		LayoutInflater inflater = LayoutInflater.from(context);
		return viewType == TYPE_HEADER ?
				new HeaderViewHolder(inflater.inflate(R.layout.listheader_breakdown, parent, false)) :
				new ViewHolder(inflater.inflate(R.layout.listitem_breakdown, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final Row row = items.get(position);
		// The cast matches the holder built in onCreateViewHolder, because both decisions come
		// from the same Row.getType value for this position.
		if (row.getType() == TYPE_HEADER) {
			((HeaderViewHolder) holder).bindView(row);
		} else {
			((ViewHolder) holder).bindView(this, row);
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * getType checks only whether header is non-null, so a Row built from a null header string
	 * counts as an item row.
	 */
	public static class Row {

		final MyActivity activity;
		final String header;

		public Row(String header) {
			this.header = header;
			this.activity = null;
		}

		public Row(MyActivity activity) {
			this.activity = activity;
			this.header = null;
		}

		public MyActivity getActivity() {
			return activity;
		}

		public String getHeader() {
			return header;
		}

		public int getType() {
			return header != null ? TYPE_HEADER : TYPE_ITEM;
		}

	}

	public static class HeaderViewHolder extends RecyclerView.ViewHolder {

		final TextView dateView;

		public HeaderViewHolder(View view) {
			super(view);
			dateView = (TextView) view.findViewById(R.id.date);
		}

		public void bindView(Row row) {
			dateView.setText(row.getHeader());
		}
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		final ImageView iconView;
		final TextView flavorView;
		final TextView stepView;
		final TextView distanceView;
		final TextView pointsView;
		final TextView serviceView;

		public ViewHolder(View view) {
			super(view);
			iconView = (ImageView) view.findViewById(R.id.icon);
			flavorView = (TextView) view.findViewById(R.id.flavor);
			stepView = (TextView) view.findViewById(R.id.steps);
			distanceView = (TextView) view.findViewById(R.id.distance);
			pointsView = (TextView) view.findViewById(R.id.points);
			serviceView = (TextView) view.findViewById(R.id.service);
		}

		public void bindView(BreakdownAdapter adapter, Row row) {
			MyActivity activity = row.getActivity();

			flavorView.setText(adapter.formatter.forActivityType(activity.getType(), PropertyFormatter.Rule.SPORT_ONLY));
			pointsView.setText(String.format("%s points", adapter.formatter.forNumber(activity.getPoints())));
			serviceView.setText(String.format("added by %s", activity.getService()));
			iconView.setImageResource(SportResources.getIcon(activity.getType()));

			// Cleared first because a recycled holder still shows the previous activity's text,
			// and the calories part below appends to whatever is already there. For example, with
			// steps 1200 and calories 80 the line becomes the formatted steps, " steps" and five
			// spaces, then the formatted calories and " calories". With zero steps, only the
			// calories part remains.
			stepView.setText("");
			boolean visible = false;
			if (activity.getSteps() > 0) {
				visible = true;
				stepView.setText(String.format("%s steps     ", adapter.formatter.forNumber(activity.getSteps())));
			}
			if (activity.getCalories() > 0) {
				visible = true;
				stepView.setText(String.format("%s%s calories", stepView.getText().toString(), adapter.formatter.forNumber(activity.getCalories())));
			}
			// When neither count is positive the line is set to GONE, so it takes no space in the
			// row.
			if(visible) {
				stepView.setVisibility(View.VISIBLE);
			} else {
				stepView.setVisibility(View.GONE);
			}

			// Follows the same pattern as the steps line: it is reset for recycled holders, then
			// distance and minutes are added only when positive.
			distanceView.setText("");
			visible = false;
			if (activity.getDistance() > 0) {
				visible = true;
				distanceView.setText(String.format("%s     ", adapter.formatter.forDistance(activity.getDistance())));
			}
			if (activity.getMinutes() > 0) {
				visible = true;
				distanceView.setText(String.format("%s%s minutes", distanceView.getText().toString(), adapter.formatter.forNumber(activity.getMinutes())));
			}
			if(visible) {
				distanceView.setVisibility(View.VISIBLE);
			} else {
				distanceView.setVisibility(View.GONE);
			}
		}
	}

	public interface OnItemClickListener {
		void onClick(View view, UserPreferences user);
	}

}
