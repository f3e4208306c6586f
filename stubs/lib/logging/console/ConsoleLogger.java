// Stand-in for the private logging package (not published): small working replacement that logs
// through Timber. The message goes in as an argument, so a '%' in it is not read as a format.
package logging.console;

import timber.log.Timber;

public final class ConsoleLogger {
    private ConsoleLogger() {
    }

    public static void error(Throwable t, String message) {
        Timber.e(t, "%s", message);
    }
}
