/*
 * Covers the game summary and each game screen: upcoming, active, finished and the game card.
 * Tests seed games, acceptances and invitations through Backend, and move time with PhoneClock
 * when a game must be running or over. They then log in and drive the screens. Rows are checked
 * with rows, count and texts, and the server with game, status and card. waitFor wraps checks that
 * must wait until a tap's effect shows on the server.
 */
package com.bratetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratetec.app.challenge.GameSummaryActivity;
import com.bratetec.app.challenge.UpcomingGameActivity;
import com.bratetec.app.challenge.InvitePlayersActivity;
import com.bratetec.model.Game;
import com.bratetec.app.challenge.ActiveGameActivity;
import com.bratetec.app.challenge.FinishedGameActivity;
import com.bratetec.app.challenge.GameCardActivity;
import com.bratetec.app.chat.message.MessageActivity;
import com.bratetec.model.Player;
import com.bratetec.model.constant.GameUserStatus;
import com.bratetec.module.NetModule;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bratetec.host.Phone;
import com.bratetec.host.PhoneClock;


import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The game summary and the game screens. */
public class GameJobsTest extends AppTest {


    /** A game of the given challenge made by the user on the server, starting in the given days. */
    static long createGame(Backend.User as, long challengeId, int inDays, boolean onlyInvite) {
        // start_date is today plus inDays in ISO form from LocalDate.toString, so inDays 0 gives
        // today. allow_anyone_join is the inverse of onlyInvite, so onlyInvite true makes an
        // invite-only game. The method returns the new game's id.
        return Backend.call("POST", "/api/v1/games", as, "challenge_id", String.valueOf(challengeId),
                "start_date", LocalDate.now().plusDays(inDays).toString(), "allow_anyone_join", String.valueOf(!onlyInvite))
                .getAsJsonObject().get("id").getAsLong();
    }

    /** The texts of the rows a list shows. */
    static List<String> rows(Phone phone, String recyclerId) {
        RecyclerView list = (RecyclerView) phone.find(recyclerId);
        List<String> out = new ArrayList<>();
        // Only the child views the RecyclerView has laid out are read, so this can hold fewer
        // entries than count reports.
        for (int i = 0; i < list.getChildCount(); i++) out.add(texts(list.getChildAt(i)));
        return out;
    }

    /** How many rows a list holds. */
    static int count(Phone phone, String recyclerId) {
        return ((RecyclerView) phone.find(recyclerId)).getAdapter().getItemCount();
    }

    static String texts(View v) {
        // A TextView contributes its text followed by "|"; other views add nothing of their own.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            // Recurses depth first, so a row holding TextViews "Step Week" and "7 days" yields
            // "Step Week|7 days|". A row with no text gives an empty string.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    static JsonObject game(Backend.User as, long id) {
        // Unwraps the game object from a fetch made as the given user.
        return Backend.call("GET", "/api/v1/games/" + id, as).getAsJsonObject().getAsJsonObject("game");
    }

    static String status(Backend.User as, long id, Backend.User of) {
        for (JsonElement p : game(as, id).getAsJsonArray("player_list")) {
            if (p.getAsJsonObject().get("user_id").getAsLong() == of.id) return p.getAsJsonObject().get("status").getAsString();
        }
        // "none" means the user is absent from player_list, which the tests use both for a player
        // who left and for one never invited.
        return "none";
    }

    static void invite(Backend.User from, long game, Backend.User to) {
        Backend.call("POST", "/api/v1/games/" + game + "/invitations", from, "user_id", String.valueOf(to.id));
    }

