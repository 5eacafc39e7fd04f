/*
 * Pages through exercise categories by managing framework fragments directly. instantiateItem and
 * destroyItem only queue attach, add or detach steps on one shared transaction, and finishUpdate
 * commits that transaction and runs it at once. Each page is an ExerciseListFragment for category
 * position + 1, opened in add mode for the given workout.
 */
package com.evterel.workout.adapters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evterel.workout.R;
import com.evterel.workout.screens.ExerciseListFragment;

/**
 * a page per exercise category, titled with its name, listing its exercises with rows that add to
 * the workout. The pages are framework fragments kept in the given FragmentManager.
 */
public class ExercisePagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private final String[] categories;
    private final int workoutId;
    private FragmentTransaction transaction;

    public ExercisePagerAdapter(FragmentManager fragmentManager, String[] categories, int workoutId, int categoryId) {
        this.fragmentManager = fragmentManager;
        this.categories = categories;
        this.workoutId = workoutId;
    }

    @Override
    public int getCount() {
        return categories.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // The tag ties a page to its container and position, e.g. "page:<container id>:0" for the
        // first category. A page still held by the manager is therefore reattached rather than
        // created a second time.
        String tag = "page:" + container.getId() + ":" + position;
        Fragment page = fragmentManager.findFragmentByTag(tag);
        if (page != null) {
            transaction.attach(page);
        } else {
            //categories are numbered from 1
            page = ExerciseListFragment.newInstance(categories[position], position + 1, R.layout.item_exercise, workoutId);
            transaction.add(container.getId(), page, tag);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object page) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // Detaching drops the page's view but keeps the fragment in the manager, so
        // instantiateItem can find it again by its tag.
        transaction.detach((Fragment) page);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commitAllowingStateLoss();
            transaction = null;
            // Running the commit now makes the page views exist before the pager checks them with
            // isViewFromObject.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object page) {
        return ((Fragment) page).getView() == view;
    }
}
