/*
 * Drives a club's detail screen. The constructor binds the views, builds the roster list and
 * routes every click to the presenter that the activity returns from getClubPresenter. setClub
 * fills the header and passes the owner flag to the roster adapter, setRosters replaces the
 * adapter's items, and notifyDataSetChanged redraws them. The presenter is looked up on each click
 * rather than stored, so it can be created after this object as long as it exists before the first
 * click.
 */
package com.bratetec.app.club.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.app.club.activity.ClubActivity;
import com.bratetec.app.club.adapter.RosterAdapter;
import com.bratetec.app.common.BaseUi;
import com.bratetec.model.Club;
import com.bratetec.model.Roster;
import com.bratetec.utility.Strings;
import com.bratetec.utility.ui.view.recycler.EqualSpacingDecoration;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback;
import com.github.clans.fab.FloatingActionButton;

import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ClubUiImpl extends BaseUi implements ClubUi {
	final ImageView background;
    final ImageView logo;
    final TextView nameView;
    final TextView descriptionView;
    final TextView locationView;
	final RecyclerView recyclerView;
	final MaterialProgressBar progressBar;
    final FloatingActionButton inviteButton;
	final ActionBar actionBar;
	/**
	 * The application context, used here only to fetch the action bar's background drawable.
	 */
	final Context context;
	final RosterAdapter adapter;

	public ClubUiImpl(@NonNull final ClubActivity activity) {
        super(activity);
		
        background = (ImageView) activity.findViewById(R.id.club_background);
		logo = (ImageView)activity.findViewById(R.id.club_logo);
		
		nameView = (TextView)activity.findViewById(R.id.name);
		descriptionView = (TextView)activity.findViewById(R.id.description);
		recyclerView = (RecyclerView)activity.findViewById(R.id.recycler_view);
		progressBar = (MaterialProgressBar) activity.findViewById(R.id.progress_bar);
		inviteButton = (FloatingActionButton) activity.findViewById(R.id.button_add_user);
		locationView = (TextView) activity.findViewById(R.id.location);
		
		actionBar = activity.getSupportActionBar();
		context = activity.getApplicationContext();
		
		inviteButton.setOnClickListener( view -> {
			activity.getClubPresenter().onInviteUserClick(view);
		});

		// Declares that roster changes never change the list view's own size, so RecyclerView can
		// skip a full relayout when items change.
		recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new EqualSpacingDecoration(activity, R.dimen.spacing_normal));
		recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		adapter = new RosterAdapter(activity);
        // Hi-five, approve and deny taps pass the view, adapter position and roster item to the
        // presenter unchanged.
        adapter.setOnClickListener(new RosterAdapter.OnClickListener() {
			@Override
			public void onHiFiveViewClick(View view, int adapterPosition, Roster item) {
				activity.getClubPresenter().onHiFiveViewClick(view, adapterPosition, item);
			}

			@Override
			public void onApproveButtonClick(View view, int adapterPosition, Roster item) {
				activity.getClubPresenter().onApproveButtonClick(view, adapterPosition, item);
			}

			@Override
			public void onDenyButtonClick(View view, int adapterPosition, Roster item) {
				activity.getClubPresenter().onDenyButtonClick(view, adapterPosition, item);
			}
		});

		// A tap on the row itself passes only the view and the item; the adapter position is
		// dropped at this point.
		adapter.setOnItemClickListener(( view, adapterPosition, item) -> {
			activity.getClubPresenter().onRosterItemClick(view, item);
		});

		recyclerView.setAdapter(adapter);
		
		// The name view gets a transition name only on devices with transition support, which lets
		// it act as a shared element when the screen opens.
		if (activity.hasTransitionSupport()) {
			nameView.setTransitionName("club_name");
		}
	}

    @Override
	public void setClub(Club club) {
		nameView.setText(club.getDisplayName());
		descriptionView.setText(club.getDescription());
		
		// A null or empty location hides the row with GONE, so it takes no layout space; any other
		// value shows it.
		if(Strings.isNullOrEmpty(club.getLocation())) {
			locationView.setVisibility(View.GONE);
		} else {
			locationView.setVisibility(View.VISIBLE);
		}

		// The text is set even when the row is hidden, so the view always holds the current club's
		// location.
		locationView.setText(club.getLocation());
		
		glide.load(club.getThumbUrl())
			.placeholder(R.drawable.glide_no_profile_image)
			.crossFade()
			.dontAnimate()
			.into(logo);
		glide.load(club.getImageUrl())
			.placeholder(R.drawable.glide_no_club_image)
			.crossFade()
			.dontAnimate()
			.into(background);
		adapter.setOwner(club.isOwner());
	}

    @Override
	public void setRosters(List<Roster> items) {
		adapter.setItems(items);
	}

    @Override
    public void setActionBarTitle(String title) {
        actionBar.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.header_shadow));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(title);
    }

    @Override
    public void showProgress(boolean show) {
        // Uses GONE rather than INVISIBLE, so the hidden bar gives up its layout space.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLeaveDialog(SingleButtonCallback yes, SingleButtonCallback no) {
        // Skips the dialog while the activity is finishing, because a dialog cannot attach to a
        // window that is being torn down; neither callback runs in that case.
        if(!activity.isFinishing()) {
            new MaterialDialog.Builder(activity)
                    .title("Leave club?")
                    .content("If you are the last one in the club it will be gone forever.")
                    .positiveText("Yes, let me go")
                    .negativeText("Cancel")
                    .onPositive(yes)
                    .onNegative(no)
                    .show();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Redraws every roster row from the adapter's current items; use it after roster objects
        // have been changed in place.
        adapter.notifyDataSetChanged();
    }
}
