/*
 * Cuts a path down to its last segment, accepting either slash as a separator.
 */
package com.zennedor.library.utils;

public class FileUtils {

    /** The file name with its suffix: "/a/b/c.jpg" -> "c.jpg"; null gives "". */
    public static String getNameWithSuffix(String path) {
        if (path == null) {
            return "";
        }
        // With no separator, index is -1 and the whole string is returned. A trailing separator
        // gives "".
        int index = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        return path.substring(index + 1);
    }
}
