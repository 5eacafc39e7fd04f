package com.evterel.workout.screens;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evterel.workout.AppUtils;
import com.evterel.workout.MainActivity;
import com.evterel.workout.R;
import com.evterel.workout.UI.SlidingTabLayout;
import com.evterel.workout.adapters.ExercisePagerAdapter;

/**
 * A simple {@link Fragment} container that pages through the exercise categories, one per tab
 */
public class AddExercisesFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_WORKOUT_ID = "param2";
    /**
     * Bundle keys only need to be distinct within this fragment. newInstance and onCreate must use
     * the same constant for each value.
     */
    private static final String ARG_EXERCISE_CATEGORY_ID = "param1";
    private int workoutId;
    private int categoryId;
    MainActivity activity;
    ExercisePagerAdapter pagerAdapter;
    FragmentManager fragmentManager;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param exerciseCategoryId Parameter 1.
     * @param workoutId Parameter 2.
     * @return A new instance of fragment AddExercisesFragment.
     */
    public static AddExercisesFragment newInstance(int exerciseCategoryId, int workoutId) {
        AddExercisesFragment fragment = new AddExercisesFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_EXERCISE_CATEGORY_ID, exerciseCategoryId);
        args.putInt(ARG_WORKOUT_ID, workoutId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public AddExercisesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both ids stay 0, and the pager is still built with those zeros.
        if (getArguments() != null) {
            categoryId = getArguments().getInt(ARG_EXERCISE_CATEGORY_ID);
            workoutId = getArguments().getInt(ARG_WORKOUT_ID);
        }
        // The cast assumes the host is always MainActivity; any other host throws
        // ClassCastException here.
        activity = (MainActivity)getActivity();
        //the child fragment manager is only used above API level 16
        if(AppUtils.apiLevel>Build.VERSION_CODES.JELLY_BEAN)
        {
            // getChildFragmentManager() exists on android.app.Fragment only from API 17. On older
            // devices the pages belong to the activity's manager instead of this fragment.
            fragmentManager = this.getChildFragmentManager();
        }
        else {
            fragmentManager = activity.getFragmentManager();
        }

        String[]categories = activity.getResources().getStringArray(R.array.list_categories_exercise);
        // The adapter is built once per instance and reused each time onCreateView rebuilds the
        // pager.
        pagerAdapter = new ExercisePagerAdapter(fragmentManager, categories, workoutId, categoryId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_add_exercises, container, false);
        ViewPager viewPager = (ViewPager)view.findViewById(R.id.exercise_pager);
        viewPager.setAdapter(pagerAdapter);

        //SlidingTabLayout
        SlidingTabLayout tabContainer = (SlidingTabLayout)view.findViewById(R.id.slidingTab);
        tabContainer.setDistributeEvenly(true);
        // The pager already has its adapter when it is handed to the tab strip.
        tabContainer.setViewPager(viewPager);

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        activity.setTitle(R.string.select_exercises);
    }
}
