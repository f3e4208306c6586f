/*
 * A self-inflating panel that shows a selectable list of clubs with close and share icons. It
 * reports all three kinds of click through one listener interface. Callers push data with setClubs
 * and setColorScheme, and register a ClubSelectionView.OnClickListener to receive the clicks.
 */
package com.bratetec.app.club.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bratetec.R;
import com.bratetec.app.club.adapter.ClubSelectionAdapter;
import com.bratetec.model.Club;
import com.bratetec.utility.ui.view.recycler.EqualSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class ClubSelectionView extends LinearLayout {

    final RecyclerView recyclerView;
    final ImageView closeButton;
    final ImageView shareButton;
    final ClubSelectionAdapter adapter;

    private ClubSelectionView.OnClickListener listener;

    /**
     * Both shorter constructors chain to the three-argument one, so all setup happens there
     * whether the view is built in code or inflated from XML.
     */
    public ClubSelectionView(Context context) {
        this(context, null);
    }

    public ClubSelectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClubSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates the layout with this view as its parent and attaches it, so the findViewById
        // calls below search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_club_selection, this);

        recyclerView = (RecyclerView) findViewById(R.id.items_recycler_view);
        closeButton = (ImageView) findViewById(R.id.close_button);
        shareButton = (ImageView) findViewById(R.id.share_button);

        adapter = new ClubSelectionAdapter(context, new ArrayList<>());

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new EqualSpacingDecoration(context, R.dimen.card_margin_s));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // Each handler reads the listener field at click time and does nothing while it is null. A
        // listener set or replaced after construction therefore takes effect on the next click.
        adapter.setOnItemClickListener((view, position, item) -> {
            if (listener != null) listener.onClubItemClick(view, item);
        });

        closeButton.setColorFilter(ContextCompat.getColor(context, R.color.primary_text));
        closeButton.setOnClickListener(view -> {
            if (listener != null) listener.onCloseButtonClick(view);
        });

        shareButton.setColorFilter(ContextCompat.getColor(context, R.color.primary_text));
        shareButton.setOnClickListener(view -> {
            if (listener != null) listener.onShareButtonClick(view);
        });
    }

    /**
     * This overloads View.setOnClickListener rather than overriding it, because the parameter is
     * this class's own interface. Passing null silences all three callbacks.
     */
    public void setOnClickListener(ClubSelectionView.OnClickListener listener) {
        this.listener = listener;
    }

    public void setClubs(List<Club> clubs) {
        adapter.setItems(clubs);
    }

    public void setColorScheme(int colorScheme) {
        adapter.setSchemeColor(colorScheme);
    }

    public ImageView getShareButton() {
        return shareButton;
    }

    /**
     * Receives a tapped club together with its row view, and taps on the close and share icons
     * with the icon view.
     */
    public interface OnClickListener {
        void onClubItemClick(View view, Club club);
        void onCloseButtonClick(View view);
        void onShareButtonClick(View view);
    }
}
