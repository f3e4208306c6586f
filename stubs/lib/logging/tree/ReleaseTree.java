// Stand-in for the private logging setup package (not published): small working replacement. A
// Timber tree that writes info, warning and error messages to the Android log (tag "bratetec");
// verbose and debug messages are dropped.
package logging.tree;

import android.util.Log;

import timber.log.Timber;

public class ReleaseTree extends Timber.HollowTree {
    private static final String TAG = "bratetec";

    public ReleaseTree() {
    }

    @Override
    public void i(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    @Override
    public void i(Throwable t, String message, Object... args) {
        Log.i(TAG, format(message, args), t);
    }

    @Override
    public void w(String message, Object... args) {
        Log.w(TAG, format(message, args));
    }

    @Override
    public void w(Throwable t, String message, Object... args) {
        Log.w(TAG, format(message, args), t);
    }

    @Override
    public void e(String message, Object... args) {
        Log.e(TAG, format(message, args));
    }

    @Override
    public void e(Throwable t, String message, Object... args) {
        Log.e(TAG, format(message, args), t);
    }

    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? String.valueOf(message) : String.format(message, args);
    }
}
