/*
 * Turns a content Uri into a real File. from() opens the Uri through the ContentResolver and names
 * the target after the provider's display name. It then copies the stream into the app's cache
 * directory in 4 KB chunks and returns that file.
 */
package com.cyrira.jaganannathodu.Utility;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /**
     * Copy chunk size: 4 × 1024 = 4096 bytes per read.
     */
    private static final int BUFFER_SIZE = 4 * 1024;

    private FileUtil() {
    }

    // Copies the content of the uri to a writable file in the cache dir.
    public static File from(Context context, Uri uri) throws IOException {
        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        if (inputStream == null) {
            throw new IOException("Unable to open " + uri);
        }
        // A file of the same name already in the cache is truncated and overwritten.
        File file = new File(context.getCacheDir(), getFileName(context, uri));
        // try-with-resources closes both streams even when a read or write throws; in that case a
        // partly written file stays in the cache.
        try (InputStream in = inputStream; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    private static String getFileName(Context context, Uri uri) {
        String name = null;
        // Only DISPLAY_NAME is requested, so column 0 is that name.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        if (name != null) {
            // Keep only the last segment so the copy stays inside the cache dir.
            name = new File(name).getName();
        }
        // For example, a display name "a/b/report.pdf" becomes "report.pdf". A missing or empty
        // name becomes "file_" followed by the current time in milliseconds.
        if (name == null || name.isEmpty()) {
            name = "file_" + System.currentTimeMillis();
        }
        return name;
    }
}
