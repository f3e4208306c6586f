/*
 * Binds the clubs screen's views to a presenter. The constructor looks up the activity's list,
 * floating menu, its two buttons and the empty placeholder, then wires the list to a club adapter.
 * registerEventListeners routes clicks to the presenter. setClubs and setSchemeColor feed data in,
 * and the title call is handed on to the activity.
 */
package com.bratetec.app.club.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bratetec.R;
import com.bratetec.app.club.activity.MyClubsActivity;
import com.bratetec.app.club.adapter.ClubAdapter;
import com.bratetec.app.club.presenter.MyClubsPresenter;
import com.bratetec.model.Club;
import com.bratetec.utility.ui.view.recycler.EqualSpacingDecoration;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.util.ArrayList;
import java.util.List;

public class MyClubsUiImpl implements MyClubsUi {

    final MyClubsActivity activity;
    final RecyclerView recyclerView;
    final FloatingActionMenu menu;
    final FloatingActionButton createButton;
    final FloatingActionButton joinButton;
    final View emptyView;
    final ClubAdapter adapter;

    /**
     * Must run after the activity has set its content view, because every view here comes from
     * findViewById on it.
     */
    public MyClubsUiImpl(MyClubsActivity activity) {
        this.activity = activity;

        recyclerView = (RecyclerView) activity.findViewById(R.id.routes_recycler_view);
        menu = (FloatingActionMenu) activity.findViewById(R.id.create_club_menu);
        createButton = (FloatingActionButton) activity.findViewById(R.id.create_button);
        joinButton = (FloatingActionButton) activity.findViewById(R.id.join_button);
        emptyView = activity.findViewById(R.id.empty_view);

        // Starts with an empty list, so rows only appear once setClubs passes a non-empty list.
        adapter = new ClubAdapter(activity, new ArrayList<>());

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new EqualSpacingDecoration(activity, R.dimen.list_spacing));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void registerEventListeners(MyClubsPresenter myClubsPresenter) {
        // Each handler closes the floating menu before forwarding, so the menu is shut whatever
        // the presenter does next. Calling this again replaces the buttons' earlier listeners.
        adapter.setOnItemClickListener((view, position, item) -> {
            menu.close(true);
            myClubsPresenter.onClubItemClick(view, item);
        });

        createButton.setOnClickListener(view -> {
            menu.close(true);
            myClubsPresenter.onCreateClubClick(view);
        });

        joinButton.setOnClickListener(view -> {
            menu.close(true);
            myClubsPresenter.onJoinClubClick(view);
        });
    }

    @Override
    public void setSchemeColor(int schemeColor) {
        adapter.setSchemeColor(schemeColor);
    }

    @Override
    public void setClubs(List<Club> clubs) {
        // An empty list only swaps the list for the placeholder and leaves the adapter's old items
        // in place. A null list throws here.
        if (clubs.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.setItems(clubs);
        }
    }

    @Override
    public void setActionBarTitleAsHome(String title) {
        activity.setActionBarTitleAsHome(title);
    }
}
