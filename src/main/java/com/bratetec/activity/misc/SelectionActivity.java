/*
 * Lists the option strings from the intent and returns the index of the row the user taps.
 * initialize sets a back-navigating action bar with the title and hands the options to
 * OptionAdapter. A tap marks that row as picked, redraws it and calls select, which sets the
 * result and closes the screen with the slide-right transition. The picked index lives in the
 * adapter and starts at NO_POSITION, so no row shows a check mark before a tap.
 */
package com.bratetec.activity.misc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick one of a list of strings. Returns RESULT_OK with the picked position in the
 * int extra "data"; Back returns RESULT_CANCELED.
 */
public class SelectionActivity extends BaseActivity {

    interface Extra {
        String TITLE = "title";
        String OPTIONS = "options";
        String DATA = "data";
    }

    private RecyclerView recyclerView;

    public static Intent newIntent(Context context, String title, ArrayList<String> options) {
        Intent intent = new Intent(context, SelectionActivity.class);
        intent.putExtra(Extra.TITLE, title);
        intent.putStringArrayListExtra(Extra.OPTIONS, options);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection);
        recyclerView = (RecyclerView) findViewById(R.id.a_selection___recycler_view);
        initialize();
    }

    private void initialize() {
        setActionBarWithBackNavigator(getIntent().getStringExtra(Extra.TITLE));
        List<String> options = getIntent().getStringArrayListExtra(Extra.OPTIONS);
        // A missing options extra becomes an empty list, so the screen opens with no rows instead
        // of failing in getItemCount.
        if (options == null) {
            options = new ArrayList<>();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new OptionAdapter(options));
    }

    /**
     * The result is the index into the list passed to newIntent. For example, with options
     * ["a","b","c"] a tap on "b" returns 1.
     */
    private void select(int position) {
        Intent data = new Intent();
        data.putExtra(Extra.DATA, position);
        setResult(RESULT_OK, data);
        endWithSlideRight();
    }

    private class OptionAdapter extends RecyclerView.Adapter<OptionViewHolder> {
        private final List<String> options;
        /**
         * NO_POSITION is -1 and never equals a real position, so onBindViewHolder hides every
         * check mark until a row is tapped.
         */
        private int picked = RecyclerView.NO_POSITION;

        OptionAdapter(List<String> options) {
            this.options = options;
        }

        @Override
        public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_selection, parent, false);
            final OptionViewHolder holder = new OptionViewHolder(view);
            // The listener is set once per holder and reads the position at click time, because
            // one holder is rebound to different rows as the list scrolls.
            holder.container.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                // getAdapterPosition returns NO_POSITION while the holder has no current position,
                // for example during a layout change, and such a tap is ignored.
                if (position != RecyclerView.NO_POSITION) {
                    // The check mark shows on the picked row while the screen closes.
                    picked = position;
                    notifyItemChanged(position);
                    select(position);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(OptionViewHolder holder, int position) {
            holder.textView.setText(options.get(position));
            // INVISIBLE rather than GONE keeps the check mark's space reserved, so a row keeps the
            // same layout whether it is picked or not.
            holder.imageView.setVisibility(position == picked ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public int getItemCount() {
            return options.size();
        }
    }

    /**
     * Looks up the row's views once, in the constructor, so that each bind only sets text and
     * visibility.
     */
    static class OptionViewHolder extends RecyclerView.ViewHolder {
        final View container;
        final ImageView imageView;
        final TextView textView;

        OptionViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.r_selection___container);
            imageView = (ImageView) view.findViewById(R.id.r_selection___image_view);
            textView = (TextView) view.findViewById(R.id.r_selection___text_view);
        }
    }
}
