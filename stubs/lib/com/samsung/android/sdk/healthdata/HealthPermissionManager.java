// Stand-in for the Samsung Health data SDK (device service, not served): plain stand-in that
// grants every permission asked for.
package com.samsung.android.sdk.healthdata;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class HealthPermissionManager {
    /**
     * Only READ exists in this stub; the SDK's PermissionType also has WRITE.
     */
    public enum PermissionType {
        READ
    }

    public static class PermissionKey {
        private final String dataType;
        private final PermissionType permissionType;

        public PermissionKey(String dataType, PermissionType permissionType) {
            this.dataType = dataType;
            this.permissionType = permissionType;
        }

        public String getDataType() {
            return dataType;
        }

        public PermissionType getPermissionType() {
            return permissionType;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof PermissionKey)) return false;
            PermissionKey other = (PermissionKey) o;
            return dataType.equals(other.dataType) && permissionType == other.permissionType;
        }

        @Override
        public int hashCode() {
            return dataType.hashCode() * 31 + permissionType.hashCode();
        }
    }

    public static class PermissionResult {
        private final Map<PermissionKey, Boolean> resultMap;

        PermissionResult(Map<PermissionKey, Boolean> resultMap) {
            this.resultMap = resultMap;
        }

        public Map<PermissionKey, Boolean> getResultMap() {
            return resultMap;
        }
    }

    private final HealthDataStore store;

    public HealthPermissionManager(HealthDataStore store) {
        if (store == null) throw new IllegalArgumentException("store is null");
        this.store = store;
    }

    public Map<PermissionKey, Boolean> isPermissionAcquired(Set<PermissionKey> keys) {
        checkConnected();
        return granted(keys);
    }

    /**
     * The SDK opens a consent screen and reports the user's choices; this stub opens nothing and
     * grants every key, as isPermissionAcquired does even for unrequested keys.
     */
    public HealthResultHolder<PermissionResult> requestPermissions(Set<PermissionKey> keys, Activity activity) {
        checkConnected();
        if (activity == null) throw new IllegalArgumentException("activity is null");
        return new HealthResultHolder<>(new PermissionResult(granted(keys)));
    }

    private void checkConnected() {
        if (!store.isConnected()) throw new IllegalStateException("The health data store is not connected");
    }

    private static Map<PermissionKey, Boolean> granted(Set<PermissionKey> keys) {
        Map<PermissionKey, Boolean> map = new HashMap<>();
        for (PermissionKey key : keys) map.put(key, Boolean.TRUE);
        return map;
    }
}
