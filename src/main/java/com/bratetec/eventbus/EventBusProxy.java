/*
 * Abstracts an event bus: post event objects, and register, unregister or check subscriber
 * objects.
 */
package com.bratetec.eventbus;

public interface EventBusProxy {
    void post(Object event);

    void register(Object object);

    void unregister(Object object);

    boolean isRegistered(Object object);
}
