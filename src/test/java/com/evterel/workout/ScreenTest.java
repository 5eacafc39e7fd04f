/*
 * Base class for the screen tests: each test gets a freshly set-up MainActivity, and the helpers
 * press menus, buttons, list rows and Back on it. Every helper that acts on the UI then idles the
 * main looper, so posted work and fragment changes have finished before the test asserts.
 */
package com.evterel.workout;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * starts MainActivity and drives it as a user does
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    protected MainActivity activity;
    private ActivityController<MainActivity> controller;

    @Before
    public void startApp() {
        // setup runs create, start, resume and visible; the controller is kept so rotate can
        // recreate the activity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    //as when the device is turned: a new activity takes over the screens
    protected void rotate() {
        // The field is replaced, so views fetched from the old activity are stale after this call.
        activity = controller.recreate().get();
        idle();
    }

    protected void idle() {
        // The main looper does not run posted tasks by itself here; they only run when it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Fragment screen() {
        return activity.getFragmentManager().findFragmentById(R.id.main_content);
    }

    protected void menu(int itemId) {
        // Needs the options menu that setup created; performs the item with this id as if it were
        // chosen.
        shadowOf(activity).getOptionsMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    protected <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    protected void click(int id) {
        view(id).performClick();
        idle();
    }

    protected View row(ListView list, int position) {
        // Builds a detached row view from the adapter rather than reading a child already on
        // screen.
        return list.getAdapter().getView(position, null, list);
    }

    protected void tapRow(ListView list, int position) {
        // Passes the adapter's item id so the list's item-click listener gets the same arguments a
        // real tap would give.
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
        idle();
    }

    protected void back() {
        activity.onBackPressed();
        idle();
    }
}
