/*
 * Deletes a file by path, reporting failure only through the returned boolean.
 */
package com.ixvivio.hdvideo.convrt.util;

import java.io.File;

public class CommonMethods {

    /**
     * Returns true only when the file at path was deleted.
     */
    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
