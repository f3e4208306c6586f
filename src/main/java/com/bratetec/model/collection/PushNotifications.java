/*
 * Typed list of PushNotification objects, with only ArrayList's behaviour.
 */
package com.bratetec.model.collection;

import com.bratetec.model.PushNotification;

import java.util.ArrayList;

public class PushNotifications extends ArrayList<PushNotification> {
}
