/*
 * Shared string keys for Intent extras; the award activities' newIntent builders and their
 * initialize methods write and read extras through these same constants.
 */
package com.bratetec.app;

public interface Extras {
    String APP_SERVICE = "app_service";
    String GAME = "game";
    String CHALLENGE = "challenge";
    String AWARD_ID = "award_id";
    String CLUB_ID = "club_id";
    String USER_ID = "user_id";
    String USER = "user";
    String NAME = "name";
    String IMAGE_URL = "image_url";
    String NOTIFICATION = "notification";
    String URL = "url";
    String MESSAGE_THREAD = "message_thread";
}
