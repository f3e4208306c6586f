/*
 * Runs DataSourceModule's user, authentication and Realm resources against the backend server
 * started in setUp, with NetModule's APIs as their network side. The auth token is set statically
 * on NetModule after a log-in, so later calls in that test carry it. Results are unwrapped with
 * await, and a failed request arrives as an IllegalStateException whose cause holds the message.
 */
package com.bratetec.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bratetec.AppTest;
import com.bratetec.Backend;
import com.bratetec.datasource.manager.UserResource;
import com.bratetec.datasource.realm.RealmResource;
import com.bratetec.model.Token;
import com.bratetec.model.UserPreferences;
import com.bratetec.module.DataSourceModule;
import com.bratetec.module.Injector;
import com.bratetec.module.NetModule;
import com.bratetec.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The resource managers against the backend stand-in, with the Realm replacement as their cache. */
public class DataLayerTest extends AppTest {
    /**
     * Shared by every test here; each provideRealmResource call yields the cache the assertions
     * read.
     */
    private final DataSourceModule data = new DataSourceModule();
    private Application app;
    private NetModule net;

    @Before
    public void setUp() {
        // The server must be running before a NetModule is built and its APIs are called.
        BackendServer.ensureStarted();
        app = RuntimeEnvironment.getApplication();
        net = new NetModule(app);
    }

    /**
     * Builds a new UserResource on each call with a null second argument, so every request goes
     * through freshly provided APIs.
     */
    private UserResource users() {
        return data.provideUserResource(app, null, net.provideUserApi(), net.provideMeApi(), net.provideHealthApi(),
                net.provideConfigApi(), net.provideSearchApi(), data.provideRealmResource());
    }

    @Test
    public void signUpLogInAndReadMeThroughTheResourceManagers() {
        // nanoTime keeps the address unique across runs, so the sign-up is never refused as
        // already taken.
        String email = "zoe." + System.nanoTime() + "@example.com";
        UserPreferences created = await(users().signUp("Zoe Walker", email, "zoe-secret", null));
        Token token = await(data.provideAuthenticationResource(net.provideAuthenticationApi()).login(email, "zoe-secret"));
        // Stored statically, so the getMe call below is made as this user.
        NetModule.setAuthenticationToken(token.getAccessToken());

        UserPreferences me = await(users().getMe());
        assertEquals(created.getId(), me.getId());
        assertEquals(email, me.getEmail());
        // the profile read is cached for the screens
        assertEquals(me.getId(), Injector.$().getSharedPreferencesResource().getUser().getId());
    }

    @Test
    public void failedRequestsBecomeTheServersMessageOrNoNetwork() {
        Backend.User user = Backend.signUp("Max Miles");
        try {
            // Reuses an address that Backend.signUp has already registered, so the server refuses
            // it.
            await(users().signUp("Max Again", user.email, "other-secret", null));
            throw new AssertionError("signed up twice with one address");
        } catch (IllegalStateException e) {
            // The server's own error text surfaces as the cause's message.
            assertEquals("That e-mail address is already taken", e.getCause().getMessage());
        }

        // Saved so the finally block can restore it, or clear it when it was unset, leaving later
        // tests able to reach the server.
        String port = System.getProperty("bratetec.server.port");
        // Nothing listens on port 1, so the NetModule built next fails to connect and the error
        // becomes "No network.".
        System.setProperty("bratetec.server.port", "1");
        try {
            NetModule offline = new NetModule(app);
            await(data.provideUserResource(app, null, offline.provideUserApi(), offline.provideMeApi(), offline.provideHealthApi(),
                    offline.provideConfigApi(), offline.provideSearchApi(), data.provideRealmResource())
                    .signUp("Nia Net", "nia." + System.nanoTime() + "@example.com", "nia-secret", null));
            throw new AssertionError("reached a closed port");
        } catch (IllegalStateException e) {
            assertEquals("No network.", e.getCause().getMessage());
        } finally {
            if (port == null) System.clearProperty("bratetec.server.port"); else System.setProperty("bratetec.server.port", port);
        }
    }

    @Test
    public void followersAreCachedAndReportedChangedOnlyWhenTheServersListChanges() {
        Backend.User ann = Backend.signUp("Ann Pace");
        Backend.User bob = Backend.signUp("Bob Stride");
        // Bob follows Ann by a direct backend call, so Ann's server-side follower list holds one
        // entry.
        Backend.call("POST", "/api/v1/me/following", bob, "user_id", String.valueOf(ann.id));
        NetModule.setAuthenticationToken(ann.token);
        RealmResource cache = data.provideRealmResource();

        // The first prune fetches the list and reports a change against the empty cache; the
        // second finds the same list and reports none.
        assertTrue(cache.pruneFollowers(ann.id));
        assertFalse(cache.pruneFollowers(ann.id));
        assertEquals(1, cache.getFollowers(ann.id).size());
        assertEquals(bob.id, cache.getFollowers(ann.id).get(0).getId());

        Backend.User cy = Backend.signUp("Cy Lap");
        Backend.call("POST", "/api/v1/me/following", cy, "user_id", String.valueOf(ann.id));
        // Cy's follow makes the server's list two long, so the refresh reports a change again.
        assertTrue(cache.pruneFollowers(ann.id));
        assertEquals(2, cache.getFollowers(ann.id).size());
        assertNotNull(cache.getFollowing(ann.id));
    }
}
