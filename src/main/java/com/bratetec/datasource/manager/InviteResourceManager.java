/*
 * Implements invitations by wrapping the work in Observable.fromCallable, so nothing runs until
 * something subscribes. For contact ids, it reads each contact's email addresses from the Android
 * contacts provider, gathers them into one list and sends them all in a single InviteApi call. A
 * friend invite passes the email straight to the API. Both chains go through the base class's
 * schedulers() transformer.
 */
package com.bratetec.datasource.manager;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.bratetec.datasource.net.api.InviteApi;
import com.bratetec.model.Invitation;
import com.bratetec.model.result.InvitationResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import rx.Observable;

public class InviteResourceManager extends BaseResourceManager implements InviteResource {
    private final Context context;
    private final InviteApi inviteApi;

    public InviteResourceManager(Context context, InviteApi inviteApi) {
        this.context = context;
        this.inviteApi = inviteApi;
    }

    @Override
    public Observable<InvitationResult> inviteByContactIds(Set<String> contactIds) {
        return Observable
                .fromCallable(() -> {
                    List<String> emails = new ArrayList<>();
                    final ContentResolver contentResolver = context.getContentResolver();
                    // Addresses from all contacts are added to one list in the set's iteration
                    // order. A contact with several addresses adds each of them, and an empty set
                    // sends an empty list.
                    for (String contactId : contactIds) {
                        emails.addAll(queryEmails(contentResolver, contactId));
                    }
                    return inviteApi.inviteUsers(new InviteApi.ContactEmails(emails));
                })
                .compose(schedulers());
    }

    /**
     * Package-private, and the resolver comes in as a parameter. Returns every non-null address
     * stored for the contact, or an empty list when the query returns no cursor.
     */
    List<String> queryEmails(ContentResolver contentResolver, String contactId) {
        final List<String> ret = new ArrayList<>();
        Cursor emails = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                null, "contact_id=?", new String[]{contactId}, null);

        if (emails != null) {
            while (emails.moveToNext()) {
                final String email = emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS));
                if (email != null) {
                    ret.add(email);
                }
            }
            emails.close();
        }

        return ret;
    }


    @Override
    public Observable<Invitation> inviteFriend(String email) {
        return Observable.fromCallable(() -> inviteApi.inviteFriend(email))
                .compose(schedulers());
    }

}
