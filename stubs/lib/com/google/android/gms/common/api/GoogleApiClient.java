// Stand-in for Google Play services base (sign-in service, not used): plain stand-in. connect()
// succeeds at once and calls onConnected on every registered callback.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(android.os.Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        /**
         * Failed listeners and scopes are collected but never used, because this stub's connect()
         * never fails.
         */
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();
        private final Set<Api> apis = new LinkedHashSet<>();
        private final Set<Scope> scopes = new LinkedHashSet<>();

        public Builder(Context context) {
            if (context == null) throw new IllegalArgumentException("context is null");
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public Builder addScope(Scope scope) {
            scopes.add(scope);
            return this;
        }

        public GoogleApiClient build() {
            if (apis.isEmpty()) throw new IllegalStateException("must call addApi() to add at least one API");
            return new GoogleApiClient(this);
        }
    }

    private final List<ConnectionCallbacks> callbacks;
    private final Set<Api> apis;
    private boolean connected;

    private GoogleApiClient(Builder builder) {
        this.callbacks = new ArrayList<>(builder.callbacks);
        this.apis = new LinkedHashSet<>(builder.apis);
    }

    public void connect() {
        if (connected) return;
        connected = true;
        // The callbacks run synchronously inside connect() with a null hint; the real client
        // connects in the background and calls onConnected later.
        for (ConnectionCallbacks callback : new ArrayList<>(callbacks)) callback.onConnected(null);
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return false;
    }

    public boolean hasApi(Api api) {
        return apis.contains(api);
    }
}
