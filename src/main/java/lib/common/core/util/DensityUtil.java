/*
 * Converts dp to pixels rounded to the nearest int, e.g. 10 dp at density 2.75 gives 27.5, which
 * rounds to 28.
 */
package lib.common.core.util;

import android.content.Context;

/**
 * dp 与像素换算
 */
public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
