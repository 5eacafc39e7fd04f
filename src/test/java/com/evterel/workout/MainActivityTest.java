/*
 * Checks that the app opens on the exercise categories with no Up arrow, and that the options menu
 * reaches each top-level screen. The menu steps stack on top of each other, and the test then
 * unwinds that stack with Up and Back in order.
 */
package com.evterel.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;

import com.evterel.workout.screens.CategoryFragment;
import com.evterel.workout.screens.CustomWorkoutFragment;
import com.evterel.workout.screens.FitnessCalculatorFragment;
import com.evterel.workout.screens.HealthyTipsFragment;

import org.junit.Test;

public class MainActivityTest extends ScreenTest {

    @Test
    public void opensOnTheExerciseCategories() {
        assertTrue(screen() instanceof CategoryFragment);
        assertEquals("Exercises", activity.getTitle());
        // The root screen must not offer Up.
        assertFalse((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void menuReachesEachTopLevelScreenAndUpAndBackReturn() {
        menu(R.string.fitness_calcus);
        assertTrue(screen() instanceof FitnessCalculatorFragment);
        menu(R.string.healthy_tip);
        assertTrue(screen() instanceof HealthyTipsFragment);
        // Any screen above the root shows Up.
        assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Workout menu items use the workout id as their item id; 100 is the workout named "My
        // Workout 1".
        menu(100);
        assertTrue(screen() instanceof CustomWorkoutFragment);
        assertEquals("My Workout 1", activity.getTitle());
        menu(R.string.exercises);
        assertTrue(screen() instanceof CategoryFragment);

        // Up behaves like one step back, leaving Categories for the workout screen that came
        // before it.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        idle();
        assertTrue(screen() instanceof CustomWorkoutFragment);
        back();
        assertTrue(screen() instanceof HealthyTipsFragment);
        // Two backs from Healthy Tips go through the calculator to the first Categories screen.
        back();
        back();
        assertTrue(screen() instanceof CategoryFragment);
        assertEquals("Exercises", activity.getTitle());
    }
}
