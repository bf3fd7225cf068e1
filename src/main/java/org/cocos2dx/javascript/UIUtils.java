/*
 * Converts dp to pixels by the display density, and gives the screen size in dp by dividing pixels
 * by it and rounding, so 1080 px at density 3 gives 360 dp; the screen helpers need
 * AppActivity.activity set.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.DisplayMetrics;

public class UIUtils {
    public static float dip2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidthDp() {
        DisplayMetrics metrics = AppActivity.activity.getResources().getDisplayMetrics();
        return Math.round(metrics.widthPixels / metrics.density);
    }

    public static int getScreenHeightDp() {
        DisplayMetrics metrics = AppActivity.activity.getResources().getDisplayMetrics();
        return Math.round(metrics.heightPixels / metrics.density);
    }
}