    @Test
    public void summaryListsGamesUnderTabsAndOpensAPushedGameOnce() {
        Backend.User ann = Backend.signUp("Ann Summary");
        Backend.User bob = Backend.signUp("Bob Summary");
        // Ann's own open Calorie Crush game starts in two days, so it is the row expected first on
        // the upcoming tab.
        createGame(ann, 4, 2, false);
        // Bob's invite-only Step Week game, which reaches Ann through the invitation below.
        long bobs = createGame(bob, 1, 1, true);
        Phone phone = startLoggedIn(ann);
        phone.drawer("game_summary");
        assertTrue(phone.current() instanceof GameSummaryActivity);
        assertEquals(View.GONE, phone.find("game_summary_progress_bar").getVisibility());
        List<String> active = rows(phone, "challenges_recyclerview");
        // With no running game the active tab shows three rows: the empty notice, then the start
        // entry and the join entry.
        assertEquals(3, count(phone, "challenges_recyclerview"));
        assertTrue(active.get(0).contains("no active challenges"));
        assertTrue(active.get(1).contains("Start New Challenge"));
        assertTrue(active.get(2).contains("Join Challenge"));
        phone.click("upcomingTab");
        assertTrue(rows(phone, "challenges_recyclerview").get(0).contains("Calorie Crush"));

        // Bob's invitation comes as a push: its game opens from the summary, once
        invite(bob, bobs, ann);
        // Ann's newest notification, the game invitation, is pushed as JSON and then tapped to
        // open the game.
        phone.push(NotificationJobsTest.notifications(ann).get(0).toString());
        phone.tap();
        assertTrue(phone.current() instanceof UpcomingGameActivity);
        assertTrue(texts(phone.find("gameView")).contains("Step Week"));
        phone.back();
        assertTrue(phone.current() instanceof GameSummaryActivity);
        ((GameSummaryActivity) phone.current()).loadGames();
        phone.settle();
        assertTrue(phone.current() instanceof GameSummaryActivity);
        phone.click("upcomingTab");
        assertEquals(4, count(phone, "challenges_recyclerview"));
    }

    @Test
    public void summaryLoadErrorHidesTheSpinner() {
        Backend.User ann = Backend.signUp("Ann Error");
        Phone phone = startLoggedIn(ann);
        // The server does not accept this token, so the summary load fails, and the spinner must
        // still end up hidden.
        NetModule.setAuthenticationToken("revoked");
        phone.drawer("game_summary");
        assertEquals(View.GONE, phone.find("game_summary_progress_bar").getVisibility());
    }

    @Test
    public void summarySortsGamesIntoTabsByStatusAndTheUsersPlace() {
        Backend.User ann = Backend.signUp("Ann Tabs");
        Backend.User bob = Backend.signUp("Bob Tabs");
        createGame(ann, 1, 1, false);                      // Step Week, 7 days: running at day 5
        long finished = createGame(ann, 4, 1, false);      // Calorie Crush, 3 days: over at day 5
        Backend.call("POST", "/api/v1/games/" + finished + "/accept", bob);
        long invited = createGame(bob, 1, 1, true);        // running, Ann only invited: not hers
        invite(bob, invited, ann);
        // Moves the clock five days ahead of the games made above. That lands past the end of the
        // three-day game but inside the seven-day one.
        PhoneClock.days(5);
        createGame(ann, 4, 6, false);                      // starts after day 5
        Phone phone = startLoggedIn(ann);
        phone.drawer("game_summary");
        List<String> active = rows(phone, "challenges_recyclerview");
        assertEquals(3, count(phone, "challenges_recyclerview"));
        assertTrue(active.get(0).contains("Step Week"));
        phone.click("upcomingTab");
        assertTrue(rows(phone, "challenges_recyclerview").get(0).contains("Calorie Crush"));
        assertEquals(3, count(phone, "challenges_recyclerview"));
        phone.click("finishedTab");
        assertTrue(rows(phone, "challenges_recyclerview").get(0).contains("Calorie Crush"));
        assertEquals(3, count(phone, "challenges_recyclerview"));
    }


    /** Ann's summary, upcoming tab, the game row of the given challenge opened. */
    static void openUpcoming(Phone phone, String name) {
        phone.drawer("game_summary");
        phone.click("upcomingTab");
        phone.row("challenges_recyclerview", name);
        assertTrue(phone.current() instanceof UpcomingGameActivity);
    }

    @Test
    public void upcomingGameJoinAndLeaveOnTheServerAndTheScreenKeepsTheServersGame() {
        Backend.User ann = Backend.signUp("Ann Upcoming");
        Backend.User bob = Backend.signUp("Bob Upcoming");
        long id = createGame(bob, 1, 1, true);
        invite(bob, id, ann);
        Phone phone = startLoggedIn(ann);
        openUpcoming(phone, "Step Week");
        phone.click("join", "Ann Upcoming");
        assertEquals("joined", status(bob, id, ann));
        assertNotNull(row(phone, "recyclerView", "+ invite your friends to this challenge"));

        // the game handed on is the server's current one: Ann in it as joined
        phone.menu("actionInvite");
        assertTrue(phone.current() instanceof InvitePlayersActivity);
        // The game arrives under the extra key InvitePlayersActivity.game, and it must list Ann as
        // the self player with JOINED status.
        Game handed = phone.current().getIntent().getParcelableExtra("InvitePlayersActivity.game");
        boolean annJoined = false;
        // ORs over every player, so one self player marked JOINED is enough to pass.
        for (Player p : handed.getPlayers()) annJoined |= p.isSelf() && p.getStatus() == GameUserStatus.JOINED;
        assertTrue(annJoined);
        phone.back();

        phone.menu("actionAttending");
        // Tapping attending leaves the game; Ann drops out of player_list, so her status reads
        // none.
        assertEquals("none", status(bob, id, ann));
        assertTrue(phone.current() instanceof GameSummaryActivity);
    }

