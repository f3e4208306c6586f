/*
 * Runs one award flow end to end on the phone. It walks from the drawer's profile to the awards
 * list, opens an award, shares it through the system chooser and then through the social share,
 * and checks what each share hands out. The user is created and given synced steps over HTTP
 * before the app starts.
 */
package com.bratetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.bratetec.app.award.AwardDetailActivity;
import com.bratetec.app.award.AwardsActivity;
import com.bratetec.host.Phone;

import java.io.File;

import org.junit.Test;

/** Awards grouped by set, award detail and its share. */
public class AwardJobsTest extends AppTest {

    @Test
    public void awardsBySetDetailAndShareByChooserAndFacebook() throws Exception {
        Backend.User me = Backend.signUp("Ada Awarded");
        // Steps are synced for this user before the app starts, so the awards screen finds them
        // when it first loads.
        ProfileJobsTest.syncSteps(me, 12000);
        Phone phone = startLoggedIn(me);
        phone.drawer("profile");
        phone.click("awardsButton");
        assertTrue(phone.current() instanceof AwardsActivity);
        RecyclerView sets = (RecyclerView) phone.find("achievements_recycler_view");
        // The list is grouped by set, and five set rows are expected.
        assertEquals(5, sets.getAdapter().getItemCount());
        phone.row("achievements_recycler_view", "10K Day");
        assertTrue(phone.current() instanceof AwardDetailActivity);
        phone.click("achievement_detail_share");
        phone.click("other");
        // The most recent intent that left the app is the chooser; the real SEND intent sits
        // inside it as EXTRA_INTENT.
        Intent chooser = phone.outside.get(phone.outside.size() - 1);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File shot = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The shared stream points to a screenshot file that must have been written with some
        // content.
        assertTrue(shot.length() > 0);
        // the Facebook share: the SDK's ShareDialog hands the link to the Facebook app's native dialog
        phone.click("achievement_detail_share");
        phone.click("facebook");
        android.os.Bundle shared = phone.facebookShare("post-1");
        // The shared link ends with the award's path segment followed by this user's id.
        assertTrue(shared.getString("LINK").endsWith("/awards/ten_k_day/" + me.id));
        // After either share the app stays on the award detail screen.
        assertTrue(phone.current() instanceof AwardDetailActivity);
    }
}
