/*
 * Hands out sequential notification ids, 0 then 1 then 2, from one shared synchronized counter.
 */
package com.bratetec.notification;

public enum NotificationIdGenerator {
	SINGLETON;

	volatile int counter = 0;

	public final synchronized int generate() {
		return counter++;
	}
}
