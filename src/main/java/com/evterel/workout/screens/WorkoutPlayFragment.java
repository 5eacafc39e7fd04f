/*
 * Plays a workout: onCreate loads its exercises in entry order and its break time, and
 * onCreateView shows the exercise at position. Each press of Next hides the image and disables the
 * button. If another exercise follows, it advances position and starts a rest countdown run by
 * restTick on the main-thread handler. When the countdown reaches zero the next exercise appears
 * and the button is enabled again. After the last exercise the done text stays and the button
 * stays disabled.
 */
package com.evterel.workout.screens;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.evterel.workout.Exercise;
import com.evterel.workout.MainActivity;
import com.evterel.workout.R;
import com.evterel.workout.adapters.WorkoutRepository;

import java.util.ArrayList;

/**
 * takes the user through a workout's exercises one at a time, with a rest of the workout's break
 * time counted down between two exercises
 */
public class WorkoutPlayFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_WORKOUT_NAME = "param1";
    private static final String ARG_WORKOUT_ID = "param2";
    private String workoutName;
    private int workoutId;
    MainActivity activity;
    ArrayList<Exercise> exercises;
    int breakTime;
    //the exercise shown, or during a rest the one that follows it
    int position;
    int restLeft;
    /**
     * Bound to the main looper so the ticks touch the views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView statusView;
    private WebView imageView;
    private Button nextButton;

    //shows the seconds of rest left, one second at a time, then the next exercise
    private final Runnable restTick = new Runnable() {
        @Override
        public void run() {
            if (restLeft > 0) {
                // The post-decrement shows the current count before lowering it. With a break time
                // of 3 the text reads 3, 2, 1 a second apart, and the fourth run, at 0, shows the
                // exercise, so the rest lasts about 3 seconds.
                statusView.setText(getString(R.string.rest, restLeft--));
                handler.postDelayed(this, 1000);
            } else {
                showExercise();
            }
        }
    };

    public static WorkoutPlayFragment newInstance(String workoutName, int workoutId) {
        WorkoutPlayFragment fragment = new WorkoutPlayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_WORKOUT_NAME, workoutName);
        args.putInt(ARG_WORKOUT_ID, workoutId);
        fragment.setArguments(args);
        return fragment;
    }

    public WorkoutPlayFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        workoutName = getArguments().getString(ARG_WORKOUT_NAME);
        workoutId = getArguments().getInt(ARG_WORKOUT_ID);
        activity = (MainActivity) getActivity();
        activity.getActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getActionBar().setHomeButtonEnabled(true);
        WorkoutRepository repository = WorkoutRepository.getInstance(activity);
        exercises = repository.getExercises(workoutId);
        breakTime = repository.getBreakTime(workoutId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_workout_play, container, false);
        statusView = (TextView) view.findViewById(R.id.play_status);
        imageView = (WebView) view.findViewById(R.id.play_image);
        nextButton = (Button) view.findViewById(R.id.btn_play_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        // position is a field that outlives the view, so a view recreated on return from the back
        // stack shows the exercise at the kept position.
        showExercise();
        return view;
    }

    private void showExercise() {
        Exercise exercise = exercises.get(position);
        statusView.setText(exercise.getName());
        imageView.setVisibility(View.VISIBLE);
        // The asset base URL lets the relative path image/g<id>.gif resolve inside the app's
        // assets, and the image is scaled to the view's width.
        imageView.loadDataWithBaseURL("file:///android_asset/",
                "<img src = 'image/g" + exercise.getImageId() + ".gif' style='width:100%; ' />", "text/html", "utf-8", null);
        nextButton.setEnabled(true);
    }

    //a rest, then the next exercise; after the last one the workout is done
    private void next() {
        imageView.setVisibility(View.GONE);
        // Disabling the button during the rest keeps a second press from posting another countdown
        // alongside this one.
        nextButton.setEnabled(false);
        if (position + 1 < exercises.size()) {
            position++;
            // A break time of 0 skips the countdown: the first run of restTick shows the next
            // exercise at once.
            restLeft = breakTime;
            restTick.run();
        } else {
            statusView.setText(R.string.workout_done);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending ticks are dropped together with the views, so no tick writes to a view that is
        // gone.
        handler.removeCallbacks(restTick);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.updateActionBar();
        activity.setTitle(workoutName);
    }
}
