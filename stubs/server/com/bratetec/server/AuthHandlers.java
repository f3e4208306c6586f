// Stand-in for the app's REST backend (a server that can't be had; see BackendServer): its OAuth2
// token and forgotten-password endpoints, in memory.
package com.bratetec.server;

import static com.bratetec.server.BackendServer.OK;
import static com.bratetec.server.BackendServer.error;
import static com.bratetec.server.BackendServer.obj;

/**
 * AuthenticationApi: OAuth2 token requests (password and Facebook grants) and forgotten passwords.
 * Sign-up is UserApi.signUpWithPhoto (UserHandlers).
 */
final class AuthHandlers {

    private AuthHandlers() {
    }

    static void register(BackendServer.Router r) {
        r.post("/oauth/token", req -> {
            Store s = Store.get();
            String grant = req.str("grant_type");
            Store.User user;
            if (grant.equals("password")) {
                user = s.userByEmail(req.str("username"));
                if (user == null || user.password == null || !user.password.equals(req.p("password"))) {
                    throw error(401, "Invalid credentials");
                }
            } else if (grant.equals("facebook")) {
                String fbToken = req.str("access_token");
                if (fbToken.isEmpty()) {
                    throw error(400, "Missing Facebook access token");
                }
                Long id = s.facebookUsers.get(fbToken);
                user = id == null ? null : s.user(id);
                if (user == null) {
                    // one account per Facebook token, created on first use
                    user = s.newUser("Facebook user " + (s.facebookUsers.size() + 1), null, null);
                    user.needsSetup = true;
                    s.facebookUsers.put(fbToken, user.id);
                    Store.Account account = new Store.Account();
                    account.id = s.nextId();
                    account.userId = user.id;
                    account.service = "facebook";
                    s.accounts.put(account.id, account);
                }
            } else {
                throw error(400, "Unsupported grant type");
            }
            return obj("access_token", s.issueToken(user),
                    "token_type", "bearer",
                    "needs_setup", user.needsSetup);
        });

        r.post("/api/v1/password/forgot", req -> {
            Store s = Store.get();
            Store.User user = s.userByEmail(req.str("email"));
            if (user == null) {
                throw error(404, "No account uses that e-mail address");
            }
            s.passwordResets.add(user.email);
            return OK;
        });
    }
}
