/*
 * Static file helpers. One checks whether a photo named by a URL already exists in the photos/zwws
 * folder on external storage, one copies a file through a buffer, and one deletes a file or a
 * directory tree. The check and the copy print stack traces and return false instead of throwing.
 */
package com.drarerix.lovelydoctor.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtils {

    /**
     * The local file name is the URL's last path segment; for example, "a/b/cat.jpg" is looked up
     * as photos/zwws/cat.jpg under external storage.
     */
    public static boolean isPhotoSaved(String url) {
        try {
            File file = new File(Environment.getExternalStorageDirectory().getPath() + "/photos/zwws/" + url.split("/")[url.split("/").length - 1]);
            if (file.exists()) return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Returns true even when oldPath does not exist, since nothing is copied in that case. Only an
     * exception gives false.
     */
    public static boolean copyFile(String oldPath, String newPath) {
        try {
            File file = new File(oldPath);
            if (file.exists()) {
                InputStream inStream = new FileInputStream(oldPath);
                FileOutputStream fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1444];
                int readLength;
                while ((readLength = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, readLength);
                }
                inStream.close();
                fs.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Deletes the children first because File.delete fails on a non-empty directory. Returns false
     * only when the file did not exist, not when a delete fails.
     */
    public static boolean deleteRecursively(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                for (File child : file.listFiles())
                    deleteRecursively(child);
            }
            file.delete();
            return true;
        }
        return false;
    }
}
