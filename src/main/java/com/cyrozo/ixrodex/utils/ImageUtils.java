package com.cyrozo.ixrodex.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ImageUtils {
    /**
     * Base64 (no line breaks) of the bitmap compressed at quality 80; "" for no bitmap.
     */
    public static String imgToBase64(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
