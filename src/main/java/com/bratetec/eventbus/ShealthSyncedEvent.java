package com.bratetec.eventbus;

/**
 * S Health Data has been synced on the device.
 */
public class ShealthSyncedEvent {
}
