/*
 * Sorts File objects newest-modified first; elements that aren't File fail at the casts.
 */
package app.ui.listeners.status;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by last modification time, newest first.
 */
public final class FileModifiedComparator
        implements Comparator {

    public static final FileModifiedComparator
            instance = new FileModifiedComparator();

    @Override
    public int compare(
            Object o1,
            Object o2
    ) {
        File f1 = (File) o1;
        File f2 = (File) o2;

        // The swapped arguments make the order descending: with f1 at 100 and f2 at 200 this
        // returns a positive value, so f2 comes first.
        return Long.compare(
                f2.lastModified(), f1.lastModified()
        );
    }
}
