package com.evterel.workout.adapters;

import android.content.Context;

/**
 * a row per tip with its image and text
 */
public class HealthyTipAdapter extends CategoryListAdapter {

    public HealthyTipAdapter(Context context, int layout, String[] texts, int[] images) {
        super(context, layout, texts, null, images);
    }
}
