/*
 * Declares club operations as Observables: listing the user's clubs, creating one, joining by
 * code, leaving, inviting users, answering invitations, reading rosters and approving or denying
 * membership requests.
 */
package com.bratetec.datasource.manager;

import com.bratetec.model.Club;
import com.bratetec.model.Roster;
import com.bratetec.model.User;

import java.util.List;

import rx.Observable;

public interface ClubResource {
    Observable<List<Club>> getMyClubs();

    Observable<Club> createClub(String name, String description, boolean isPublic);
    /**
     * Joins by invitation code.
     */
    Observable<Club> joinClub(String code);

    Observable<Boolean> leaveClub(long clubId);

    Observable<List<User>> getInviteUser(long clubId);
    Observable<Boolean> inviteUsers(long clubId, List<Long> userIds);

    /**
     * The two overloads look a club up either by numeric id or by name.
     */
    Observable<Club> getClub(long clubId);
    Observable<Club> getClub(String clubName);

    ////////////////////////////////////////////////////////////////////////////////
    // Invitation

    Observable<Boolean> acceptInvitation(long clubId);

    /**
     * Takes only the club id, as acceptInvitation does, and reports the outcome as a Boolean.
     */
    Observable<Boolean> ignoreInvitation(long clubId);

    ////////////////////////////////////////////////////////////////////////////////
    // Users

    Observable<List<Roster>> getRosters(long clubId);

    /**
     * Both userId and clubId are needed to identify the membership request.
     */
    Observable<Boolean> approveUser(long clubId, long userId);
    Observable<Boolean> denyUser(long clubId, long userId);
}
