/*
 * Shows one category's exercises, loaded once in onCreate from the repository and handed to an
 * ExerciseListAdapter whose row buttons depend on the item layout and the workout id. Tapping a
 * row pushes an ExerciseDetailFragment in main_content onto the activity's back stack. This
 * replaces the whole screen even when the list is a page of the add-exercises pager. The host must
 * be MainActivity, since onCreate casts to it.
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
import android.widget.ListView;

import com.evterel.workout.AppUtils;
import com.evterel.workout.Exercise;
import com.evterel.workout.MainActivity;
import com.evterel.workout.R;
import com.evterel.workout.adapters.ExerciseListAdapter;
import com.evterel.workout.adapters.WorkoutRepository;

import java.util.ArrayList;

/**
 * the exercises of one category; a tap on a row opens the exercise
 */
public class ExerciseListFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_TITLE = "param1";
    private static final String ARG_CATEGORY_ID = "param2";
    private static final String ARG_ITEM_LAYOUT = "param3";
    private static final String ARG_WORKOUT_ID = "param4";
    private String title;
    private int categoryId;
    private int itemLayout;
    private int workoutId;
    MainActivity activity;
    FragmentManager fragmentManager;
    ArrayList<Exercise> exercises;
    ExerciseListAdapter exerciseAdapter;

    public static ExerciseListFragment newInstance(String title, int categoryId, int itemLayout) {
        // A workout id of 0 makes a plain category list, which sets its own title and Up state in
        // onResume.
        return newInstance(title, categoryId, itemLayout, 0);
    }

    /**
     * With a workout id it is a page of the add-exercises screen: its rows add their exercise to
     * that workout, and the screen keeps its own title.
     */
    public static ExerciseListFragment newInstance(String title, int categoryId, int itemLayout, int workoutId) {
        ExerciseListFragment fragment = new ExerciseListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putInt(ARG_CATEGORY_ID, categoryId);
        args.putInt(ARG_ITEM_LAYOUT, itemLayout);
        args.putInt(ARG_WORKOUT_ID, workoutId);
        // Keeping the values in the arguments lets the framework recreate the fragment through the
        // empty constructor with the same settings.
        fragment.setArguments(args);
        return fragment;
    }

    public ExerciseListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getArguments().getString(ARG_TITLE);
        categoryId = getArguments().getInt(ARG_CATEGORY_ID);
        itemLayout = getArguments().getInt(ARG_ITEM_LAYOUT);
        workoutId = getArguments().getInt(ARG_WORKOUT_ID);
        activity = (MainActivity) getActivity();
        activity.getActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getActionBar().setHomeButtonEnabled(true);
        fragmentManager = activity.getFragmentManager();
        WorkoutRepository repository = WorkoutRepository.getInstance(activity);
        // The adapter and the click listener get the same list object, so a row index here reads
        // the exercise the adapter shows there.
        exercises = repository.getCategoryExercises(categoryId);
        // Built here rather than in onCreateView, so a recreated view reuses the adapter and its
        // data without querying again.
        exerciseAdapter = new ExerciseListAdapter(activity, itemLayout, exercises, repository, workoutId, categoryId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exercise_list, container, false);
        ListView exerciseList = (ListView) view.findViewById(R.id.list_exercises);
        exerciseList.setAdapter(exerciseAdapter);
        exerciseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Exercise exercise = exercises.get(i);
                // The detail screen gets the exercise's name and database id, not the row index.
                Fragment newFragment = ExerciseDetailFragment.newInstance(exercise.getName(), exercise.getId());
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                AppUtils.applyTransition(transaction);
                // fragmentManager belongs to the activity, so the detail screen takes over
                // main_content and Back returns to the screen that held this list.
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
        // Pager pages are resumed alongside their neighbours, so letting them set the title would
        // show whichever page resumed last.
        if (workoutId == 0) {
            activity.updateActionBar();
            activity.setTitle(title);
        }
    }
}
