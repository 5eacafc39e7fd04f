/*
 * Edits a workout's name, description and break time. onCreate loads the stored workout and its
 * break time from WorkoutRepository, and onCreateView fills three text fields with those values.
 * The save button validates the input, then saveWorkout writes it and pops the back stack. Each
 * rejected case shows its own message through AppUtils.showMessage, and nothing is written until
 * every check passes.
 */
package com.evterel.workout.screens;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.evterel.workout.AppUtils;
import com.evterel.workout.MainActivity;
import com.evterel.workout.R;
import com.evterel.workout.Workout;
import com.evterel.workout.adapters.WorkoutRepository;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link EditWorkoutFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EditWorkoutFragment extends Fragment {

    // the fragment initialization parameters
    private static final String ARG_WORKOUT_NAME = "param1";
    private static final String ARG_WORKOUT_ID = "param2";
    private String workoutName;
    private int workoutId;
    MainActivity activity;
    WorkoutRepository repository;
    FragmentManager fragmentManager;
    Workout workout;
    /**
     * Break time as stored when the screen opened; the save handler parses its own local value
     * from the field.
     */
    private int breakTime;
    private EditText nameEdit;
    private EditText descriptionEdit;
    private EditText breakTimeEdit;
    private Button saveButton;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param workoutName Parameter 1.
     * @param workoutId Parameter 2.
     * @return A new instance of fragment EditWorkoutFragment.
     */
    public static EditWorkoutFragment newInstance(String workoutName, int workoutId) {
        EditWorkoutFragment fragment = new EditWorkoutFragment();
        Bundle args = new Bundle();
        args.putString(ARG_WORKOUT_NAME, workoutName);
        args.putInt(ARG_WORKOUT_ID, workoutId);
        fragment.setArguments(args);

        return fragment;
    }
    /**
     * Hides the soft keyboard attached to the given view's window; it is called after a successful
     * save.
     */
    public void hideKeyboard(View view) {
        //hide the soft keyboard of the given view
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    /**
     * Writes the values for workoutId and pops the back stack, returning to the screen that opened
     * this one; when that screen is CustomWorkoutFragment, its onResume reloads the new values.
     */
    public void saveWorkout(String name, String description, int breakTime){
        repository.updateWorkout(name,description,breakTime,workoutId);
        fragmentManager.popBackStack();
    }

    public EditWorkoutFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            workoutName = getArguments().getString(ARG_WORKOUT_NAME);
            workoutId = getArguments().getInt(ARG_WORKOUT_ID);
        }
        activity = (MainActivity)getActivity();
        fragmentManager = activity.getFragmentManager();
        repository = WorkoutRepository.getInstance(activity);

        workout = repository.getWorkout(workoutId, 2);
        breakTime = repository.getBreakTime(workoutId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_edit_workout, container, false);
        nameEdit = (EditText)view.findViewById(R.id.edit_workout_name);
        descriptionEdit = (EditText)view.findViewById(R.id.edit_workout_description);
        breakTimeEdit =(EditText)view.findViewById(R.id.edit_workout_time_break);
        saveButton = (Button)view.findViewById(R.id.btn_save);

        nameEdit.setText(workout.getName());
        descriptionEdit.setText(workout.getDescription());
        // Concatenating with an empty string turns the int into text; passing the int itself to
        // setText would make it be read as a string resource id.
        breakTimeEdit.setText("" + breakTime);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEdit.getText().toString();
                String description = descriptionEdit.getText().toString();
                String breakString = breakTimeEdit.getText().toString();

                // Checks run in order: a blank name, then a blank break time, then a break time
                // that is not a whole number; only the first failing check shows a message. The
                // name is checked trimmed but saved as typed.
                if(name.trim().length()==0){
                    AppUtils.showMessage(activity, "workout name is required");
                }else if(breakString.trim().length() ==0){
                    AppUtils.showMessage(activity, "time break can not be blank");
                }else {
                    int breakTime;
                    try {
                        // Parses the trimmed text, e.g. " 45 " gives 45, while "4.5" or "abc"
                        // throws and the handler returns without saving.
                        breakTime = Integer.valueOf(breakString.trim());
                    } catch (NumberFormatException e) {
                        AppUtils.showMessage(activity, "time break must be a whole number");
                        return;
                    }
                    // Saving pops the back stack before the message is shown and the keyboard is
                    // hidden.
                    saveWorkout(name, description, breakTime);
                    AppUtils.showMessage(activity, R.string.update_successful);
                    hideKeyboard(activity.getCurrentFocus());
                }
            }
        });
        return view;
    }
}
