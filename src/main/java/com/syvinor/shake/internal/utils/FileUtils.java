/*
 * File and content-URI helpers: decoding bitmaps, MIME types and extensions, copying files or URI
 * streams into files, recursive deletion, and reading a content provider's size and display-name
 * columns. Most methods catch exceptions, log them at debug level through Logger2 and return a
 * fallback such as null, false or 0 instead of throwing. getFileSize and getFileName query the
 * content resolver only for URIs with the "content" scheme.
 */
package com.syvinor.shake.internal.utils;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class FileUtils {
    public static final FileUtils INSTANCE = new FileUtils();

    private FileUtils() {
    }

    @kotlin.jvm.JvmStatic
    public static final Bitmap loadBitmap(String path) {
        Bitmap bitmap = null;
        try {
            // decodeFile returns null when the data can't be decoded. A thrown exception also ends
            // in null through the catch.
            return BitmapFactory.decodeFile(path);
        }
        catch (Exception exception) {
            Logger2.logDebugWithException("Failed loading image from storage", exception);
            return bitmap;
        }
    }

    @kotlin.jvm.JvmStatic
    public static final String getMimeTypeFromFile(File file) {
        // The extension has no dot, so "report.txt" is looked up as "txt".
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(file));
    }

    @kotlin.jvm.JvmStatic
    public static final String getFileExtension(File file) {
        String extension;
        // Kotlin's extension is the text after the last dot of the name, or empty when there is no
        // dot: "a.tar.gz" gives "gz".
        extension = kotlin.io.FilesKt.getExtension(file);
        return extension;
    }

    @kotlin.jvm.JvmStatic
    public static final boolean fileExists(String path) {
        try {
            // A null path makes the File constructor throw NullPointerException, which the catch
            // turns into false.
            return new File(path).exists();
        }
        catch (Exception unused) {
            return false;
        }
    }

    @kotlin.jvm.JvmStatic
    public static final boolean copyFile(File src, File dst, boolean deleteSource) {
        try {
            // Opening the output stream truncates the destination, so copying a file onto itself
            // would empty it. Equal paths therefore report success without reading, writing or
            // deleting anything.
            if (src.equals(dst)) {
                return true;
            }
            // createNewFile throws if the parent directory is missing; the catch then returns
            // false.
            if (!dst.exists()) {
                dst.createNewFile();
            }
            try (FileInputStream fileInputStream = new FileInputStream(src);
                 FileOutputStream fileOutputStream = new FileOutputStream(dst)) {
                // Copies in 1 KB chunks until read returns -1 at end of stream. A 2500-byte file
                // is written as 1024, 1024 and 452 bytes.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                fileInputStream.close();
                fileOutputStream.close();
            }
            // The source is deleted only after the copy has completed. Any earlier exception
            // returns false and leaves the source in place. The result of delete is not checked.
            if (deleteSource) {
                src.delete();
            }
            return true;
        }
        catch (Exception exception) {
            Logger2.logDebugWithException("Failed copying file", exception);
            return false;
        }
    }

    @kotlin.jvm.JvmStatic
    public static final long getFileSize(Context context, Uri uri) {
        long size;
        size = 0L;
        // Only content URIs are queried. Other schemes, a missing row, a missing "_size" column or
        // a failed query all return 0, so 0 can mean unknown as well as empty.
        if ("content".equals(uri.getScheme())) {
            try (Cursor query = context.getContentResolver().query(uri, (String[]) null, (String) null, (String[]) null, (String) null)) {
                if (query != null && query.moveToFirst()) {
                    int columnIndex = query.getColumnIndex("_size");
                    if (columnIndex >= 0) {
                        size = query.getLong(columnIndex);
                    }
                }
            }
            catch (Exception exception) {
                Logger2.logDebugWithException("Failed fetching file size", exception);
            }
        }
        return size;
    }

    /**
     * Not marked JvmStatic, so Java callers reach it through INSTANCE. It overwrites outputFile
     * with every byte of the URI's stream.
     */
    public final boolean copyUriToFile(Application application, Uri uri, File outputFile) {
        try {
            if (!outputFile.exists()) {
                outputFile.createNewFile();
            }
            try (InputStream openInputStream = application.getContentResolver().openInputStream(uri);
                 FileOutputStream fileOutputStream = new FileOutputStream(outputFile)) {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = openInputStream.read(buffer);
                    // Success is returned at end of stream. A read or write failure goes to the
                    // catch and returns false, possibly leaving a partly written file.
                    if (read <= 0) {
                        openInputStream.close();
                        fileOutputStream.close();
                        return true;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
            }
        }
        catch (Exception exception) {
            Logger2.logDebugWithException("Failed to copy uri", exception);
            return false;
        }
    }

    /**
     * Deletes the file, or a directory with all its contents. With keepRoot set,
     * only the contents of a directory are deleted and the directory itself stays.
     */
    @kotlin.jvm.JvmStatic
    public static final boolean deleteFile(File file, boolean keepRoot) {
        boolean result = true;
        // A null or missing file counts as already deleted.
        if (file == null) {
            return true;
        }
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            // list() can return null on an I/O error. The children are then skipped, and deleting
            // the directory itself fails if it isn't empty.
            String[] children = file.list();
            if (children != null) {
                for (String child : children) {
                    // Children are removed depth-first with keepRoot false, so nested directories
                    // go entirely. The first failure returns false at once and leaves the
                    // remaining children in place.
                    if (!deleteFile(new File(file, child), false)) {
                        return false;
                    }
                }
            }
        }
        return !keepRoot ? file.delete() : result;
    }

    @kotlin.jvm.JvmStatic
    public static final long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    @kotlin.jvm.JvmStatic
    public static final String getFileName(Context context, Uri uri) {
        // First tries the provider's "_display_name" column, which only applies to content URIs.
        String path = null;
        if ("content".equals(uri.getScheme())) {
            try (Cursor query = context.getContentResolver().query(uri, (String[]) null, (String) null, (String[]) null, (String) null)) {
                if (query != null && query.moveToFirst()) {
                    int columnIndex = query.getColumnIndex("_display_name");
                    if (columnIndex >= 0) {
                        path = query.getString(columnIndex);
                    }
                }
            }
            catch (Exception exception) {
                Logger2.logDebugWithException("Failed fetching file name", exception);
            }
        }
        if (path != null) {
            return path;
        }
        // Fall back to the last segment of the uri path
        path = uri.getPath();
        // "/docs/report.pdf" gives "report.pdf". A path with no slash is returned whole.
        int separatorIndex = path.lastIndexOf('/');
        if (separatorIndex != -1) {
            path = path.substring(separatorIndex + 1);
        }
        return path;
    }

    @kotlin.jvm.JvmStatic
    public static final String getMimeTypeFromUri(Application application, Uri uri) {
        // getType returns null when the resolver knows no MIME type for the URI.
        return application.getContentResolver().getType(uri);
    }
}
