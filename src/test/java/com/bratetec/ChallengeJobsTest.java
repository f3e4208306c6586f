/*
 * Tests creating and joining challenges through the app's screens, with the results checked over
 * HTTP. The create path goes from the drawer's summary to the template list, the Step Week form
 * and its start-date picker. The tests then save the form with or without the public switch on.
 * The last test has another user host games and checks that the join list shows one and opens it.
 * Game setup and list reading come from GameJobsTest's helpers.
 */
package com.bratetec;

import static com.bratetec.GameJobsTest.count;
import static com.bratetec.GameJobsTest.createGame;
import static com.bratetec.GameJobsTest.rows;
import static com.bratetec.GameJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bratetec.activity.misc.SelectionActivity;
import com.bratetec.app.challenge.CreateChallengeActivity;
import com.bratetec.app.challenge.GameSummaryActivity;
import com.bratetec.app.challenge.JoinChallengeActivity;
import com.bratetec.app.challenge.NewChallengeActivity;
import com.bratetec.app.challenge.UpcomingGameActivity;
import com.bratetec.host.Phone;
import com.bratetec.utility.misc.CommonDateTimeFormatter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Starting a new challenge, joining a public challenge. */
public class ChallengeJobsTest extends AppTest {

    static JsonArray games(Backend.User as) {
        // The games the user takes part in, as the server lists them under "games".
        return Backend.call("GET", "/api/v1/games", as).getAsJsonObject().getAsJsonArray("games");
    }

    /** From the summary to the create screen of Step Week with its first start date picked. */
    private static void createStepWeek(Phone phone) {
        phone.drawer("game_summary");
        phone.row("challenges_recyclerview", "Start New Challenge");
        assertTrue(phone.current() instanceof NewChallengeActivity);
        // The template list is expected to offer five challenges.
        assertEquals(5, count(phone, "a_new_challenge___recycler_view"));
        phone.row("a_new_challenge___recycler_view", "Step Week");
        assertTrue(phone.current() instanceof CreateChallengeActivity);
        phone.click("startDateButton");
        assertTrue(phone.current() instanceof SelectionActivity);
        // The date picker is expected to offer two start dates.
        assertEquals(2, count(phone, "a_selection___recycler_view"));
        // the first start date offered: tomorrow
        phone.row("a_selection___recycler_view",
                CommonDateTimeFormatter.FULL_WITH_YEAR.print(new org.joda.time.LocalDate().plusDays(1)));
        assertTrue(phone.current() instanceof CreateChallengeActivity);
    }

    @Test
    public void newChallengeCreatesAPublicGameThatTheSummaryShows() {
        Backend.User ann = Backend.signUp("Ann Creator");
        Phone phone = startLoggedIn(ann);
        createStepWeek(phone);
        // Turning the switch on before saving is what makes the game public.
        phone.click("allowAnyoneJoinSwitch");
        phone.click("saveButton");

        assertTrue(phone.current() instanceof GameSummaryActivity);
        JsonArray games = games(ann);
        assertEquals(1, games.size());
        JsonObject game = games.get(0).getAsJsonObject();
        assertEquals("Step Week", game.get("name").getAsString());
        assertTrue(game.get("allow_public").getAsBoolean());
        // The server's start_day is an ISO date, and it must equal tomorrow, the date picked in
        // createStepWeek.
        assertEquals(java.time.LocalDate.now().plusDays(1).toString(), game.get("start_day").getAsString());
        // The new game also has to show in the first row of the summary list.
        assertTrue(rows(phone, "challenges_recyclerview").get(0).contains("Step Week"));
    }

    @Test
    public void createdGameWithoutTheSwitchIsInviteOnly() {
        Backend.User ann = Backend.signUp("Ann Private");
        Phone phone = startLoggedIn(ann);
        createStepWeek(phone);
        phone.click("saveButton");
        JsonObject game = games(ann).get(0).getAsJsonObject();
        assertFalse(game.get("allow_public").getAsBoolean());
        Backend.User bob = Backend.signUp("Bob Outsider");
        // The trailing comma keeps the search exact; for id 1, "\"id\":1," does not match a game
        // whose text holds "\"id\":12,".
        assertFalse(Backend.call("GET", "/api/v1/games/joinable", bob).toString().contains("\"id\":" + game.get("id") + ","));
    }

    @Test
    public void joinChallengeListsPublicGamesAndOpensOne() {
        Backend.User bob = Backend.signUp("Bob Host");
        // Bob creates both games before Ann's app starts, so the join list has them on its first
        // load.
        createGame(bob, 4, 2, false);
        createGame(bob, 1, 2, true);
        Backend.User ann = Backend.signUp("Ann Joiner");
        Phone phone = startLoggedIn(ann);
        phone.drawer("game_summary");
        phone.row("challenges_recyclerview", "Join Challenge");
        assertTrue(phone.current() instanceof JoinChallengeActivity);
        assertTrue(texts(phone.find("recyclerView")).contains("Calorie Crush"));
        // Tapping the public game opens its upcoming-game screen, which must also name it.
        phone.row("recyclerView", "Calorie Crush");
        assertTrue(phone.current() instanceof UpcomingGameActivity);
        assertTrue(texts(phone.find("gameView")).contains("Calorie Crush"));
    }
}
