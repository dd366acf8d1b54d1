/*
 * Turns an image Uri into a file path: a null Uri gives "", a file Uri gives its own path, and any
 * other Uri is looked up in the DATA column through the content resolver.
 */
package com.bravonor.irtpms.irtpmsnair.profile;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/** Finds the file behind a picked image's Uri; "" when it has none. */
public class ImagePath {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                return path == null ? "" : path;
            }
        } catch (RuntimeException e) {
            return "";
        }
        return "";
    }
}
