/*
 * View contract for a single club's screen: show its details and roster list, the title and a
 * progress indicator, and ask before leaving, with the answer sent to one of two callbacks.
 */
package com.bratetec.app.club.ui;

import com.bratetec.model.Club;
import com.bratetec.model.Roster;
import com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback;

import java.util.List;

public interface ClubUi {
    void setClub(Club club);

    void setRosters(List<Roster> rosters);

    void setActionBarTitle(String title);

    /**
     * Refreshes the whole roster list.
     */
    void notifyDataSetChanged();

    void showProgress(boolean show);

    void showLeaveDialog(SingleButtonCallback yes, SingleButtonCallback no);
}
