/*
 * Contract for a club-creation screen's presenter: lifecycle, plus a create click carrying the
 * name, description and public flag.
 */
package com.bratetec.app.club.presenter;

import android.content.Intent;

public interface CreateClubPresenter {
    void onActivityCreated(Intent intent);
    void onActivityDestroy();
    void onCreateClubClick(String clubname,
                           String description,
                           boolean isPublic);
}
