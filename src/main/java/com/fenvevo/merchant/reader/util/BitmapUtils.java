package com.fenvevo.merchant.reader.util;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.Map;

public class BitmapUtils {

    /**
     * Picks the image for this screen's density from a map keyed "mdpi", "hdpi", "xhdpi", ...;
     * the nearest smaller density, else any entry.
     */
    public static String getImageUrlForScreenConfiguration(Context context, Map<String, String> imageUrls) {
        int density = context.getResources().getDisplayMetrics().densityDpi;
        String[] names = {"xxxhdpi", "xxhdpi", "xhdpi", "hdpi", "mdpi"};
        int[] dpis = {DisplayMetrics.DENSITY_XXXHIGH, DisplayMetrics.DENSITY_XXHIGH, DisplayMetrics.DENSITY_XHIGH,
                DisplayMetrics.DENSITY_HIGH, DisplayMetrics.DENSITY_MEDIUM};
        for (int i = 0; i < names.length; i++) {
            if (dpis[i] <= density && imageUrls.containsKey(names[i])) {
                return imageUrls.get(names[i]);
            }
        }
        return imageUrls.isEmpty() ? null : imageUrls.values().iterator().next();
    }
}
