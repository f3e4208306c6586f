/*
 * Declares two invitation operations that return Observables: inviting phone contacts by their
 * contact ids, and inviting one friend by email address.
 */
package com.bratetec.datasource.manager;

import com.bratetec.model.Invitation;
import com.bratetec.model.result.InvitationResult;

import java.util.Set;

import rx.Observable;

public interface InviteResource {
    Observable<InvitationResult> inviteByContactIds(Set<String> contactIds);

    Observable<Invitation> inviteFriend(String email);
}
