// Stand-in for the GCM network manager (scheduling service, not served): plain stand-in.
package com.google.android.gms.gcm;

import android.os.Bundle;

public class OneoffTask extends Task {
    /**
     * The execution window is checked and stored, but this stub's GcmNetworkManager starts the
     * service at once, whereas the real manager waits for the window.
     */
    final long windowStartSeconds;
    final long windowEndSeconds;

    OneoffTask(Builder b) {
        super(b.tag, b.service, b.extras, b.persisted, b.requiredNetwork);
        this.windowStartSeconds = b.windowStart;
        this.windowEndSeconds = b.windowEnd;
    }

    public static class Builder {
        private String tag;
        private Class<? extends GcmTaskService> service;
        private Bundle extras;
        private boolean persisted;
        private int requiredNetwork = NETWORK_STATE_CONNECTED;
        private long windowStart = -1;
        private long windowEnd = -1;

        public Builder() {
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setService(Class<? extends GcmTaskService> service) {
            this.service = service;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Builder setPersisted(boolean persisted) {
            this.persisted = persisted;
            return this;
        }

        public Builder setRequiredNetwork(int requiredNetwork) {
            this.requiredNetwork = requiredNetwork;
            return this;
        }

        public Builder setExecutionWindow(long windowStartSeconds, long windowEndSeconds) {
            this.windowStart = windowStartSeconds;
            this.windowEnd = windowEndSeconds;
            return this;
        }

        public OneoffTask build() {
            if (tag == null) throw new IllegalArgumentException("Must provide a tag");
            if (service == null) throw new IllegalArgumentException("Must provide a service");
            if (windowStart < 0 || windowEnd < windowStart) throw new IllegalArgumentException("Must set a valid execution window");
            return new OneoffTask(this);
        }
    }
}
