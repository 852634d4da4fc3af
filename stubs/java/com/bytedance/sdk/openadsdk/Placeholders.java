// Part of the Pangle ad SDK stand-in (not the real SDK): builds the placeholder views shown in
// place of real ads and the main-looper handler every callback is posted on.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

final class Placeholders {

    /** Error code reported by loads whose AdSlot has no code id. */
    static final int ERROR_NO_CODE_ID = 40001;

    private Placeholders() {
    }

    static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /** A dark-grey block with the white label "广告", at least minHeightDp tall. */
    static View adView(Context context, int minHeightDp) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        view.setBackgroundColor(0xFF616161);
        view.setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        view.setMinHeight((int) (minHeightDp * density + 0.5f));
        return view;
    }
}
