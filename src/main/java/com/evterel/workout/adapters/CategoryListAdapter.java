/*
 * Binds each category name to a row of the given layout, taking the icon and the optional count at
 * the same index from parallel arrays that must be at least as long as the names.
 */
package com.evterel.workout.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evterel.workout.R;

/**
 * a row per category with its icon, name and exercise count
 */
public class CategoryListAdapter extends ArrayAdapter<String> {
    private final int layout;
    private final String[] counts;
    private final int[] icons;

    //counts may be null for rows of only an image and a text
    public CategoryListAdapter(Context context, int layout, String[] names, String[] counts, int[] icons) {
        super(context, layout, names);
        this.layout = layout;
        this.counts = counts;
        this.icons = icons;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only a missing one is inflated; every field is set again,
        // so no stale content from an earlier position remains.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        ((ImageView) row.findViewById(R.id.row_image)).setImageResource(icons[position]);
        ((TextView) row.findViewById(R.id.row_text)).setText(getItem(position));
        // With null counts the layout needs no category_count view, as it is never looked up.
        if (counts != null) {
            ((TextView) row.findViewById(R.id.category_count)).setText(counts[position]);
        }
        return row;
    }
}
