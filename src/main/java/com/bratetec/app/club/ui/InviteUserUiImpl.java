/*
 * Shows candidate users in a three-column grid, and keeps the selection state in the adapter,
 * which this class only reads back. Item taps go to the activity's presenter along with their
 * position and user. The selected count and the selected ids both come from the adapter's invited
 * id set, so the two always agree.
 */
package com.bratetec.app.club.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.bratetec.R;
import com.bratetec.adapter.RecyclerViewAdapter;
import com.bratetec.app.club.activity.InviteUserActivity;
import com.bratetec.app.club.adapter.InviteUserAdapter;
import com.bratetec.app.common.BaseUi;
import com.bratetec.model.User;
import com.bratetec.utility.ui.view.recycler.MarginItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class InviteUserUiImpl extends BaseUi implements InviteUserUi {
    protected RecyclerView recyclerView;
    protected MaterialProgressBar progressBar;
    protected ActionBar actionBar;
    protected Context context;
    protected InviteUserAdapter adapter;
    public InviteUserUiImpl(@NonNull InviteUserActivity activity) {
        super(activity);
        recyclerView = (RecyclerView) activity.findViewById(R.id.invite_recycler_view);
        progressBar = (MaterialProgressBar) activity.findViewById(R.id.invite_progress_bar);

        actionBar = activity.getSupportActionBar();
        context = activity.getApplicationContext();

        // Three columns per row; for example, nine users fill three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        recyclerView.addItemDecoration(new MarginItemDecoration(R.dimen.spacing_large, activity));
        // Starts with an empty list, so the grid can be drawn before setUsers supplies any data.
        adapter = new InviteUserAdapter(activity, new ArrayList<>());
        adapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener<User>() {
            @Override
            public void onItemClick(View view, int adapterPosition, User item) {
                activity.getInviteUserPresenter().onItemClick(view, adapterPosition, item);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUsers(List<User> users) {
        adapter.setItems(users);
    }

    @Override
    public void showToast(String msg) {
        // A short toast on the activity context, unlike the long application-context toasts on the
        // club forms.
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getSelectedCount() {
        // Counts the adapter's invited id set; because it is a Set, each id is counted at most
        // once.
        return adapter.getInvitedUserIds().size();
    }

    @Override
    public void invalidateOptionsMenu() {
        // Forwards to the activity so Android rebuilds the options menu, for example to reflect a
        // new selected count.
        activity.invalidateOptionsMenu();
    }

    @Override
    public Set<Long> getSelectedIds() {
        return adapter.getInvitedUserIds();
    }
}
