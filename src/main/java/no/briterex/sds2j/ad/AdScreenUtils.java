/*
 * Reads the screen's size in pixels from the context's display metrics, and turns pixels into dp
 * by dividing by the density.
 */
package no.briterex.sds2j.ad;

import android.content.Context;

public class AdScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The screen's width in dp.
     */
    public static float getExpressWidth(Context context) {
        // For example, 1080 px at density 3.0 gives 360 dp.
        return getScreenWidth(context) / context.getResources().getDisplayMetrics().density;
    }

    /**
     * heightPx in dp.
     */
    public static float getExpressHeight(Context context, int heightPx) {
        // For example, 300 px at density 2.0 gives 150 dp.
        return heightPx / context.getResources().getDisplayMetrics().density;
    }
}
