/*
 * Static helpers for the screens: a fragment transaction gets the standard open animation, and a
 * message, given either as a string resource id or as text, is shown as a short toast.
 */
package com.evterel.workout;

import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

/**
 * helpers shared by the screens
 */
public class AppUtils {
    //the device's API level
    public static int apiLevel = Build.VERSION.SDK_INT;

    public static void applyTransition(FragmentTransaction transaction) {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
    }

    public static void showMessage(Context context, int messageId) {
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
