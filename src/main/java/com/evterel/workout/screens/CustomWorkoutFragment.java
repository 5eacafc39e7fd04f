/*
 * Shows one workout's name, description and exercise list, and opens the screens for playing,
 * adding exercises, editing and exercise detail. onCreate loads the workout, its exercises and the
 * adapter from WorkoutRepository once, and the retained instance keeps them. onCreateView binds
 * fresh views to that state and wires the buttons; each button replaces the main content and
 * pushes a back-stack entry. onResume calls refreshData, so changes made on the screens opened
 * from here appear when Back returns.
 */
package com.evterel.workout.screens;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evterel.workout.AppUtils;
import com.evterel.workout.Exercise;
import com.evterel.workout.MainActivity;
import com.evterel.workout.R;
import com.evterel.workout.Workout;
import com.evterel.workout.adapters.ExerciseListAdapter;
import com.evterel.workout.adapters.WorkoutRepository;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} container for a custom workout, shows its list of exercises and control buttons
 *
 */
public class CustomWorkoutFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_WORKOUT_NAME = "param1";
    /**
     * Bundle keys; newInstance and onCreate must use the same ones.
     */
    private static final String ARG_WORKOUT_ID = "param2";
    private int workoutId;
    private String workoutName;
    /**
     * Holds the value repository.getBreakTime returns for this workout; it is passed to the
     * adapter and to AddExercisesFragment.
     */
    int categoryId;
    MainActivity activity;
    WorkoutRepository repository;
    FragmentManager fragmentManager;
    ExerciseListAdapter exerciseAdapter;
    Workout workout;
    /**
     * The list shown by the adapter; the item click and the play button read this field, so
     * refreshData replaces both together.
     */
    ArrayList<Exercise> exercises;
    Button playButton;
    TextView nameView;
    TextView descriptionView;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param workoutName Parameter 1.
     * @param workoutId Parameter 2.
     * @return A new instance of fragment CustomWorkoutFragment.
     */
    public static CustomWorkoutFragment newInstance(String workoutName, int workoutId) {
        CustomWorkoutFragment fragment = new CustomWorkoutFragment();
        Bundle args = new Bundle();
        args.putString(ARG_WORKOUT_NAME, workoutName);
        args.putInt(ARG_WORKOUT_ID, workoutId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public CustomWorkoutFragment() {
    }

    /**
     * Reloads the workout and its exercises and hands the new list to the adapter. The text views
     * are filled only after onCreateView has set them, and repository and exerciseAdapter must
     * already exist from onCreate.
     */
    public void refreshData(){
        workout = repository.getWorkout(workoutId, 2);
        if(descriptionView!=null&& nameView!=null) {
            nameView.setText(workout.getName());
            descriptionView.setText(workout.getDescription());
        }
        exercises = repository.getExercises(workoutId);
        exerciseAdapter.setExercises(exercises);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance runs onCreate once, so the loaded data and adapter survive
        // configuration changes while only the views are rebuilt for the new activity.
        setRetainInstance(true);
        if (getArguments() != null) {
            workoutName = getArguments().getString(ARG_WORKOUT_NAME);
            workoutId = getArguments().getInt(ARG_WORKOUT_ID);
        }
        activity = (MainActivity) getActivity();
        repository = WorkoutRepository.getInstance(activity);
        activity.getActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getActionBar().setHomeButtonEnabled(true);
        fragmentManager = activity.getFragmentManager();
        categoryId = repository.getBreakTime(workoutId);
        exercises = repository.getExercises(workoutId);
        exerciseAdapter = new ExerciseListAdapter(activity, R.layout.item_exercise_custom, exercises, repository, workoutId, categoryId);
        // Loaded here so onCreateView can fill the name and description before the first reload in
        // onResume.
        workout = repository.getWorkout(workoutId, 2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_custom_workout, container, false);
        // The retained instance outlives its activity, so the new one and its manager are used.
        activity = (MainActivity) getActivity();
        fragmentManager = activity.getFragmentManager();

        playButton = (Button)view.findViewById(R.id.btn_workout_play);
        ListView exerciseList = (ListView)view.findViewById(R.id.list_exercises_custom_workout);
        nameView = (TextView)view.findViewById(R.id.workout_name);
        descriptionView = (TextView)view.findViewById(R.id.workout_description);

        //workouts 100 and 101 show no name and description
        if(workoutId==100 || workoutId==101) {
            // The hidden views still receive the text that refreshData sets.
            nameView.setVisibility(View.GONE);descriptionView.setVisibility(View.GONE);
        }else {
            nameView.setText(workout.getName());
            descriptionView.setText(workout.getDescription());
        }

        exerciseList.setAdapter(exerciseAdapter);
        exerciseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the same list last given to the adapter, so the tapped row
                // and the opened exercise match.
                Exercise exercise = exercises.get(i);
                Fragment newFragment = ExerciseDetailFragment.newInstance(exercise.getName(),exercise.getId());
                // Each navigation replaces main_content and adds a back-stack entry, so Back
                // returns to this workout and onResume reloads it.
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                AppUtils.applyTransition(transaction);
                transaction.replace(R.id.main_content, newFragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button opens the player only when the workout has at least one exercise.
                if(exercises.size()==0){
                    AppUtils.showMessage(activity, R.string.workout_empty);
                } else {
                    // The player gets the name from the arguments, while the edit button below
                    // uses the name as last loaded.
                    Fragment newFragment = WorkoutPlayFragment.newInstance(workoutName,workoutId);
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    AppUtils.applyTransition(transaction);
                    transaction.replace(R.id.main_content, newFragment);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            }
        });

        Button btnAddExercises = (Button)view.findViewById(R.id.btn_add_exercises);
        btnAddExercises.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment newFragment = AddExercisesFragment.newInstance(categoryId, workoutId);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                AppUtils.applyTransition(transaction);
                transaction.replace(R.id.main_content, newFragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        Button btnEdit = (Button)view.findViewById(R.id.btn_edit_workout);
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the id and name of the workout as last loaded by refreshData.
                Fragment newFragment = EditWorkoutFragment.newInstance(workout.getName(),workout.getId());
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                AppUtils.applyTransition(transaction);
                transaction.replace(R.id.main_content, newFragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every return to this screen, for instance after EditWorkoutFragment saves and
        // pops back here.
        refreshData();
        //after the reload, so an edited name shows
        activity.setTitle(workout.getName());
    }
}
