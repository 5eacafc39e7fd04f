/*
 * Lists exercises from a list it holds by reference, so edits made through the row buttons show at
 * once. The button's role is chosen for each row first by the layout and then by the workout id.
 * getItemId returns the exercise's database id, not the row index.
 */
package com.evterel.workout.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.evterel.workout.AppUtils;
import com.evterel.workout.Exercise;
import com.evterel.workout.R;

import java.util.ArrayList;

/**
 * a row per exercise. In a workout's own list (item_exercise_custom) the row's button removes the
 * exercise from the workout; on an add-exercises page (a workout id is given) it adds it; in a
 * category list it is hidden.
 */
public class ExerciseListAdapter extends BaseAdapter {
    private final Context context;
    private final int layout;
    private ArrayList<Exercise> exercises;
    private final WorkoutRepository repository;
    private final int workoutId;

    public ExerciseListAdapter(Context context, int layout, ArrayList<Exercise> exercises, WorkoutRepository repository,
                               int workoutId, int categoryId) {
        this.context = context;
        this.layout = layout;
        this.exercises = exercises;
        this.repository = repository;
        this.workoutId = workoutId;
    }

    //shows this list; a removed row is removed from this same list
    public void setExercises(ArrayList<Exercise> exercises) {
        this.exercises = exercises;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return exercises.size();
    }

    @Override
    public Exercise getItem(int position) {
        return exercises.get(position);
    }

    @Override
    public long getItemId(int position) {
        return exercises.get(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        final Exercise exercise = exercises.get(position);
        ((TextView) row.findViewById(R.id.exercise_name)).setText(exercise.getName());
        Button button = (Button) row.findViewById(R.id.btn_exercise);
        // Listeners are set on every bind because rows are recycled, so each one carries the
        // position and exercise of the row it now shows.
        if (layout == R.layout.item_exercise_custom) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The database entry and the list item are found by the same index. This holds
                    // because getExercises orders a workout's entries by their own id, and
                    // removeExercise counts them in that same order. Tapping the third row deletes
                    // index 2 in both.
                    repository.removeExercise(workoutId, position);
                    exercises.remove(position);
                    // Redraws the rows so later items shift up and their listeners pick up the new
                    // indexes.
                    notifyDataSetChanged();
                }
            });
        } else if (workoutId > 0) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the add is confirmed with a toast; the shown list is not changed.
                    repository.addExercise(workoutId, exercise.getId());
                    AppUtils.showMessage(context, context.getString(R.string.added, exercise.getName()));
                }
            });
        } else {
            button.setVisibility(View.GONE);
        }
        return row;
    }
}
