/*
 * Shows the exercise categories as a list and opens the exercise list of the tapped category.
 * onCreate reads three parallel resource arrays (names, exercise counts, icon ids), adds a suffix
 * to the two text arrays and builds the adapter once. onCreateView only inflates, binds that
 * adapter and wires the click, so the adapter is reused whenever the view is rebuilt. A tap
 * replaces the main content with ExerciseListFragment and records the step on the back stack.
 */
package com.evterel.workout.screens;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evterel.workout.AppUtils;
import com.evterel.workout.MainActivity;
import com.evterel.workout.R;
import com.evterel.workout.adapters.CategoryListAdapter;

/**
 * displays a list of all exercise categories
 *
 */
public class CategoryFragment extends Fragment {
    /**
     * Parallel arrays indexed by list position: entry i of each belongs to the same category.
     */
    String[] categoryNames, exerciseCounts;
    int[] categoryIcons;
    ListView categoryListView;
    CategoryListAdapter categoryAdapter;
    MainActivity activity;
    FragmentManager fragmentManager;
    public CategoryFragment() {
    }

    public void enableActionBar(){
        // Skips both calls when there is no action bar.
        if(activity.getActionBar()!=null){
            activity.getActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getActionBar().setHomeButtonEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
        enableActionBar();
        categoryNames = activity.getResources().getStringArray(R.array.list_categories_exercise);
        exerciseCounts = activity.getResources().getStringArray(R.array.list_categories_num_exercise);

        //load category icons and create adapter
        TypedArray imgs = activity.getResources().obtainTypedArray(R.array.list_categories_exercies_drawable);
        // The icon array's length drives the loop, so both string arrays must hold at least that
        // many entries for the indexing below to stay in range.
        categoryIcons = new int[imgs.length()];
        for (int i = 0; i < imgs.length(); i++) {
            int id = imgs.getResourceId(i, -1);
            // getResourceId returns the default -1 when an entry is not a resource; such slots
            // keep the int default 0.
            if (id > 0) {
                categoryIcons[i] = id;
            }
            // Suffixes both labels in place, e.g. a count of "12" is shown as "12 Exercises".
            categoryNames[i] = categoryNames[i] + " Exercises";
            exerciseCounts[i] = exerciseCounts[i] + " Exercises";
        }
        // A TypedArray must be released once read; the ids are copied into categoryIcons before
        // this.
        imgs.recycle();
        categoryAdapter = new CategoryListAdapter(activity, R.layout.item_listview_category, categoryNames, exerciseCounts, categoryIcons);
        fragmentManager = activity.getFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_category, container, false);

        categoryListView = (ListView) view.findViewById(R.id.list_categories);
        categoryListView.setAdapter(categoryAdapter);
        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //use i+1 as categoryId
                Fragment newFragment = ExerciseListFragment.newInstance(categoryNames[i], i + 1, R.layout.item_exercise);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                AppUtils.applyTransition(transaction);
                // The back-stack entry lets Back bring this list back, with onCreateView running
                // again on the adapter built in onCreate; position 0 opens category 1, position 2
                // category 3.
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
        // Runs each time the list becomes visible again, including after Back from an exercise
        // list, so the action bar and title are reset.
        activity.updateActionBar();
        activity.setTitle(R.string.exercises);
    }

}
