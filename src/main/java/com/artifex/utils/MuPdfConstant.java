/*
 * Holds one static, process-wide map of bitmaps keyed by integer.
 */
package com.artifex.utils;

import android.graphics.Bitmap;

import java.util.HashMap;

public class MuPdfConstant {

    public static HashMap<Integer, Bitmap> mapBitmap = new HashMap<>();

}
