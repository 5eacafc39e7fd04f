/*
 * Drives the workout screens: showing a workout, adding and removing exercises, editing it and
 * playing it. The helpers text and rows read what the screen currently shows. Each test reaches
 * its workout through its menu item id and then checks both the views and, where data changes,
 * WorkoutRepository.
 */
package com.evterel.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evterel.workout.adapters.WorkoutRepository;
import com.evterel.workout.screens.AddExercisesFragment;
import com.evterel.workout.screens.CustomWorkoutFragment;
import com.evterel.workout.screens.ExerciseDetailFragment;
import com.evterel.workout.screens.WorkoutPlayFragment;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WorkoutScreensTest extends ScreenTest {

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Reads the adapter's Exercise items, not row views, so it lists every exercise even if not
     * drawn.
     */
    private ArrayList<String> rows() {
        ListView list = view(R.id.list_exercises_custom_workout);
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(((Exercise) list.getItemAtPosition(i)).getName());
        }
        return names;
    }

    @Test
    public void workoutShowsItsNameDescriptionAndExercises() {
        // Menu item 1 opens workout 1, "Full Body".
        menu(1);
        assertEquals("Full Body", activity.getTitle());
        assertEquals("Full Body", text(R.id.workout_name));
        assertEquals("One exercise for the arms, the legs and the abs.", text(R.id.workout_description));
        assertEquals("[Push-Ups, Squats, Crunches]", rows().toString());
        tapRow(view(R.id.list_exercises_custom_workout), 1);
        assertTrue(screen() instanceof ExerciseDetailFragment);
        assertEquals("Squats", activity.getTitle());
    }

    @Test
    public void workoutOpensAnExerciseAfterRotation() {
        menu(1);
        // The activity is recreated before the tap, so the list's click handling must work on the
        // new activity.
        rotate();
        tapRow(view(R.id.list_exercises_custom_workout), 1);
        assertTrue(screen() instanceof ExerciseDetailFragment);
        assertEquals("Squats", activity.getTitle());
    }

    @Test
    public void ownWorkoutHidesNameAndDescription() {
        // Workout 101 shows no name or description.
        menu(101);
        assertEquals(View.GONE, view(R.id.workout_name).getVisibility());
        assertEquals(View.GONE, view(R.id.workout_description).getVisibility());
    }

    @Test
    public void exerciseAddedFromASecondTabShowsOnTheWorkout() {
        menu(100);
        click(R.id.btn_add_exercises);
        assertTrue(screen() instanceof AddExercisesFragment);
        assertEquals("Select Exercises", activity.getTitle());
        // The sliding tab strip's first child holds one view per tab; tab 1 is Legs.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) view(R.id.slidingTab)).getChildAt(0);
        assertEquals("Legs", ((TextView) tabs.getChildAt(1)).getText());
        tabs.getChildAt(1).performClick();
        idle();
        ViewPager pager = view(R.id.exercise_pager);
        // Tapping the tab must move the pager to the same page and mark the tab selected.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        ListView legs = null;
        // Pager children are not kept in page order, so the Legs list is found by its first
        // exercise, Squats.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView list = pager.getChildAt(i).findViewById(R.id.list_exercises);
            if (((Exercise) list.getItemAtPosition(0)).getName().equals("Squats")) {
                legs = list;
            }
        }
        // On this screen the row button adds the exercise; row 1 of Legs is Lunges.
        row(legs, 1).findViewById(R.id.btn_exercise).performClick();
        assertEquals("Lunges added", ShadowToast.getTextOfLatestToast());
        // Going back must show the workout with the newly added exercise.
        back();
        assertTrue(screen() instanceof CustomWorkoutFragment);
        assertEquals("[Lunges]", rows().toString());
    }

    @Test
    public void removeTakesTheRowsExerciseOutOfTheWorkout() {
        menu(1);
        // In a workout's own list the row button removes that exercise, from the screen and from
        // the repository.
        row(view(R.id.list_exercises_custom_workout), 0).findViewById(R.id.btn_exercise).performClick();
        assertEquals("[Squats, Crunches]", rows().toString());
        assertEquals(2, WorkoutRepository.getInstance(activity).getExercises(1).size());
    }

    @Test
    public void editRejectsBlankFieldsAndSavesNewValues() {
        menu(1);
        click(R.id.btn_edit_workout);
        EditText name = view(R.id.edit_workout_name);
        EditText breakTime = view(R.id.edit_workout_time_break);
        assertEquals("10", breakTime.getText().toString());
        // A name of only spaces counts as blank.
        name.setText(" ");
        click(R.id.btn_save);
        assertEquals("workout name is required", ShadowToast.getTextOfLatestToast());
        name.setText("Evening");
        breakTime.setText("");
        click(R.id.btn_save);
        assertEquals("time break can not be blank", ShadowToast.getTextOfLatestToast());
        // Rejected saves leave the stored workout unchanged.
        assertEquals("Full Body", WorkoutRepository.getInstance(activity).getWorkout(1, 2).getName());

        // Eleven digits are too large for an int, so this is refused as not a whole number.
        breakTime.setText("99999999999");
        click(R.id.btn_save);
        assertEquals("time break must be a whole number", ShadowToast.getTextOfLatestToast());
        assertEquals(10, WorkoutRepository.getInstance(activity).getBreakTime(1));

        ((EditText) view(R.id.edit_workout_description)).setText("Stretch");
        // Surrounding spaces are accepted, and 45 is stored.
        breakTime.setText(" 45 ");
        // Gives the activity a focused view, as there would be after typing.
        shadowOf(activity).setCurrentFocus(name);
        click(R.id.btn_save);
        assertEquals("Workout updated", ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof CustomWorkoutFragment);
        assertEquals("Evening", activity.getTitle());
        assertEquals("Evening", text(R.id.workout_name));
        assertEquals("Stretch", text(R.id.workout_description));
        assertEquals(45, WorkoutRepository.getInstance(activity).getBreakTime(1));
    }

    @Test
    public void emptyWorkoutIsNotPlayed() {
        menu(100);
        click(R.id.btn_workout_play);
        // The toast replaces playing, and the screen stays on the workout.
        assertEquals("This workout has no exercises yet", ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof CustomWorkoutFragment);
    }

    @Test
    public void playGoesThroughTheExercisesWithRestsBetween() {
        menu(1);
        click(R.id.btn_workout_play);
        assertTrue(screen() instanceof WorkoutPlayFragment);
        assertEquals("Push-Ups", text(R.id.play_status));
        for (String next : new String[]{"Squats", "Crunches"}) {
            click(R.id.btn_play_next);
            assertEquals("Rest: 10 s", text(R.id.play_status));
            // The rest counts down once a second: after 9 of its 10 seconds it shows 1 s, and one
            // more second starts the next exercise.
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(9));
            assertEquals("Rest: 1 s", text(R.id.play_status));
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(next, text(R.id.play_status));
        }
        // Next on the last exercise ends the workout instead of starting a rest.
        click(R.id.btn_play_next);
        assertEquals("Workout complete!", text(R.id.play_status));
    }
}
