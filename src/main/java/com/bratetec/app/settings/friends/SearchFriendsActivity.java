/*
 * Shows a three-column grid of users matching the text typed into a search field, and opens a
 * user's profile when a cell is tapped. Text changes are debounced, and each query goes to
 * userResource.searchUsers. The latest result replaces the adapter's items, and the whole stream's
 * subscription is handed to collect.
 */
package com.bratetec.app.settings.friends;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.adapter.SimpleRecyclerViewAdapter;
import com.bratetec.adapter.UsersAdapter;
import com.bratetec.model.UserPreferences;
import com.bratetec.model.collection.Users;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.utility.ui.view.recycler.MarginItemDecoration;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class SearchFriendsActivity extends BaseActivity {
  public static final String TAG = SearchFriendsActivity.class.getSimpleName();

  private RecyclerView recyclerView;
  private EditText searchView;
  UsersAdapter adapter;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_friend);
    recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    searchView = (EditText) findViewById(R.id.inputText);
    initialize();
  }

  public void initialize() {
    this.setActionBarTitleAsHome("Search Friends");
    // The adapter starts with an empty list and is filled only by search results.
    adapter = new UsersAdapter(this, new ArrayList<>());
    adapter.setOnItemClickListener(new SimpleRecyclerViewAdapter.OnItemClickListener<UserPreferences>() {
      @Override public void onClick(View v, int pos, UserPreferences model) {
        // A tap opens the profile for that cell's user id.
        launchProfileActivity(model.getId());
      }
    });

    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    recyclerView.addItemDecoration(new MarginItemDecoration(R.dimen.item_margin_large, this));
    recyclerView.setAdapter(adapter);

    // Search as the user types; switchMap drops results of outdated queries
    Subscription sub = RxTextView.textChanges(searchView)
        .debounce(150, TimeUnit.MILLISECONDS)
        .switchMap(new Func1<CharSequence, Observable<Users>>() {
          // Reached only after 150 ms pass with no further edit, so quickly typing "abc" sends one
          // query, for "abc". textChanges also emits the field's current text when subscribed, so
          // a search runs at once for the starting text. A failed search becomes an empty stream,
          // so the error neither reaches the subscriber nor ends the text-change stream, and the
          // grid keeps its previous results.
          @Override public Observable<Users> call(CharSequence query) {
            return userResource.searchUsers(query.toString())
                .onErrorResumeNext(Observable.<Users>empty());
          }
        })
        .subscribe(new SimpleSubscriber<Users>() {
          @Override public void onNext(Users users) {
            // Each emitted result replaces the users shown, instead of adding to them.
            adapter.setItems(users);
          }
        });

    collect(sub);
  }

}
