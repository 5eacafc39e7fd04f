/*
 * Lists healthy tips, each with an image, and opens a TipDetailFragment for the tapped tip.
 * onCreate reads the tip texts, their links and their image ids from parallel resource arrays and
 * builds the adapter once. onCreateView binds that adapter. On a tap it pushes the detail screen
 * onto the back stack, unless the main content already holds a fragment of that class.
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
import com.evterel.workout.adapters.HealthyTipAdapter;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link HealthyTipsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HealthyTipsFragment extends Fragment {
        // the fragment initialization parameters
        private static final String ARG_PARAM1 = "param1";
        private static final String ARG_PARAM2 = "param2";

        private String argument1;
        private String argument2;
        protected MainActivity activity;
    FragmentManager fragmentManager;
    ListView tipListView;
    /**
     * Parallel to each other and to the image array: position i of the list uses entry i of each,
     * so the link array needs an entry for every tip.
     */
    String[]tipTexts;
    String[]tipLinks;
    HealthyTipAdapter tipAdapter;

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment HealthyTipsFragment.
         */
        public static HealthyTipsFragment newInstance(String param1, String param2) {
            HealthyTipsFragment fragment = new HealthyTipsFragment();
            Bundle args = new Bundle();
            args.putString(ARG_PARAM1, param1);
            args.putString(ARG_PARAM2, param2);
            fragment.setArguments(args);
            return fragment;
        }

        public HealthyTipsFragment() {
            // Required empty public constructor
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                argument1 = getArguments().getString(ARG_PARAM1);
                argument2 = getArguments().getString(ARG_PARAM2);
            }
            activity = (MainActivity)getActivity();
            activity.getActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getActionBar().setHomeButtonEnabled(true);
            fragmentManager = activity.getFragmentManager();
            tipTexts = activity.getResources().getStringArray(R.array.healthy_tip);
            tipLinks = activity.getResources().getStringArray(R.array.healthy_tip_link);

            // getResourceId returns the default -1 for an entry that is not a resource; unlike
            // CategoryFragment, that value is passed to the adapter as is.
            TypedArray imgs = getResources().obtainTypedArray(R.array.healthy_tip_img);
            int[] tipImages = new int[imgs.length()];
            for (int i = 0; i < imgs.length(); i++) {
                tipImages[i] = imgs.getResourceId(i, -1);
            }
            // The ids are copied out before the TypedArray is released.
            imgs.recycle();
            tipAdapter = new HealthyTipAdapter(activity,R.layout.list_healthy_tip, tipTexts, tipImages);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Inflate the layout for this fragment
            View view = inflater.inflate(R.layout.fragment_healthy_tips, container, false);
            tipListView = (ListView)view.findViewById(R.id.healthy_tip_listview);
            tipListView.setAdapter(tipAdapter);
            tipListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position i picks the link and text the detail screen receives.
                    Fragment newFragment = TipDetailFragment.newInstance(tipLinks[i],tipTexts[i]);
                    // Compared by class with the new fragment, so a detail screen is not pushed on
                    // top of another detail screen.
                    Fragment frag= fragmentManager.findFragmentById(R.id.main_content);
                    if(newFragment!=null && !newFragment.getClass().equals(frag.getClass())) {
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        AppUtils.applyTransition(transaction);
                        transaction.replace(R.id.main_content, newFragment);
                        // The back-stack entry lets Back return to this list.
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                }
            });
            return view;
        }


        @Override
        public void onResume() {
            super.onResume();
            // Runs on every return to the list, so after Back from a detail screen the action bar
            // and title are reset.
            activity.updateActionBar();
            String title= activity.getResources().getString(R.string.healthy_tip);
            activity.setTitle(title);
        }
    }
