/*
 * Exercises WorkoutRepository directly against the app's database. One test checks that a
 * workout's exercises keep their order, that adding appends even a duplicate, and that removal is
 * by position. The other checks that an update can still be read after close and a fresh
 * getInstance.
 */
package com.evterel.workout;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.evterel.workout.adapters.WorkoutRepository;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkoutRepositoryTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Built per test instance, from the application of the current test.
     */
    private final WorkoutRepository repository = WorkoutRepository.getInstance(app);

    private String names(int workoutId) {
        ArrayList<String> names = new ArrayList<>();
        for (Exercise exercise : repository.getExercises(workoutId)) {
            names.add(exercise.getName());
        }
        return names.toString();
    }

    @Test
    public void exercisesKeepTheirOrderAndRemoveTakesOnlyThatPosition() {
        assertEquals("[Push-Ups, Squats, Crunches]", names(1));
        // Appends exercise 1 (Push-Ups) to workout 1 although it is already there.
        repository.addExercise(1, 1);
        assertEquals("[Push-Ups, Squats, Crunches, Push-Ups]", names(1));
        // The second argument is a list position, so only the first Push-Ups goes and the appended
        // one stays.
        repository.removeExercise(1, 0);
        assertEquals("[Squats, Crunches, Push-Ups]", names(1));
        // A workout with no stored exercises yields an empty list rather than an error.
        assertEquals("[]", names(100));
    }

    @Test
    public void updateIsReadBackAfterTheDatabaseIsOpenedAgain() {
        assertEquals(10, repository.getBreakTime(1));
        // Arguments are name, description, break time in seconds, then workout id.
        repository.updateWorkout("Evening", "Stretch", 45, 1);
        repository.close();
        Workout workout = WorkoutRepository.getInstance(app).getWorkout(1, 2);
        assertEquals("Evening|Stretch", workout.getName() + "|" + workout.getDescription());
        assertEquals(45, repository.getBreakTime(1));
        // Workout 100 keeps its own name after workout 1 is changed.
        assertEquals("My Workout 1", repository.getWorkout(100, 2).getName());
    }
}
