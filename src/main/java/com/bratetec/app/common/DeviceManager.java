/*
 * Reports device and app facts: the Android id, manufacturer, model, OS name and API level, the
 * app version code, and account names that look like email addresses. Every read goes through the
 * context passed in at construction.
 */
package com.bratetec.app.common;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Patterns;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class DeviceManager {

    protected Context context;

    public DeviceManager(Context context) {
        this.context = context;
    }

    public String getId() {
        // A null id is logged with a fresh exception for its stack trace and replaced by the
        // literal "unknown", so callers never receive null.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null) {
            Timber.e(new Exception(), "Unknown device id");
            id = "unknown";
        }
        return id;
    }

    public String getName() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getOs() {
        return "Android";
    }

    public String getOsVersion() {
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    public String getAppVersion() {
        return Integer.toString(getVersionCode());
    }

    public int getVersionCode() {
        int versionNum;
        try {
            // A missing package is rethrown as an unchecked exception, so callers see a
            // RuntimeException rather than a checked one.
            versionNum = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
        return versionNum;
    }

    public String getType() {
        return "Android";
    }

    public String getUserEmail() {
        String email = null;
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;

        // Without the GET_ACCOUNTS permission the accounts are not read and null is returned.
        // Otherwise the first account name matching the email pattern wins.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED) {
            for (Account account : AccountManager.get(context).getAccounts()) {
                if (emailPattern.matcher(account.name).matches()) {
                    email = account.name;
                    break;
                }
            }
        }

        return email;
    }

    public List<String> getUserEmails() {
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        List<String> emails;

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED) {
            Account[] accounts = AccountManager.get(context).getAccounts();
            emails = new ArrayList<>(accounts.length);
            for (Account account : accounts) {
                // contains is case-sensitive, so names differing only in case are both kept. The
                // list is then sorted ignoring case, and it is empty when the permission is
                // missing.
                if (emailPattern.matcher(account.name).matches() &&
                        !emails.contains(account.name)) {
                    emails.add(account.name);
                }
            }
            Collections.sort(emails, String.CASE_INSENSITIVE_ORDER);
        } else {
            emails = new ArrayList<>();
        }

        return emails;
    }
}
