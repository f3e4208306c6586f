// Stand-in for the private logging setup package (not published): small working replacement.
// addTree plants the tree in Timber, so every Timber call reaches it.
package logging.tree;

import timber.log.Timber;

public final class ConsoleLogger {
    private ConsoleLogger() {
    }

    public static void addTree(Timber.Tree tree) {
        Timber.plant(tree);
    }
}
