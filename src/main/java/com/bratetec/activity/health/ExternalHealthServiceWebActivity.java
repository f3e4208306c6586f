/*
 * Links an external health service in two directions. Started with a URL extra, the activity opens
 * that URL in another app and closes. Reopened by a VIEW intent, it takes the last path segment of
 * the incoming link as a code and sends it to accountResource.associateAccount. complete passes
 * the outcome back with RESULT_OK and carries success or failure in the boolean extra "data". The
 * accountAssociated flag is shared by the subscriber callbacks, onResume and initialize.
 */
package com.bratetec.activity.health;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.app.Extras;
import com.bratetec.logging.Logs;
import com.bratetec.utility.misc.Toaster;
import com.bratetec.utility.rx.SimpleSubscriber;

public class ExternalHealthServiceWebActivity extends BaseActivity {

    public static final String TAG = ExternalHealthServiceWebActivity.class.getSimpleName();
    private WebView webView;

    /**
     * The URL travels under Extras.URL, which initialize checks first to choose the outgoing
     * branch over the VIEW-intent branch.
     */
    public static Intent newIntent(Activity activity, String url) {
        Intent intent = new Intent(activity, ExternalHealthServiceWebActivity.class);
        intent.putExtra(Extras.URL, url);

        return intent;
    }

    boolean accountAssociated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_service_access);

        webView = (WebView) findViewById(R.id.web_view);
        initialize();
    }

    @Override public void onResume() {
        super.onResume();

        // initialize leaves the flag false, so this calls complete only once a success callback
        // has set it to true.
        if (accountAssociated) {
            complete(accountAssociated);
        }
    }

    private void initialize() {
        String url = getIntent().getStringExtra(Extras.URL);
        if (url != null) {
            launchBrowser(url);
        } else {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (Intent.ACTION_VIEW.equals(action)) {
                String data = intent.getDataString();
                Logs.d("Intercepted URL: " + data);

                if (data != null) {
                    // Everything after the final slash becomes the code, so data ending in
                    // /path/abc123 gives abc123. With no slash, lastIndexOf returns -1 and the +1
                    // makes the whole string the code.
                    String lastPathSegment = data.substring(data.lastIndexOf("/") + 1);
                    associateAccount(lastPathSegment);
                } else {
                    // A VIEW intent without data has no code to send, so the activity closes
                    // without setting any result.
                    finish();
                }
            }
        }

        accountAssociated = false;
    }

    public void launchBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
        // finish() runs here without setResult, so the starting activity gets no "data" extra from
        // this branch.
        finish();
    }

    private void associateAccount(String code) {
        collect(accountResource.associateAccount(code)
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        Toaster.s(e.getMessage());
                        accountAssociated = false;

                        complete(accountAssociated);
                    }

                    @Override
                    public void onNext(Boolean value) {
                        Toaster.l("Congrats, your service is all setup!");
                        accountAssociated = true;

                        complete(accountAssociated);
                    }
                }));
    }

    /**
     * Both success and failure use this method, so the caller must read the "data" boolean; the
     * result code is RESULT_OK either way.
     */
    public void complete(boolean accountAssociated) {
        Intent intent = new Intent();
        intent.putExtra("data", accountAssociated);
        setResult(RESULT_OK, intent);
        finish();
    }
}