    @Test
    public void upcomingGameIgnoreDropsTheInvitation() {
        Backend.User ann = Backend.signUp("Ann Ignore");
        Backend.User bob = Backend.signUp("Bob Ignore");
        long id = createGame(bob, 4, 1, true);
        invite(bob, id, ann);
        Phone phone = startLoggedIn(ann);
        openUpcoming(phone, "Calorie Crush");
        phone.click("ignore", "Ann Ignore");
        assertTrue(phone.current() instanceof GameSummaryActivity);
        // Every game the server still lists for Ann must be hidden, so the total minus the hidden
        // ones is 0.
        assertEquals(0, ChallengeJobsTest.games(ann).size() - countHidden(ann));
        assertEquals(3, count(phone, "challenges_recyclerview"));
    }

    static int countHidden(Backend.User as) {
        int n = 0;
        // Counts the games whose hidden flag is true.
        for (JsonElement g : ChallengeJobsTest.games(as)) n += g.getAsJsonObject().get("hidden").getAsBoolean() ? 1 : 0;
        return n;
    }

    @Test
    public void invitePlayersInvitesTheToggledFriendWhoSeesTheInvitation() {
        Backend.User ann = Backend.signUp("Ann Inviter");
        Backend.User bob = Backend.signUp("Bob Friend");
        Backend.User cid = Backend.signUp("Cid Friend");
        Backend.call("POST", "/api/v1/me/following", bob, "user_id", String.valueOf(ann.id));
        Backend.call("POST", "/api/v1/me/following", cid, "user_id", String.valueOf(ann.id));
        long id = createGame(ann, 1, 1, true);
        Phone phone = startLoggedIn(ann);
        openUpcoming(phone, "Step Week");
        phone.menu("actionInvite");
        assertTrue(phone.current() instanceof InvitePlayersActivity);
        // Bob and Cid both follow Ann, so both are offered.
        assertEquals(2, count(phone, "recyclerView"));
        // Only Bob's card is toggled, which is why Cid must stay none.
        phone.click("v_user_card___linearlayout_parent", "Bob Friend");
        phone.menu("invite_players");
        assertTrue(phone.current() instanceof UpcomingGameActivity);
        assertEquals("invited", status(ann, id, bob));
        assertEquals("none", status(ann, id, cid));
        // Bob's notifications must hold a link into this game, containing game/ followed by its
        // id.
        assertTrue(NotificationJobsTest.notifications(bob).toString().contains("game/" + id));
        assertTrue(texts(row(phone, "recyclerView", "Bob Friend")).contains("invited"));
    }


    /** A Step Week game of Ann with Bob in it, started yesterday by the server's clock. */
    static long runningGame(Backend.User ann, Backend.User bob) {
        // The game starts tomorrow. Moving the clock two days ahead puts the start one day back,
        // so the game is running.
        long id = createGame(ann, 1, 1, false);
        Backend.call("POST", "/api/v1/games/" + id + "/accept", bob);
        PhoneClock.days(2);
        return id;
    }

    static void openActive(Phone phone) {
        phone.drawer("game_summary");
        phone.row("challenges_recyclerview", "Step Week");
        assertTrue(phone.current() instanceof ActiveGameActivity);
    }

    @Test
    public void activeGameLeaderboardActivityHiFiveCommentAndLeave() {
        Backend.User ann = Backend.signUp("Ann Active");
        Backend.User bob = Backend.signUp("Bob Active");
        long id = runningGame(ann, bob);
        Phone phone = startLoggedIn(ann);
        openActive(phone);
        // Two leaderboard rows, one for Ann and one for Bob.
        assertEquals(2, count(phone, "recycler_view"));
        phone.click("hiFiveView", "Bob Active");
        // Waits until the leaderboard, fetched as Bob, reports one hi-five today.
        waitFor(() -> Backend.call("GET", "/api/v1/games/" + id + "/leaderboard", bob).toString().contains("\"hi_fives_today\":1"));

        phone.click("comment");
        assertTrue(phone.current() instanceof MessageActivity);
        phone.back();

        // Tab 1 holds the activity feed, where Bob's join shows up.
        phone.tab("tabHost", "1");
        assertTrue(texts(phone.find("recycler_view")).contains("Bob Active joined the challenge"));

        phone.menu("action_leave_game");
        assertEquals("none", status(bob, id, ann));
        assertTrue(phone.current() instanceof GameSummaryActivity);
    }

