/*
 * Lists days for the user to pick one, with a check mark on the selected row. Each row's header
 * and sub header come from the day's period, which formats the day's date into a minority and a
 * majority label. A click stores the adapter position, refreshes all rows and notifies the item
 * click listener. Replacing the items resets the choice to the first row.
 */
package com.bratetec.app.feed.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.adapter.RecyclerViewAdapter;
import com.bratetec.model.ui.Day;

import java.util.List;

import org.joda.time.DateTime;

public class DaySelectionAdapter extends RecyclerViewAdapter<Day> {

    private static final String[] WEEK_DAYS = {"MON", "TUE", "WED", "THU", "FRI", "SAR", "SUN"};
    private static final String[] MONTHS = {"JANUARY", "FEBRUARY", "MARCH", "APRIL", "MAY", "JUNE", "JULY", "AUGUST", "SEPTEMBER", "OCTOBER", "NOVEMBER", "DECEMBER" };

    /**
     * Index of the checked row. It is 0, the first day, at start and again after every setItems.
     */
    int selectedPosition = 0;

    public DaySelectionAdapter(Context context, List<Day> items) {
        super(context, items);
    }

    @Override public void setItems(List<Day> items) {
        // Reset before the new list is handed on, so an index from the old list is never applied
        // to the new one. For example, index 5 kept after a swap to a three-day list would leave
        // no row checked.
        selectedPosition = 0;
        super.setItems(items);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_day_selection, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The position is read at click time because holders are recycled. NO_POSITION
                // means the holder is no longer bound to a row, so the click is ignored.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                    if (itemClickListener != null) itemClickListener.onItemClick(v, position, items.get(position));
                }
            }
        });
        return holder;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder h, int i) {
        ViewHolder holder = (ViewHolder) h;

        Day day = items.get(i);
        DateTime dt = day.getDate();
        // The period attached to each day decides how its date is shown. Minority fills the header
        // and majority fills the sub header.
        String minority = day.getPeriod().minority(dt);
        String majority = day.getPeriod().majority(dt);

        holder.header.setText(minority);
        holder.subHeader.setText(majority);

        // Both visibility branches are needed so a recycled holder does not keep the check mark
        // from its previous row.
        if (i == selectedPosition) {
            holder.check.setVisibility(View.VISIBLE);
        } else {
            holder.check.setVisibility(View.INVISIBLE);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView header;
        final TextView subHeader;
        final View check;

        public ViewHolder(View v) {
            super(v);
            header = (TextView) v.findViewById(R.id.day_header);
            subHeader = (TextView) v.findViewById(R.id.day_sub_header);
            check = v.findViewById(R.id.day_check);
        }
    }
}
