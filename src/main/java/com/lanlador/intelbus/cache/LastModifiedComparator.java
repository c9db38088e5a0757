/*
 * Orders File objects by last-modified time, oldest first, for use in sorting. Because the
 * Comparator is raw, passing anything other than a File throws ClassCastException.
 */
package com.lanlador.intelbus.cache;

import java.io.File;
import java.util.Comparator;

/**
 * @Type LastModifiedComparator
 */
final class LastModifiedComparator implements Comparator {

    final DiskCache owner;
    
    LastModifiedComparator(DiskCache owner) {
        this.owner = owner;
    }
    
    @Override
    public final int compare(Object obj1, Object obj2) {
        File file1 = (File) obj1;
        File file2 = (File) obj2;
        // Comparing the long timestamps explicitly, rather than subtracting them, keeps the result
        // at -1, 0 or 1 without any int truncation.
        if (file1.lastModified() > file2.lastModified()) {
            return 1;
        } else if (file1.lastModified() == file2.lastModified()) {
            return 0;
        } else {
            return -1;
        }
    }

}
