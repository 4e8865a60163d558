/*
 * Shares a file through the system chooser. It wraps the file in a content URI from the
 * FileProvider authority "<package>.fileprovider", grants read access and sends it as text/plain.
 * If no activity can handle the intent, nothing happens.
 */
package com.syvinor.shake.internal.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.syvinor.shake.R;

import java.io.File;

public final class ShareUtils {
    public static final ShareUtils INSTANCE = new ShareUtils();

    private ShareUtils() {
    }

    public final void shareFile(Context context, File file) {
        try {
            // getUriForFile throws IllegalArgumentException for files outside the provider's
            // configured paths. That exception is not caught here.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent("android.intent.action.SEND");
            // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app open the URI.
            intent.addFlags(1);
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.setDataAndType(uri, "text/plain");
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.shake_sdk_activity_history_toolbar_share)));
        }
        catch (ActivityNotFoundException unused) {
        }
    }
}
