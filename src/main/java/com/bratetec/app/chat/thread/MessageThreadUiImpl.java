/*
 * Wraps the thread screen's views: a vertical RecyclerView with spacing between rows, backed by
 * the thread adapter, and a progress bar. Row taps are routed to the presenter given in
 * registerEvents.
 */
package com.bratetec.app.chat.thread;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.app.common.BaseUi;
import com.bratetec.model.MessageThread;
import com.bratetec.utility.ui.view.recycler.SpacingItemDecoration;

import java.util.List;

public class MessageThreadUiImpl extends BaseUi implements MessageThreadUi {

    final MessageThreadAdapter adapter;

    final RecyclerView threads;
    final ProgressBar progress;

    /**
     * The activity's content view must already be set, or the lookups by id find nothing.
     */
    public MessageThreadUiImpl(final BaseActivity activity) {
        super(activity);

        progress = (ProgressBar) activity.findViewById(R.id.progress);
        threads = (RecyclerView) activity.findViewById(R.id.threads);

        threads.setLayoutManager(new LinearLayoutManager(activity));
        threads.addItemDecoration(new SpacingItemDecoration(activity, R.dimen.dimen_spacing_half));

        adapter = new MessageThreadAdapter(activity);

        threads.setAdapter(adapter);
    }

    @Override
    public void setMessageThreads(List<MessageThread> threads) {
        adapter.setItems(threads);
    }

    @Override
    public void registerEvents(MessageThreadPresenter presenter) {
        // Until this runs, the adapter has no listener, and row taps do nothing.
        adapter.setOnItemClickListener((view, position, item) ->
                presenter.onThreadItemClick(view, position, item));
    }

    @Override
    public void showProgress(final boolean show) {
        // GONE is used rather than INVISIBLE, so the hidden bar takes no layout space.
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
