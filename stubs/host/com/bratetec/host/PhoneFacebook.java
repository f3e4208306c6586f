// Stand-in for the Facebook app on the phone (com.facebook.katana, a host app these machines lack):
// plain stand-in that the Facebook SDK finds and asks for its protocol versions.
package com.bratetec.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.facebook.FacebookSdk;
import com.facebook.internal.NativeProtocol;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The Facebook app (package com.facebook.katana) on the phone: installed with a log-in
 * activity (ProxyAuth), an activity for the native dialogs (action com.facebook.platform.PLATFORM_ACTIVITY)
 * and this platform provider, which answers the Facebook SDK's query for the protocol versions the
 * app speaks. The phone is an emulator build and the app a debug build, on which the SDK takes the
 * Facebook app under any signature. The dialogs sent to the app wait for the phone's answer (Phone).
 */
public class PhoneFacebook extends PhoneProvider {
    static final String PACKAGE = "com.facebook.katana";
    static final String AUTHORITY = PACKAGE + ".provider.PlatformProvider";
    /** The native protocol versions the app speaks. */
    private static final int[] VERSIONS = {20121101, 20130502, 20130618, 20131107, 20140204, 20140324,
            20140701, 20141001, 20141028, 20141107, 20141218, 20160327, 20170213, 20170411, 20170417};

    /** Installs the Facebook app on the phone, an emulator build running the app's debug build. */
    static void install() {
        ShadowBuild.setBrand("generic");
        ShadowBuild.setDevice("generic_x86_64");
        ShadowBuild.setProduct("sdk_phone_x86_64");
        ShadowBuild.setFingerprint("generic/sdk_phone_x86_64/generic_x86_64:15/AP3A.241005.015/12366759:userdebug/test-keys");
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.signatures = new Signature[]{new Signature("3082")};
        pm.installPackage(info);
        pm.addActivityIfNotPresent(new ComponentName(PACKAGE, "com.facebook.katana.ProxyAuth"));
        ComponentName platform = new ComponentName(PACKAGE, "com.facebook.katana.PlatformActivity");
        pm.addActivityIfNotPresent(platform);
        IntentFilter filter = new IntentFilter("com.facebook.platform.PLATFORM_ACTIVITY");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(platform, filter);
        ProviderInfo provider = pm.addProviderIfNotPresent(new ComponentName(PACKAGE, AUTHORITY));
        provider.authority = AUTHORITY;
        pm.addOrUpdateProvider(provider);
        Robolectric.buildContentProvider(PhoneFacebook.class).create(provider);
        // Robolectric builds the app before the phone installs the Facebook app: the SDK looks for the
        // Facebook app again, as it does when the app starts (once initialised, it asks in the background)
        long end = System.currentTimeMillis() + 10000;
        while ((!FacebookSdk.isInitialized() || NativeProtocol.getLatestAvailableProtocolVersionForService(
                NativeProtocol.PROTOCOL_VERSION_20121101) == NativeProtocol.NO_PROTOCOL_AVAILABLE) && System.currentTimeMillis() < end) {
            try { Thread.sleep(20); } catch (InterruptedException e) { return; }
        }
    }

    /** Whether the intent goes to the Facebook app. */
    static boolean takes(Intent intent) {
        return PACKAGE.equals(intent.getPackage())
                || intent.getComponent() != null && PACKAGE.equals(intent.getComponent().getPackageName());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor c = new MatrixCursor(new String[]{"version"});
        if ("/versions".equals(uri.getPath())) for (int v : VERSIONS) c.addRow(new Object[]{v});
        return c;
    }
}
