package com.bratetec.server;

import java.util.ArrayList;
import java.util.List;

/** Test helper: what the backend stand-in keeps and no API lists (reports), and photos set up directly. */
public final class ServerState {
    private ServerState() {
    }

    /** The reports filed on a user: the reporter's id and the reason, one pair each. */
    public static List<String[]> reportsOn(long userId) {
        List<String[]> out = new ArrayList<>();
        for (String[] f : Store.get().flags) {
            if (f[1].equals(String.valueOf(userId))) out.add(new String[]{f[0], f[2]});
        }
        return out;
    }

    /** Gives the user a profile photo, as an upload of these bytes would. */
    public static void setPhoto(long userId, byte[] png) {
        Store s = Store.get();
        s.user(userId).photoId = s.saveImage(new BackendServer.Part("photo.png", "image/png", png));
    }
}
