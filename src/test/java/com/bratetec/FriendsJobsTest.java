/*
 * Walks the friend screens from the drawer and from the main list. The tests cover finding and
 * following people through search and suggestions, and inviting by e-mail, through the Facebook
 * app and from phone contacts. They also cover the share screen's invite and decline buttons.
 * Follow results are read back from the server through follows; everything else is checked through
 * the current activity and the views shown.
 */
package com.bratetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.bratetec.activity.profile.ProfileActivity;
import com.bratetec.app.friend.FriendSelectionActivity;
import com.bratetec.app.settings.friends.InviteFriendsSelectionActivity;
import com.bratetec.app.settings.friends.SearchFriendsActivity;
import com.bratetec.app.settings.friends.SuggestFriendsActivity;
import com.bratetec.app.share.ShareActivity;
import com.bratetec.host.Phone;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Friends hub with search and suggestions, invite friends screen, the Facebook share screen. */
public class FriendsJobsTest extends AppTest {

    /**
     * Reads the other user's profile as me sees it; its is_following flag is true once me follows
     * other.
     */
    private static boolean follows(Backend.User me, Backend.User other) {
        return Backend.call("GET", "/api/v1/users/" + other.id, me).getAsJsonObject()
                .getAsJsonObject("user").get("is_following").getAsBoolean();
    }

    @Test
    public void friendsHubSearchAndSuggestedFollow() {
        Backend.User me = Backend.signUp("Sam Seeker");
        // A clock-derived number from 0 to 999 is appended, so the name typed into search below
        // differs from run to run.
        Backend.User bob = Backend.signUp("Bob Zanzibar" + System.nanoTime() % 1000);
        Phone phone = startLoggedIn(me);
        phone.drawer("invitefriends");
        assertTrue(phone.current() instanceof FriendSelectionActivity);
        phone.click("search_button");
        assertTrue(phone.current() instanceof SearchFriendsActivity);
        phone.type("inputText", bob.name);
        phone.row("recyclerView", bob.name);
        assertTrue(phone.current() instanceof ProfileActivity);
        phone.click("followButton");
        assertTrue(follows(me, bob));
        phone.back();
        phone.back();
        // Ann is signed up while the app is already open, and the suggestions screen opened next
        // must still offer her row.
        Backend.User ann = Backend.signUp("Ann Suggested");
        phone.click("suggest_button");
        assertTrue(phone.current() instanceof SuggestFriendsActivity);
        RecyclerView list = (RecyclerView) phone.find("recyclerView");
        int before = list.getAdapter().getItemCount();
        phone.click("add_btn", "Ann Suggested");
        assertTrue(follows(me, ann));
        // Following a suggestion removes its row, leaving one fewer than before.
        assertEquals(before - 1, list.getAdapter().getItemCount());
    }

    @Test
    public void inviteFriendsByEmailFacebookAndContacts() {
        Backend.User me = Backend.signUp("Ivy Inviter");
        Backend.User bob = Backend.signUp("Bob Joined");
        Phone phone = startLoggedIn(me);
        phone.drawer("invitefriends_code");
        assertTrue(phone.current() instanceof InviteFriendsSelectionActivity);
        phone.click("buttonEmail");
        phone.type("email", bob.email);
        phone.click("invite");
        // the invitee has joined already: the app opens that profile
        assertTrue(phone.current() instanceof ProfileActivity);
        phone.back();
        phone.click("buttonFacebook");
        // facebookInvite returns the link that reached the Facebook invite. It must equal the Play
        // Store link string, and the selection screen must stay open afterwards.
        assertEquals(phone.current().getString(R.string.facebook_play_store_link), phone.facebookInvite(true));
        assertTrue(phone.current() instanceof InviteFriendsSelectionActivity);

        // Two phone contacts: Bob's address belongs to a signed-up user, and Carl's address is
        // made unique with the clock.
        phone.contact("Bob", bob.email);
        phone.contact("Carl", "carl." + System.nanoTime() + "@example.com");
        phone.click("buttonContact");
        android.widget.ListView contacts = (android.widget.ListView) phone.find("phone_contact_fragment_list_view");
        assertEquals(2, contacts.getAdapter().getCount());
        // Ticks both contact rows by index, 0 and 1.
        for (int i = 0; i < 2; i++) phone.click("checkBox", i);
        phone.click("phone_contact_fragment_invite_button");
        // the server invited Carl by e-mail and names Bob, who has joined already
        assertEquals("Successfully sent invites to 1 of your contacts", ((android.widget.TextView) phone.find("more_message")).getText().toString());
        assertEquals("Bob Joined", ((android.widget.TextView) phone.find("joined_user_name")).getText().toString());
    }

    @Test
    public void facebookInviteRowOpensShareScreenAndDeclineCloses() {
        Phone phone = startLoggedIn(Backend.signUp("Sue Sharer"));
        phone.row("list_view", "Invite Facebook friends");
        assertTrue(phone.current() instanceof ShareActivity);
        phone.click("share_invite_button");
        // the Facebook app received the app's link in its invite
        assertEquals(phone.current().getString(R.string.facebook_app_invite_link), phone.facebookInvite(true));
        phone.click("share_decline_button");
        // Declining closes the share screen and lands back on the main activity.
        assertTrue(phone.current() instanceof com.bratetec.app.main.activity.MainActivity);
    }
}