    @Test
    public void finishedGameShowsTheWinnerResultsAndActivity() {
        Backend.User ann = Backend.signUp("Ann Finished");
        Backend.User bob = Backend.signUp("Bob Finished");
        runningGame(ann, bob);
        Phone phone = startLoggedIn(ann);
        // Moves the app to day 10, past the end of the seven-day Step Week, so the game lists
        // under the finished tab.
        phone.day(10);
        phone.drawer("game_summary");
        phone.click("finishedTab");
        phone.row("challenges_recyclerview", "Step Week");
        assertTrue(phone.current() instanceof FinishedGameActivity);
        // Only the ending of the text is checked, because which player wins depends on the
        // server's scores.
        assertTrue(((TextView) phone.find("winner_name")).getText().toString().endsWith(" won!"));
        // On this screen tab 1 is the leaderboard and tab 2 the activity feed.
        phone.tab("tabhost", "1");
        assertEquals(2, count(phone, "recycler_view"));
        phone.tab("tabhost", "2");
        assertTrue(texts(phone.find("recycler_view")).contains("Ann Finished joined the challenge"));
    }

    @Test
    public void winnerTabWithAnEmptyLeaderboardShowsNoWinner() {
        Backend.User bob = Backend.signUp("Bob Alone");
        long id = createGame(bob, 1, 1, false);
        // The game is read while Bob is still in it, before he leaves.
        JsonObject json = game(bob, id);
        Backend.call("POST", "/api/v1/games/" + id + "/leave", bob);
        Backend.User ann = Backend.signUp("Ann Viewer");
        Phone phone = startLoggedIn(ann);
        // Gson builds a Game from that earlier JSON, which is passed under the ".game" extra. The
        // screen therefore opens on a game whose server leaderboard is now empty.
        Game game = new com.google.gson.Gson().fromJson(json, Game.class);
        phone.open(new Intent(phone.current(), FinishedGameActivity.class).putExtra(".game", game));
        assertTrue(phone.current() instanceof FinishedGameActivity);
        // With no winner the name field is empty, without the " won!" ending.
        assertEquals("", ((TextView) phone.find("winner_name")).getText().toString());
    }

    @Test
    public void gameCardFromTheLogoSendsTheLeftDecisionThroughTheJobQueue() {
        Backend.User ann = Backend.signUp("Ann Card");
        Backend.User bob = Backend.signUp("Bob Card");
        long id = runningGame(ann, bob);
        Phone phone = startLoggedIn(ann);
        openActive(phone);
        phone.click("gameLogo");
        assertTrue(phone.current() instanceof GameCardActivity);
        // A single card page, whose left button reads Keep going.
        assertEquals(1, ((ViewPager) phone.find("view_pager")).getAdapter().getCount());
        assertEquals("Keep going", ((TextView) phone.find("button_left")).getText().toString());
        phone.click("button_left");
        assertTrue(phone.current() instanceof ActiveGameActivity);
        // choice_made is JSON null until the decision lands, and null maps to null here. The check
        // keeps waiting until the field reads continue.
        waitFor(() -> "continue".equals(card(ann, id).get("choice_made").isJsonNull() ? null : card(ann, id).get("choice_made").getAsString()));
        // Choosing Keep going leaves Ann joined.
        assertEquals("joined", status(ann, id, ann));
    }

    static JsonObject card(Backend.User as, long id) {
        return Backend.call("GET", "/api/v1/games/" + id + "/card", as).getAsJsonObject().getAsJsonObject("result");
    }

    @Test
    public void gameCardRightDecisionTapsOutAndAMissingCardClosesTheScreen() {
        Backend.User ann = Backend.signUp("Ann Tap");
        Backend.User bob = Backend.signUp("Bob Tap");
        long id = runningGame(ann, bob);
        Phone phone = startLoggedIn(ann);
        // Opens the card screen straight from an intent instead of from the game logo.
        phone.open(GameCardActivity.newIntent(phone.current(), id));
        phone.click("button_right");
        // The right button taps Ann out, and the server then marks her dead.
        waitFor(() -> "dead".equals(status(bob, id, ann)));

        PhoneClock.days(0);  // not started yet: the server has no card
        phone.open(GameCardActivity.newIntent(phone.current(), id));
        // With no card to show, the card screen closes itself as soon as it opens.
        assertFalse(phone.current() instanceof GameCardActivity);
    }
}
