// Stand-in for Google+ (sign-in service, not served): plain stand-in. The signed-in account comes
// from system properties: "bratetec.google.name" (display name, default "Test User"),
// "bratetec.google.email" (account name, default "test.user@example.com"), "bratetec.google.image"
// (photo URL, default "") and "bratetec.google.url" (profile URL, default ""). Both APIs answer null
// while the client is not connected or was built without Plus.API, and log each answer they give.
package com.google.android.gms.plus;

import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.model.people.Person;

public final class Plus {
    public static final Api API = new Api("Plus.API");

    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");

    public static final People PeopleApi = client -> {
        if (!signedIn(client)) return null;
        Person person = new Person(System.getProperty("bratetec.google.name", "Test User"),
                System.getProperty("bratetec.google.image", ""),
                System.getProperty("bratetec.google.url", ""));
        Log.i("Plus", "getCurrentPerson " + person.getDisplayName());
        return person;
    };

    public static final Account AccountApi = client -> {
        if (!signedIn(client)) return null;
        String email = System.getProperty("bratetec.google.email", "test.user@example.com");
        Log.i("Plus", "getAccountName " + email);
        return email;
    };

    private Plus() {
    }

    private static boolean signedIn(GoogleApiClient client) {
        return client != null && client.isConnected() && client.hasApi(API);
    }
}
