package com.evterel.workout.screens;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.evterel.workout.Exercise;
import com.evterel.workout.MainActivity;
import com.evterel.workout.R;
import com.evterel.workout.adapters.WorkoutRepository;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ExerciseDetailFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ExerciseDetailFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_EXERCISE_NAME = "param1";
    /**
     * Bundle keys only need to be distinct within this fragment; newInstance and onCreate must
     * agree on them.
     */
    private static final String ARG_EXERCISE_ID = "param2";
    private String title;
    WorkoutRepository repository;
    Exercise exercise;
    int exerciseId;
    protected MainActivity activity;
    FragmentManager fragmentManager;
    private TextView descriptionView;
    private WebView imageView;

    public ExerciseDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ExerciseDetailFragment.
     */
    public static ExerciseDetailFragment newInstance(String title, int exerciseId) {
        ExerciseDetailFragment fragment = new ExerciseDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_EXERCISE_NAME, title);
        args.putInt(ARG_EXERCISE_ID, exerciseId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance runs onCreate once, so the exercise loaded below survives
        // configuration changes.
        setRetainInstance(true);
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString(ARG_EXERCISE_NAME);
            exerciseId = arguments.getInt(ARG_EXERCISE_ID);
        }
        activity = (MainActivity) getActivity();
        activity.getActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getActionBar().setHomeButtonEnabled(true);
        repository = WorkoutRepository.getInstance(activity);
        // Loaded once per instance. Without arguments exerciseId stays 0.
        exercise = repository.getExercise(exerciseId);
        fragmentManager = activity.getFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_exercise, container, false);
        // The retained instance outlives its activity, so the new one is used.
        activity = (MainActivity) getActivity();
        descriptionView = (TextView) view.findViewById(R.id.txt_exercise_description);
        imageView = (WebView) view.findViewById(R.id.webview_image);
        descriptionView.setText(exercise.getDescription());
        //the exercise gif from the assets is shown in a web view
        imageView.loadDataWithBaseURL(
                "file:///android_asset/",
                "<img src = 'image/g" + exercise.getImageId() + ".gif' style='width:100%; ' />",
                "text/html", "utf-8", null
        );


        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        activity.updateActionBar();
        // The title comes from the arguments, not from the loaded exercise.
        activity.setTitle(title);
    }


}
