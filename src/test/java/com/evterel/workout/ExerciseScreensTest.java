/*
 * Checks the path from an exercise category to its exercise list and on to an exercise's detail,
 * including after the device is rotated. A second test compares each category's advertised
 * exercise count with what WorkoutRepository stores for it, and checks that every stored
 * exercise's image is shipped.
 */
package com.evterel.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.evterel.workout.adapters.WorkoutRepository;
import com.evterel.workout.screens.ExerciseDetailFragment;
import com.evterel.workout.screens.ExerciseListFragment;

import org.junit.Test;

public class ExerciseScreensTest extends ScreenTest {

    @Test
    public void categoryShowsItsExercisesAndAnExerciseItsDetail() {
        // Row 1 of the category list is the Legs category.
        tapRow(view(R.id.list_categories), 1);
        assertTrue(screen() instanceof ExerciseListFragment);
        assertEquals("Legs Exercises", activity.getTitle());
        ListView exercises = view(R.id.list_exercises);
        assertEquals(2, exercises.getCount());
        View row = row(exercises, 0);
        assertEquals("Squats", ((TextView) row.findViewById(R.id.exercise_name)).getText());
        // The per-row button is hidden when exercises are only being browsed.
        assertEquals(View.GONE, row.findViewById(R.id.btn_exercise).getVisibility());

        tapRow(exercises, 0);
        assertTrue(screen() instanceof ExerciseDetailFragment);
        assertEquals("Squats", activity.getTitle());
        assertTrue(((TextView) view(R.id.txt_exercise_description)).getText().toString().startsWith("Feet shoulder-width"));
        // The image is shown as HTML passed to loadDataWithBaseURL, which refers to the gif by its
        // relative asset path.
        assertTrue(shadowOf((WebView) view(R.id.webview_image)).getLastLoadDataWithBaseURL().data.contains("'image/g4.gif'"));

        rotate();
        assertTrue(screen() instanceof ExerciseDetailFragment);
        assertEquals("Squats", activity.getTitle());
    }

    @Test
    public void categoryCountsMatchTheStoredExercisesAndEachImageShips() throws Exception {
        String[] counts = activity.getResources().getStringArray(R.array.list_categories_num_exercise);
        WorkoutRepository repository = WorkoutRepository.getInstance(activity);
        for (int i = 0; i < counts.length; i++) {
            // Category ids start at 1, so array entry i is compared with category i + 1.
            assertEquals(Integer.parseInt(counts[i]), repository.getCategoryExercises(i + 1).size());
            for (Exercise exercise : repository.getCategoryExercises(i + 1)) {
                // Image files are named g plus the exercise's image id; open throws if the file is
                // missing.
                activity.getAssets().open("image/g" + exercise.getImageId() + ".gif").close();
            }
        }
    }
}
