// Stand-in for Google+ (sign-in service, not served): plain stand-in.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

public interface Account {
    String getAccountName(GoogleApiClient client);
}
