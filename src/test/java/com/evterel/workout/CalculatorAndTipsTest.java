/*
 * Drives the fitness calculator and healthy tips screens of MainActivity the way a user would. The
 * calculator tests fill the form with enter, submit it with the button or the keyboard's Done
 * action, and read the outcome back through result. The tips test opens one tip and checks its
 * detail screen, then checks that every page the tips link to exists in the app's assets.
 */
package com.evterel.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evterel.workout.screens.TipDetailFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CalculatorAndTipsTest extends ScreenTest {

    /**
     * The calculator is opened first because its fields only exist once its screen is showing.
     * Spinner index 0 is used with pounds and inches, and index 1 with kilograms and centimetres,
     * and gender is a radio button id.
     */
    private void enter(String weight, int weightUnit, String height, int heightUnit, String age, int gender) {
        menu(R.string.fitness_calcus);
        ((EditText) view(R.id.height_et)).setText(height);
        ((Spinner) view(R.id.height_spinner)).setSelection(heightUnit);
        ((EditText) view(R.id.age_et)).setText(age);
        ((Spinner) view(R.id.weight_spinner)).setSelection(weightUnit);
        view(gender).performClick();
        ((EditText) view(R.id.weight_et)).setText(weight);
    }

    /**
     * Joins the BMI score, its comment and the BMR with "|", so one assertEquals checks all three
     * texts at once.
     */
    private String result() {
        return ((TextView) view(R.id.bmi_result_tv)).getText() + "|" + ((TextView) view(R.id.bmi_comment_tv)).getText()
                + "|" + ((TextView) view(R.id.bmr_result_tv)).getText();
    }

    @Test
    public void poundsAndInchesGiveBmiCategoryAndBmr() {
        enter("154", 0, "70", 0, "30", R.id.maleRadioBt);
        click(R.id.calculate_bt);
        assertEquals(View.VISIBLE, view(R.id.result_rl).getVisibility());
        assertEquals("BMI Score: \n22.10|You are Normal|BMR Value: \n1710 Calories/day", result());
    }

    @Test
    public void kilogramsAndCentimetresAreConvertedOnTheKeyboardsDone() {
        enter("100", 1, "180", 1, "40", R.id.femaleRadioBt);
        ((EditText) view(R.id.weight_et)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals("BMI Score: \n30.87|You are Obese|BMR Value: \n1759 Calories/day", result());
    }

    @Test
    public void emptyOrZeroFieldIsRefused() {
        // The age is left empty, so calculate must show the toast and leave the result panel GONE.
        enter("154", 0, "70", 0, "", R.id.maleRadioBt);
        click(R.id.calculate_bt);
        assertEquals("Please provide correct value.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(R.id.result_rl).getVisibility());
        ((EditText) view(R.id.age_et)).setText("30");
        ((EditText) view(R.id.height_et)).setText("0");
        // Clears the recorded toast so the next assertion can only pass on a new toast raised by
        // the zero height.
        ShadowToast.reset();
        click(R.id.calculate_bt);
        assertEquals("Please provide correct value.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tipOpensItsShippedPageUnderItsText() throws Exception {
        menu(R.string.healthy_tip);
        assertEquals("Healthy Tips", activity.getTitle());
        ListView tips = view(R.id.healthy_tip_listview);
        assertEquals(3, tips.getCount());
        tapRow(tips, 1);
        assertTrue(screen() instanceof TipDetailFragment);
        assertEquals("Sleep seven to nine hours a night.", ((TextView) view(R.id.tip_detail_text)).getText());
        assertEquals("file:///android_asset/tips/sleep.html", shadowOf((WebView) view(R.id.tip_detail_page)).getLastLoadedUrl());
        // Each link loses its asset prefix and is opened through AssetManager, which throws when
        // the file is absent and so fails the test.
        for (String link : activity.getResources().getStringArray(R.array.healthy_tip_link)) {
            activity.getAssets().open(link.replace("file:///android_asset/", "")).close();
        }
    }
}
