/*
 * Wraps an SQLite database of exercises, workouts and the workout_exercises entries that link
 * them, created on first open by running the statements of assets/workout.sql. Read methods map
 * query rows into Exercise and Workout objects through two shared readers. Write methods edit a
 * workout, add an entry, or remove an entry by its position in the workout's list, counted in the
 * same order getExercises returns.
 */
package com.evterel.workout.adapters;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evterel.workout.Exercise;
import com.evterel.workout.Workout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * the stored exercises and workouts, in an SQLite database made from assets/workout.sql
 */
public class WorkoutRepository extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "workout.db";
    private static final int DATABASE_VERSION = 1;
    private static final String EXERCISE_COLUMNS = "e._id, e.name, e.description, e.image_id";
    private static WorkoutRepository instance;
    private final Context context;

    //one repository per app
    public static synchronized WorkoutRepository getInstance(Context context) {
        Context application = context.getApplicationContext();
        // The helper is rebuilt only when there is none yet or it was made for a different
        // application context, so callers with the same application share one helper.
        if (instance == null || instance.context != application) {
            instance = new WorkoutRepository(application);
        }
        return instance;
    }

    private WorkoutRepository(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //the schema and its rows, one statement per ';'
        try (Scanner statements = new Scanner(context.getAssets().open("workout.sql"), "UTF-8").useDelimiter(";")) {
            while (statements.hasNext()) {
                String statement = statements.next().trim();
                // Skips the empty text after the last ';' and any blank pieces.
                if (statement.length() > 0) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // onCreate cannot throw IOException, so a missing or unreadable script is rethrown as
            // the unchecked SQLException.
            throw new SQLException("workout.sql", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private ArrayList<Exercise> readExercises(String sql, int id) {
        ArrayList<Exercise> exercises = new ArrayList<>();
        // The id binds to the single '?' that every query passed here contains. The columns must
        // come in EXERCISE_COLUMNS order to match the Exercise constructor, and the cursor is
        // closed even if reading fails.
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(id)})) {
            while (cursor.moveToNext()) {
                exercises.add(new Exercise(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3)));
            }
        }
        return exercises;
    }

    public Exercise getExercise(int exerciseId) {
        ArrayList<Exercise> found = readExercises("SELECT " + EXERCISE_COLUMNS + " FROM exercises e WHERE e._id = ?", exerciseId);
        // null when no exercise has this id.
        return found.isEmpty() ? null : found.get(0);
    }

    //categories are numbered from 1 in the order of list_categories_exercise
    public ArrayList<Exercise> getCategoryExercises(int categoryId) {
        return readExercises("SELECT " + EXERCISE_COLUMNS + " FROM exercises e WHERE e.category_id = ? ORDER BY e._id", categoryId);
    }

    //the workout's exercises in the order they were added
    public ArrayList<Exercise> getExercises(int workoutId) {
        return readExercises("SELECT " + EXERCISE_COLUMNS + " FROM workout_exercises w JOIN exercises e ON e._id = w.exercise_id"
                + " WHERE w.workout_id = ? ORDER BY w._id", workoutId);
    }

    private ArrayList<Workout> readWorkouts(String where, String... args) {
        ArrayList<Workout> workouts = new ArrayList<>();
        // where must start with a space and hold one '?' per arg; an empty where reads every
        // workout, ordered by id.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT _id, name, description FROM workouts" + where + " ORDER BY _id", args)) {
            while (cursor.moveToNext()) {
                workouts.add(new Workout(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return workouts;
    }

    public ArrayList<Workout> getWorkouts() {
        return readWorkouts("");
    }

    //the screens pass 2 as mode; every workout is read the same way
    public Workout getWorkout(int workoutId, int mode) {
        ArrayList<Workout> found = readWorkouts(" WHERE _id = ?", String.valueOf(workoutId));
        return found.isEmpty() ? null : found.get(0);
    }

    //the rest between two exercises, in seconds
    public int getBreakTime(int workoutId) {
        // Reads a single long and narrows it to int.
        return (int) DatabaseUtils.longForQuery(getReadableDatabase(),
                "SELECT break_time FROM workouts WHERE _id = ?", new String[]{String.valueOf(workoutId)});
    }

    public void updateWorkout(String name, String description, int breakTime, int workoutId) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("description", description);
        values.put("break_time", breakTime);
        // Changes nothing when no workout has this id.
        getWritableDatabase().update("workouts", values, "_id = ?", new String[]{String.valueOf(workoutId)});
    }

    public void addExercise(int workoutId, int exerciseId) {
        ContentValues values = new ContentValues();
        values.put("workout_id", workoutId);
        values.put("exercise_id", exerciseId);
        // insertOrThrow raises SQLException instead of returning -1 when the row cannot be
        // inserted.
        getWritableDatabase().insertOrThrow("workout_exercises", null, values);
    }

    //removes the entry at this position of the workout's list
    public void removeExercise(int workoutId, int position) {
        // OFFSET is zero-based over the workout's entries in id order, so position 2 deletes the
        // third entry. For a position past the end the subquery gives NULL, which matches no row,
        // so nothing is deleted.
        getWritableDatabase().execSQL("DELETE FROM workout_exercises WHERE _id = (SELECT _id FROM workout_exercises"
                + " WHERE workout_id = ? ORDER BY _id LIMIT 1 OFFSET ?)", new Object[]{workoutId, position});
    }
}
