/*
 * Computes body mass index and basal metabolic rate from the weight, height, age and gender typed
 * into the form, and shows both with a BMI category. calculate runs from the button or from the
 * Enter or Done key on the weight field. It reads the fields through the activity, converts metric
 * input to pounds and inches, then calls computeBmi, computeBmr and bmiCategory. The result panel
 * stays hidden until the first valid calculation, and input that fails the checks only shows a
 * toast.
 */
package com.evterel.workout.screens;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.evterel.workout.MainActivity;
import com.evterel.workout.R;

import java.text.DecimalFormat;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FitnessCalculatorFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FitnessCalculatorFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_WEIGHT_UNIT = "param1";
    private static final String ARG_HEIGHT_UNIT = "param2";

    private String weightUnit;
    private String heightUnit;
    protected MainActivity activity;
    FragmentManager fragmentManager;
    EditText weightEdit;
    /**
     * Hidden in onCreateView and made visible by calculate once the input passes its checks.
     */
    RelativeLayout resultLayout;

    //weight in pounds, height in inches
    private double computeBmi(double newWeight, double newHeight) {
        // w = weight(kg), h = height(m), BMI = w/h^2
        // 2.2046 pounds per kilogram and 0.0254 metres per inch. For example, 154 lb and 70 in
        // give 69.85 kg and 1.778 m, so BMI = 69.85 / 3.161 ≈ 22.10.
        double weight = newWeight / 2.2046;
        double height = newHeight * .0254;
        return weight / ((height) * (height));
    }

    /**
     * Inputs are in pounds and inches, as calculate passes them. For a 30-year-old male of 154 lb
     * and 70 in: 66 + 959.42 + 889 - 204 = 1710.42; the female branch gives 655 + 669.9 + 329 -
     * 141 = 1512.9.
     */
    private double computeBmr(double newWeight, double newHeight, int age, boolean male) {
        if (male) {
            return 66 + (6.23 * newWeight) + (12.7 * newHeight) - (6.8 * age);
        } else {
            return 655 + (4.35 * newWeight) + (4.7 * newHeight) - (age * 4.7);
        }

    }

    /**
     * Bands include their lower bound: 18.5 is Normal, 25 is Overweight, 40 is Morbidly Obese. The
     * last return is reached only for NaN, since every comparison with NaN is false.
     */
    private String bmiCategory(double bmi) {
        if (bmi < 16) {
            return "You are Severely Underweight";
        } else if (bmi >= 16 && bmi < 18.5) {
            return "You are Underweight";
        } else if (bmi >= 18.5 && bmi < 25) {
            return "You are Normal";
        } else if (bmi >= 25 && bmi < 30) {
            return "You are Overweight";
        } else if (bmi >= 30 && bmi < 40) {
            return "You are Obese";
        } else if (bmi >= 40) {
            return "You are Morbidly Obese";
        }
        return "Enter your Details";
    }


    /**
     * Looks the views up through the activity, so it works only while this fragment's layout is
     * attached to it.
     */
    public void calculate() {
        // Get the text from the EditTexts
        EditText weightText = (EditText) activity
                .findViewById(R.id.weight_et);
        EditText heightText = (EditText) activity
                .findViewById(R.id.height_et);
        EditText ageText = (EditText) activity.findViewById(R.id.age_et);

        //TextView
        TextView bmiText = (TextView) activity.findViewById(R.id.bmi_result_tv);
        TextView bmiCategoryText = (TextView) activity.findViewById(R.id.bmi_comment_tv);
        TextView bmrText = (TextView) activity.findViewById(R.id.bmr_result_tv);

        Spinner weightSpinner = (Spinner) activity.findViewById(R.id.weight_spinner);
        Spinner heightSpinner = (Spinner) activity.findViewById(R.id.height_spinner);
        String weightSpinnerValue = weightSpinner.getSelectedItem().toString();
        String heightSpinnerValue = heightSpinner.getSelectedItem().toString();

        // Check if gender is male
        RadioGroup genderGroup = (RadioGroup) activity.findViewById(R.id.genderGroup);
        boolean isMale = false;
        // Any other checked id, including -1 when no button is checked, counts as female.
        if (genderGroup.getCheckedRadioButtonId() == R.id.maleRadioBt) {
            isMale = true;
        }


        double weight = 0;
        double height = 0;
        int age = 0;
        // Only a non-empty weight sets isReady, and an empty height or age clears it; their zero
        // defaults would also fail the positive-value checks below.
        boolean isReady = false;
        if (!weightText.getText().toString().equals("")) {
            weight = Double.parseDouble(weightText.getText().toString());
            isReady = true;
        } else {
            isReady = false;
        }
        if (!heightText.getText().toString().equals("")) {
            height = Double.parseDouble(heightText.getText().toString());
        } else {
            isReady = false;
        }
        if (!ageText.getText().toString().equals("")) {
            age = Integer.parseInt(ageText.getText().toString());
        } else {
            isReady = false;
        }

        if (isReady && weight > 0 && height > 0 && age > 0) {
            resultLayout.setVisibility(View.VISIBLE);
            double bmi = 0;
            double bmr = 0;

            // Every combination is reduced to pounds and inches; the final else covers Kilograms
            // with CM and any other spinner text. For 70 kg and 178 cm: 70 × 2.205 = 154.35 lb and
            // 178 / 2.54 ≈ 70.08 in.
            if (weightSpinnerValue.equals("Pounds") && heightSpinnerValue.equals("Inch")) {
                bmi = computeBmi(weight, height);
                bmr = computeBmr(weight, height, age, isMale);
            } else if (weightSpinnerValue.equals("Kilograms") && heightSpinnerValue.equals("Inch")) {
                weight = weight * 2.205;
                bmi = computeBmi(weight, height);
                bmr = computeBmr(weight, height, age, isMale);
            } else if (weightSpinnerValue.equals("Pounds") && heightSpinnerValue.equals("CM")) {
                height = height / 2.54;
                bmi = computeBmi(weight, height);
                bmr = computeBmr(weight, height, age, isMale);
            } else {
                weight = weight * 2.205;
                height = height / 2.54;
                bmi = computeBmi(weight, height);
                bmr = computeBmr(weight, height, age, isMale);
            }
            // Rounds to two decimals, e.g. 22.0987 becomes 2209.87, then 2210, then 22.10; the
            // category is taken from the unrounded value.
            double roundedBmi = (double) Math.round(bmi * 100) / 100;
            //format decimal to 2 places
            DecimalFormat df = new DecimalFormat("##.00");
            String category = bmiCategory(bmi);
            bmiText.setText("BMI Score: \n" + df.format(roundedBmi));
            bmiCategoryText.setText(category);
            // The cast truncates toward zero, so 1710.42 is shown as 1710 Calories/day.
            bmrText.setText("BMR Value: \n" + ((int) bmr) + " Calories/day");
        } else {
            Toast.makeText(activity, "Please provide correct value.", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param weightUnit Parameter 1.
     * @param heightUnit Parameter 2.
     * @return A new instance of fragment FitnessCalculatorFragment.
     */
    public static FitnessCalculatorFragment newInstance(String weightUnit, String heightUnit) {
        FitnessCalculatorFragment fragment = new FitnessCalculatorFragment();
        Bundle args = new Bundle();
        args.putString(ARG_WEIGHT_UNIT, weightUnit);
        args.putString(ARG_HEIGHT_UNIT, heightUnit);
        fragment.setArguments(args);
        return fragment;
    }

    public FitnessCalculatorFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            weightUnit = getArguments().getString(ARG_WEIGHT_UNIT);
            heightUnit = getArguments().getString(ARG_HEIGHT_UNIT);
        }
        activity = (MainActivity) getActivity();
        activity.getActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getActionBar().setHomeButtonEnabled(true);
        fragmentManager = activity.getFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fitness_calculator, container, false);

        weightEdit = (EditText) view.findViewById(R.id.weight_et);
        resultLayout = (RelativeLayout) view.findViewById(R.id.result_rl);
        resultLayout.setVisibility(View.GONE);

        weightEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Because && binds tighter than ||, Enter needs a non-null event while Done needs
                // none. Returning false lets the default editor handling run as well.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    //hide the keyboard
                    activity.hideKeyboard();
                    calculate();
                }
                return false;
            }
        });

        Button calculate = (Button) view.findViewById(R.id.calculate_bt);
        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculate();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the action bar and title each time the screen becomes visible again.
        activity.updateActionBar();

        String title = activity.getResources().getString(R.string.fitness_calcus);
        activity.setTitle(title);
    }


}
