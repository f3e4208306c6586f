/*
 * Shows a feed row with a message and a floating action menu of four buttons. Opening the menu
 * shows the buttons and hides the message, and closing it does the reverse. Each button passes its
 * click to the adapter's menu action listener, if one is set, and then closes the menu with
 * animation. bind only fills the message text from the row's AuxFeed.
 */
package com.bratetec.app.feed.adapter.feed.viewholder;

import android.view.View;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.app.feed.adapter.feed.FeedAdapter;
import com.bratetec.model.AuxFeed;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public class InviteSelectionViewHolder extends BaseFeedViewHolder {

    /**
     * Views are looked up once in the constructor so that bind and the listeners reuse them
     * without calling findViewById again.
     */
    final TextView messageView;
    final FloatingActionMenu actionMenu ;
    final FloatingActionButton searchActionButton;
    final FloatingActionButton inviteActionButton;
    final FloatingActionButton contactActionButton;
    final FloatingActionButton facebookActionButton;

    public InviteSelectionViewHolder(View itemView, FeedAdapter adapter) {
        super(itemView, adapter);
        messageView = (TextView) itemView.findViewById(R.id.list_item_invite_selection_message);
        actionMenu = (FloatingActionMenu) itemView.findViewById(R.id.list_item_invite_selection_fam);
        searchActionButton =
                (FloatingActionButton) itemView.findViewById(R.id.list_item_invite_selection_search_fab);
        inviteActionButton = (FloatingActionButton) itemView.findViewById(R.id.list_item_invite_selection_invite_fab);
        contactActionButton = (FloatingActionButton) itemView.findViewById(R.id.list_item_invite_selection_contact_fab);
        facebookActionButton =
                (FloatingActionButton) itemView.findViewById(R.id.list_item_invite_selection_facebook_fab);

        // While the menu is open the buttons replace the message text
        actionMenu.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {
                // GONE rather than INVISIBLE, so the hidden views take no layout space and the
                // buttons and message can share the same area.
                if (opened) {
                    searchActionButton.setVisibility(View.VISIBLE);
                    inviteActionButton.setVisibility(View.VISIBLE);
                    contactActionButton.setVisibility(View.VISIBLE);
                    facebookActionButton.setVisibility(View.VISIBLE);
                    messageView.setVisibility(View.GONE);
                } else {
                    searchActionButton.setVisibility(View.GONE);
                    inviteActionButton.setVisibility(View.GONE);
                    contactActionButton.setVisibility(View.GONE);
                    facebookActionButton.setVisibility(View.GONE);
                    messageView.setVisibility(View.VISIBLE);
                }
            }
        });

        // The listener is read at click time, not at construction, so a listener set or cleared on
        // the adapter later still takes effect. The menu closes even when no listener is set,
        // which hides the buttons and shows the message again through the toggle listener above.
        searchActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.getMenuActionClickListener() != null) {
                    adapter.getMenuActionClickListener().onSearchClick(v);
                }
                actionMenu.close(true);
            }
        });

        // Same pattern as the search button, routed to onInviteClick.
        inviteActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.getMenuActionClickListener() != null) {
                    adapter.getMenuActionClickListener().onInviteClick(v);
                }
                actionMenu.close(true);
            }
        });

        // Same pattern, routed to onInviteContactClick.
        contactActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.getMenuActionClickListener() != null) {
                    adapter.getMenuActionClickListener().onInviteContactClick(v);
                }
                actionMenu.close(true);
            }
        });

        // Same pattern, routed to onInviteFacebookClick.
        facebookActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.getMenuActionClickListener() != null) {
                    adapter.getMenuActionClickListener().onInviteFacebookClick(v);
                }
                actionMenu.close(true);
            }
        });
    }

    @Override
    public void bind(int pos) {
        // The item at pos must carry a non-null auxFeed for this row type, or getMessage throws.
        AuxFeed auxFeed = adapter.getItem(pos).auxFeed;
        messageView.setText(auxFeed.getMessage());
    }

}
