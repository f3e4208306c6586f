/*
 * Maps a tapped PushNotification to an Intent for the screen it concerns. COMMENT pushes build a
 * MessageThread from the attached comment. Other types are routed by the text before the first '/'
 * in getUrl(), with an id parsed from what follows. An unmatched prefix, or a URL without '/',
 * yields null, which makes ClickReceiver fall back to MainActivity.
 */
package com.bratetec.notification;

import android.content.Context;
import android.content.Intent;

import com.bratetec.activity.profile.ProfileActivity;
import com.bratetec.app.award.AwardDetailActivity;
import com.bratetec.app.challenge.GameCardActivity;
import com.bratetec.app.challenge.GameSummaryActivity;
import com.bratetec.app.chat.message.MessageActivity;
import com.bratetec.app.club.activity.ClubActivity;
import com.bratetec.app.club.activity.ClubInvitationActivity;
import com.bratetec.logging.Logs;
import com.bratetec.model.Message;
import com.bratetec.model.MessageThread;
import com.bratetec.model.PushNotification;

public class NotificationRouterImpl implements NotificationRouter {
    @Override
    public Intent intent(Context context, PushNotification notification) {
        Intent intent = null;

        // A COMMENT push must carry a comment; its club or game makes the thread, else its sender.
        if (notification.getNotificationType() == NotificationType.COMMENT) {
            Message comment = notification.getComment();
            MessageThread thread = new MessageThread();
            // For example, clubId 0, gameId 0 and senderId 42 give targetUserId 42, while clubId 5
            // gives targetUserId 0 and targetClubId 5.
            thread.setTargetUserId(comment.getClubId() == 0 && comment.getGameId() == 0 ? comment.getSenderId() : 0);
            thread.setUserName(comment.getSenderName());
            thread.setUserImage(comment.getUserImage());
            thread.setClubName(comment.getClubName());
            thread.setTargetClubId(comment.getClubId());
            thread.setTargetGameId(comment.getGameId());
            thread.setGameName(comment.getGameName());
            intent = MessageActivity.newIntent(context, thread);
        } else {
            // getUrl() must be non-null here; for example, "profile/123" gives the type "profile"
            // and then the id 123.
            String fullUrl = notification.getUrl();
            int start = fullUrl.indexOf("/");
            if (start != -1) {
                String type;

                Logs.e("notification: " + notification.toString());

                type = fullUrl.substring(0, start);
                if (type.equals("game")) {
                    long gameId;
                    // parse reads leading digits only, so "game/12?x" yields game id 12.
                    gameId = parse(fullUrl.substring(start + 1));
                    intent = GameSummaryActivity.newIntent(context, gameId);
                } else if (type.equals("game_card")) {
                    long gameId;

                    gameId = parse(fullUrl.substring(start + 1));
                    // A game_card url needs a second '/' after the id, e.g. "game_card/7/3";
                    // otherwise start becomes -1 and substring throws.
                    start = fullUrl.indexOf("/", start + 1);
                    // the part after the game id is parsed but its value is not used
                    parse(fullUrl.substring(start));
                    intent = GameCardActivity.newIntent(context, gameId);
                } else if (type.equals("profile")) {
                    long uid;
                    uid = parse(fullUrl.substring(start + 1));
                    intent = ProfileActivity.newIntent(context, uid);
                } else if (type.equals("comment")) {
                    // A "comment" URL ignores the text after '/' and reads the attached comment,
                    // which must be non-null; it builds the same thread as the COMMENT branch.
                    Message comment = notification.getComment();
                    MessageThread thread = new MessageThread();
                    thread.setTargetUserId(comment.getClubId() == 0 && comment.getGameId() == 0 ? comment.getSenderId() : 0);
                    thread.setUserName(comment.getSenderName());
                    thread.setUserImage(comment.getUserImage());
                    thread.setClubName(comment.getClubName());
                    thread.setTargetClubId(comment.getClubId());
                    thread.setTargetGameId(comment.getGameId());
                    thread.setGameName(comment.getGameName());
                    intent = MessageActivity.newIntent(context, thread);
                } else if (type.equals("award")) {
                    // The text after '/' is passed through unparsed, with the push's user id;
                    // "award/gold_1" passes "gold_1".
                    intent = AwardDetailActivity.newIntent(context, fullUrl.substring(start + 1), notification.getUserId());
                } else if (type.equals("club")) {
                    final long cid = parse(fullUrl.substring(start + 1));
                    // contains checks the whole URL, so "club/9/join" opens the invitation for
                    // club 9, and "club/9" opens the club page.
                    final boolean join = fullUrl.contains("join");
                    intent = join ? ClubInvitationActivity.newIntent(context, cid) : ClubActivity.newIntent(context, cid);
                }
            }
        }

        return intent;
    }

    /**
     * Reads base-10 digits from the start of the string and stops at the first non-digit: "42abc"
     * gives 42, and "" or "/3" give 0. There is no sign handling, and a value above Long.MAX_VALUE
     * wraps around.
     */
    static long parse(String target) {
        int length = target.length();
        long result = 0;
        char c;

        for (int i = 0; i < length; i++) {
            c = target.charAt(i);

            if ('0' <= c && c <= '9') {
                result = result * 10 + (c - '0');
            } else {
                break;
            }
        }

        return result;
    }
}
