/*
 * Hosts every screen as a fragment in main_content. The first launch adds the category list, each
 * menu choice replaces the current screen and pushes it on the back stack, and Back or Up pops it.
 * The options menu is rebuilt from the repository's workouts whenever the back stack changes, and
 * the screens call updateActionBar and hideKeyboard on this activity.
 */
package com.evterel.workout;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evterel.workout.adapters.WorkoutRepository;
import com.evterel.workout.screens.CategoryFragment;
import com.evterel.workout.screens.CustomWorkoutFragment;
import com.evterel.workout.screens.FitnessCalculatorFragment;
import com.evterel.workout.screens.HealthyTipsFragment;

/**
 * the app's only activity: the screens replace each other in main_content, and the options menu
 * reaches every top-level screen
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the shown screen itself, so adding only on a
        // fresh start keeps a second category list from being stacked over it.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.main_content, new CategoryFragment()).commit();
        }
        //the menu is built again on each change of screen, so edited workout names show
        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                invalidateOptionsMenu();
            }
        });
    }

    //Up is shown while there is a previous screen to return to
    public void updateActionBar() {
        // A theme without an action bar makes getActionBar return null, and then nothing is set.
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(getFragmentManager().getBackStackEntryCount() > 0);
        }
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    //back one screen; from the first screen, out of the app
    @Override
    public void onBackPressed() {
        // popBackStackImmediate returns false when the back stack is empty, and only then does the
        // default behaviour finish the activity.
        if (!getFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Fixed items use their string resource id as item id, and workout items use the workout's
        // database id; onOptionsItemSelected tells them apart by comparing against the fixed ids.
        menu.add(Menu.NONE, R.string.exercises, Menu.NONE, R.string.exercises);
        for (Workout workout : WorkoutRepository.getInstance(this).getWorkouts()) {
            menu.add(Menu.NONE, workout.getId(), Menu.NONE, workout.getName());
        }
        menu.add(Menu.NONE, R.string.fitness_calcus, Menu.NONE, R.string.fitness_calcus);
        menu.add(Menu.NONE, R.string.healthy_tip, Menu.NONE, R.string.healthy_tip);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Fragment screen;
        // android.R.id.home is the Up arrow, which goes back exactly like the Back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.string.exercises) {
            screen = new CategoryFragment();
        } else if (id == R.string.fitness_calcus) {
            screen = new FitnessCalculatorFragment();
        } else if (id == R.string.healthy_tip) {
            screen = new HealthyTipsFragment();
        } else {
            //every other item is a stored workout
            screen = CustomWorkoutFragment.newInstance(WorkoutRepository.getInstance(this).getWorkout(id, 2).getName(), id);
        }
        // The chosen screen replaces whatever fills main_content, and addToBackStack(null) lets
        // Back restore the previous one; the back stack change then rebuilds the menu.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        AppUtils.applyTransition(transaction);
        transaction.replace(R.id.main_content, screen);
        transaction.addToBackStack(null);
        transaction.commit();
        return true;
    }
}
