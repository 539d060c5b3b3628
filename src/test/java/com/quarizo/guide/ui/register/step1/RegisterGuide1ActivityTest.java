/*
 * Opens register guide step 1 by its route against a backend started and signed in for each test,
 * waits for the age wheel's ten rows, drives the sex choice and the age and grade wheels, and
 * confirms. Confirmation starts the gift step, whose intent extras carry sex, age and grade as
 * strings. The second test picks rows with tapRow, which clicks through the wheel's own
 * RecyclerView so the choice is reported as a user's would be.
 */
package com.quarizo.guide.ui.register.step1;

import static com.quarizo.comppassport.PassportTestSupport.GUIDE;
import static com.quarizo.comppassport.PassportTestSupport.login;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static com.quarizo.comppassport.PassportTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quarizo.backend.StubBackend;
import com.quarizo.guide.R;
import com.quarizo.guide.ui.register.end.RegisterGuideGiftActivity;
import com.quarizo.libwidget.wheel.picker.PickerUI;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Register guide step 1 (route juvenile.dedao.guide/register/step_1): the age and grade wheels
 * hold the user's options with the user's age and grade chosen; next goes on to the gift step
 * with sex, age and grade.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class RegisterGuide1ActivityTest {

    /**
     * Unlike the other classes, one backend per test: started with a login in setUp and stopped in
     * tearDown.
     */
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
        login();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void theChoiceGoesOnToTheGift() throws Exception {
        RegisterGuide1Activity activity = open(GUIDE, "/register/step_1", null, RegisterGuide1Activity.class);
        final PickerUI ages = activity.findViewById(R.id.pickerAge);
        final PickerUI grades = activity.findViewById(R.id.pickerGrade);
        waitFor("the wheels", () -> ages.getItems() != null && ages.getItems().size() == 10);
        assertEquals(8, grades.getItems().size());
        // Ten ages with 7 at row 4 puts age 3 at row 0 and 12 at row 9, the row the second test
        // taps.
        assertEquals("user's age 7 is row 4", 4, ages.getSelectedPosition());

        // The girl choice is sent as sex 0; age 7 and grade 2 are the user's values the wheels
        // opened on.
        activity.findViewById(R.id.layoutGirl).performClick();
        activity.findViewById(R.id.btn_confirm).performClick();
        Intent gift = waitForStart(RegisterGuideGiftActivity.class);
        assertEquals("0", gift.getStringExtra("params_user_sex"));
        assertEquals("7", gift.getStringExtra("params_user_age"));
        assertEquals("2", gift.getStringExtra("params_user_grade"));
    }

    /** Picks the wheel's row as a user does (a tap reports it as a settled scroll does). */
    private static void tapRow(PickerUI wheel, int row) {
        // Row clicks are switched on before tapping, as the click is what selects the row here.
        wheel.setItemsClickables(true);
        RecyclerView rows = (RecyclerView) wheel.getChildAt(0);
        // Scrolling, measuring and laying out make the RecyclerView bind the row;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        rows.scrollToPosition(row);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    public void theGradeFollowsTheAgeChosenFirst() throws Exception {
        RegisterGuide1Activity activity = open(GUIDE, "/register/step_1", null, RegisterGuide1Activity.class);
        final PickerUI ages = activity.findViewById(R.id.pickerAge);
        final PickerUI grades = activity.findViewById(R.id.pickerGrade);
        waitFor("the wheels", () -> ages.getItems() != null && ages.getItems().size() == 10);

        // 12岁 has no grade row of its own: the grade stays; then 8岁 moves the grade to row 5
        tapRow(ages, 9);
        tapRow(ages, 5);
        // Row 5 of the grade wheel is what the age 8 tap moved it to, and the gift is sent grade
        // 4, the grade that row shows.
        assertEquals(5, grades.getSelectedPosition());
        activity.findViewById(R.id.btn_confirm).performClick();
        Intent gift = waitForStart(RegisterGuideGiftActivity.class);
        assertEquals("8", gift.getStringExtra("params_user_age"));
        assertEquals("the grade the wheel shows", "4", gift.getStringExtra("params_user_grade"));
    }
}
