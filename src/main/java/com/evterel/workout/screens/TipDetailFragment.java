/*
 * Shows one healthy tip: its text in a TextView and its link loaded into a WebView below, both
 * read from the fragment arguments. It enables Up on creation. On each resume it lets MainActivity
 * recompute Up from the back stack and sets the healthy-tip title.
 */
package com.evterel.workout.screens;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.evterel.workout.MainActivity;
import com.evterel.workout.R;

/**
 * a healthy tip's text above the page of its link
 */
public class TipDetailFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_LINK = "param1";
    private static final String ARG_TEXT = "param2";
    private String link;
    private String text;
    protected MainActivity activity;

    /**
     * The link is passed straight to WebView.loadUrl, so it must be a full URL.
     */
    public static TipDetailFragment newInstance(String link, String text) {
        TipDetailFragment fragment = new TipDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_LINK, link);
        args.putString(ARG_TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }

    public TipDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        link = getArguments().getString(ARG_LINK);
        text = getArguments().getString(ARG_TEXT);
        // The host must be MainActivity, since the cast and the later updateActionBar call depend
        // on it.
        activity = (MainActivity) getActivity();
        activity.getActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tip_detail, container, false);
        ((TextView) view.findViewById(R.id.tip_detail_text)).setText(text);
        //the links point to pages in the app's assets, so they show offline
        ((WebView) view.findViewById(R.id.tip_detail_page)).loadUrl(link);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume also runs on return from a later screen, so the title and Up state are set again
        // here instead of once.
        activity.updateActionBar();
        activity.setTitle(R.string.healthy_tip);
    }
}
