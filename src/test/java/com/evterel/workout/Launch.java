/*
 * Starts MainActivity once and prints the window title, then the label and count text of each row
 * of the category list, as a quick look at the first screen.
 */
package com.evterel.workout;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, and prints what its first screen shows:
 * mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        // Runs the whole lifecycle through visible, so the activity is attached to a window as on
        // a device.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible().get();
        // Runs pending main-thread work, such as fragment transactions, before any views are read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(activity.getTitle());
        ListView list = (ListView) activity.findViewById(R.id.list_categories);
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for every position, so rows
            // that would not fit on screen are printed too.
            View row = rows.getView(i, null, list);
            System.out.println("  " + ((TextView) row.findViewById(R.id.row_text)).getText()
                    + " | " + ((TextView) row.findViewById(R.id.category_count)).getText());
        }
    }
}
