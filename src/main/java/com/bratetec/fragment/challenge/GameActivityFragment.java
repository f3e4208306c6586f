/*
 * Shows a game's activity feed. The game read from the ".game" argument in onCreate supplies the
 * blurred background URL and the id whose activity list is fetched once the view exists. The
 * adapter starts out empty and is refilled when the request emits. Tapping a photo in a row opens
 * that user's profile through the hosting BaseActivity.
 */
package com.bratetec.fragment.challenge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.adapter.GameActivityAdapter;
import com.bratetec.fragment.main.BaseFragment;
import com.bratetec.model.Game;
import com.bratetec.model.GameActivity;
import com.bratetec.utility.rx.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;

public class GameActivityFragment extends BaseFragment {

    private ImageView backgroundView;
    private RecyclerView recyclerView;

    private Game game;

    GameActivityAdapter adapter;

    public static GameActivityFragment newInstance() {
        return new GameActivityFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The game must be present as a Parcelable under ".game" before onCreate, because
        // onViewCreated dereferences it without a null check.
        game = getArguments().getParcelable(".game");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_game_activity, container, false);

        backgroundView = (ImageView) rootView.findViewById(R.id.background);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        // Starting from an empty list lets the RecyclerView be attached and laid out before any
        // data has arrived.
        adapter = new GameActivityAdapter(getContext(), new ArrayList<>());
        // The row's activity supplies the user id, so the profile opened is the one whose photo
        // was tapped, not the current user's.
        adapter.setOnPhotoClickListener((view, activity) -> ((BaseActivity) getActivity()).launchProfileActivity(activity.getUserId()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        loadBlurBackground(backgroundView, game.getBackgroundUrl());
        loadActivity(game.getId());
    }

    /**
     * Each list the request emits is passed straight to adapter.setItems, so the adapter must
     * already exist; this is only safe to call after onViewCreated has built it.
     */
    public void loadActivity(long gameId) {
        collect(gameResource.getGameActivity(gameId).subscribe(new SimpleSubscriber<List<GameActivity>>() {
            @Override public void onNext(List<GameActivity> activities) {
                adapter.setItems(activities);
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
