/*
 * Shows a full-screen dialog for finding users by the text typed in a search field. Each change is
 * debounced, turned into a userResource.searchUsers request, and switchMap drops the earlier
 * request once newer text arrives, so only the latest query fills the grid. Results replace the
 * adapter's items and are laid out three per row, and tapping one opens that user's profile. The
 * subscription is handed to collect. Window size and animation are set in onActivityCreated, and
 * the size again in onStart.
 */
package com.bratetec.fragment.friend;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.bratetec.R;
import com.bratetec.activity.profile.ProfileActivity;
import com.bratetec.adapter.SimpleRecyclerViewAdapter;
import com.bratetec.adapter.UsersAdapter;
import com.bratetec.fragment.BaseDialogFragment;
import com.bratetec.model.UserPreferences;
import com.bratetec.model.collection.Users;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.utility.ui.view.recycler.MarginItemDecoration;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class SearchFriendDialogFragment extends BaseDialogFragment
{
    public static final String TAG = SearchFriendDialogFragment.class.getSimpleName();

    private RecyclerView recyclerView;
    private EditText searchView;

    /**
     * Created in onViewCreated and read by the search subscriber, which replaces its items with
     * each result.
     */
    UsersAdapter adapter;

    public static SearchFriendDialogFragment newInstance() {
        return new SearchFriendDialogFragment();
    }

    public SearchFriendDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.AppTheme_Fragment_Animation_BottomToTop;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The dialog is shown in onStart, so the full-screen size is applied again here; the
            // null check covers a fragment that is not showing as a dialog.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_search_friend, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);
        searchView = (EditText) rootView.findViewById(R.id.search);

        return rootView;
    }

    /**
     * Uses the host activity both as the context for the profile intent and to start it.
     */
    final void launchProfileActivity(Long userId) {
        getActivity().startActivity(ProfileActivity.newIntent(getActivity(), userId));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // remove title
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);

        // show results
        adapter = new UsersAdapter(getActivity(), new ArrayList<UserPreferences>());
        adapter.setOnItemClickListener(new SimpleRecyclerViewAdapter.OnItemClickListener<UserPreferences>() {

            @Override
            public void onClick(View clickedView, int position, UserPreferences user) {
                launchProfileActivity(user.getId());
            }
        });

        // Fixed size tells RecyclerView that item changes do not alter its own bounds, so it can
        // skip a full relayout when results arrive.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // the decoration takes the dimension resource id
        recyclerView.addItemDecoration(new MarginItemDecoration(R.dimen.no_padding, getContext()));

        recyclerView.setAdapter(adapter);

        // listen to text changes
        Observable<CharSequence> observableText = RxTextView.textChanges(searchView)
                .debounce(150, TimeUnit.MILLISECONDS);
        // switchMap unsubscribes from the previous search when a new query arrives, so a slow
        // older response cannot overwrite newer results.
        Observable<Users> observableUsers = observableText.switchMap(new Func1<CharSequence, Observable<Users>>() {
            @Override
            public Observable<Users> call(CharSequence text) {
                return userResource.searchUsers(text.toString());
            }
        });
        // Only onNext is overridden; error handling is left to SimpleSubscriber.
        collect(observableUsers.subscribe(new SimpleSubscriber<Users>() {
            @Override
            public void onNext(Users users) {
                adapter.setItems(users);
            }
        }));
    }
}
