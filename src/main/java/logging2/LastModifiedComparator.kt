/*
 * Sorts files by last-modified time, descending, by swapping the arguments passed to
 * compareValues.
 */
package logging2

import java.io.File
import java.util.Comparator

// Orders files newest first.
class LastModifiedComparator<T> : Comparator<File> {
    override fun compare(
        file1: File,
        file2: File
    ) = compareValues(file2.lastModified(), file1.lastModified())
}
