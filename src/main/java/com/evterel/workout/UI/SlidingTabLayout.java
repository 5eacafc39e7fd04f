/*
 * Builds a row of text tabs inside a horizontal scroll view from the titles of a ViewPager's
 * adapter. A click on a tab sets the pager's current page, and the pager's page-selected callback
 * recolours the tabs so that the current one stands out. setDistributeEvenly must be called before
 * setViewPager, because tab widths are fixed when the tabs are created.
 */
package com.evterel.workout.UI;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * a strip of tabs, one per page title of a ViewPager: a tap on a tab shows its page, and the tab of
 * the page shown is marked
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private static final int MARKED_BACKGROUND = 0xFF00796B;
    private static final int MARKED_TEXT = 0xFFFFFFFF;
    private static final int TAB_BACKGROUND = 0xFFE0E0E0;
    private static final int TAB_TEXT = 0xFF212121;
    private final LinearLayout tabStrip;
    private boolean distributeEvenly;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the strip to the scroll view's width when the tabs are narrower, so evenly
        // distributed tabs fill the whole row.
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    //tabs share the strip's width equally
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setViewPager(final ViewPager viewPager) {
        // Clearing first lets a later call rebuild the tabs for a new adapter instead of appending
        // them to the old ones.
        tabStrip.removeAllViews();
        // The pager must already have its adapter, since the tab count and titles come from it.
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(32, 24, 32, 24);
            // A final copy of i, so each listener keeps its own page index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            if (distributeEvenly) {
                // Zero width with weight 1 gives every tab an equal share of the strip's width.
                tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            } else {
                tabStrip.addView(tab);
            }
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markTab(position);
            }
        });
        // Marks the page shown at the start, since onPageSelected fires only on later changes.
        markTab(viewPager.getCurrentItem());
    }

    private void markTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setBackgroundColor(i == position ? MARKED_BACKGROUND : TAB_BACKGROUND);
            tab.setTextColor(i == position ? MARKED_TEXT : TAB_TEXT);
        }
    }
}
