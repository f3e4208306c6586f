/*
 * Lists the push notification kinds. Each @SerializedName gives the JSON string Gson maps to a
 * constant, so "s-health", for example, becomes S_HEALTH. UNKNOWN has no annotation, so Gson
 * matches it by its constant name. newMainIntent builds a MainActivity intent that replaces the
 * current task.
 */
package com.bratetec.notification;

import android.content.Context;
import android.content.Intent;

import com.bratetec.app.main.activity.MainActivity;
import com.google.gson.annotations.SerializedName;

public enum NotificationType {
	@SerializedName("new_hi_five")
	NEW_HI_FIVE,
	@SerializedName("new_follower")
	NEW_FOLLOWER,
	@SerializedName("leaderboard_you_passed")
	LEADERBOARD_YOU_PASSED,
	@SerializedName("leaderboard_you_were_passed")
	LEADERBOARD_YOU_WERE_PASSED,

	@SerializedName("comment")
	COMMENT,

	@SerializedName("s-health")
	S_HEALTH,

	@SerializedName("challenge_invite")
	CHALLENGE_INVITE, @SerializedName("game_card")
	GAME_CARD,
	@SerializedName("club_comment")
	CLUB_COMMENT,
	@SerializedName("won")
	WON,
	@SerializedName("lost")
	LOST,

	// club
	@SerializedName("club_invite")
	CLUB_INVITE,

	@SerializedName("system_message")
	SYSTEM_MESSAGE,



	UNKNOWN,;

	final Intent newMainIntent(Context context) {
		Intent intent = new Intent(context, MainActivity.class);

		// NEW_TASK together with CLEAR_TASK empties the task before MainActivity starts, so it
		// becomes the only screen in that task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		return intent;
	}
}
