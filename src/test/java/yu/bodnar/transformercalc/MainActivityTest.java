/*
 * Robolectric tests that start MainActivity and check the calculator screen: both input sequences,
 * keypad editing, input errors, clear and switch, rotation, vibration and both ads. Helpers press
 * buttons by id, type values key by key with enter, and read back labels, list rows and icons.
 * JUnit makes a new instance per test, so each test gets a fresh controller; rotate swaps the
 * activity field, and every lookup goes through it.
 */
package yu.bodnar.transformercalc;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

// Drives the real activity through its keys, as a user does.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Indexed by digit, so DIGITS[c - '0'] turns the character '7' into the btn_7 id.
     */
    private static final int[] DIGITS = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3,
            R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9};
    /**
     * Keys the tests expect disabled while the ratio list is open; 0 to 3 and wipe are not among
     * them, and 1 to 3 and wipe are shown picking list entries.
     */
    private static final int[] RATIO_DISABLED = {R.id.btn_dot, R.id.btn_4, R.id.btn_5,
            R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9};
    // n, S_nom, S_max, P_xx, P_kz, I_xx, U_kz, T_max, T_y, C_0: C = 119197.446144
    private static final String[] TWO_WINDING = {"2", "1000", "1200", "2", "10", "1", "5",
            "5000", "8760", "2"};
    // after n, S_nom and the ratio 100/100/67: C = 136506.393664512
    private static final String[] THREE_WINDING_REST = {"3", "1", "20", "16", "12", "10", "17",
            "6", "800", "500", "300", "5000", "4000", "3000", "8760", "2"};

    /**
     * setup() runs create, start, postCreate, resume and visible, so the views are attached before
     * a test body runs.
     */
    private final ActivityController<MainActivity> controller =
            Robolectric.buildActivity(MainActivity.class).setup();
    private MainActivity activity = controller.get();

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /**
     * performClick calls the click listener without any touch events, so presses made here never
     * go through the touch path that keyPressVibrates exercises.
     */
    private void press(int... ids) {
        for (int id : ids)
            view(id).performClick();
    }

    /**
     * Values may hold only digits and dots: "1.5" presses 1, dot, 5, then enter, while any other
     * character would index outside DIGITS, so the comma case sets the text directly.
     */
    private void enter(String... values) {
        for (String value : values) {
            for (char c : value.toCharArray())
                press(c == '.' ? R.id.btn_dot : DIGITS[c - '0']);
            press(R.id.btn_enter);
        }
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Counts every child of the field layout: each section header and each listed value is one
     * row.
     */
    private int rows() {
        return ((LinearLayout) view(R.id.field)).getChildCount();
    }

    private String row(int i) {
        return ((TextView) ((LinearLayout) view(R.id.field)).getChildAt(i)).getText().toString();
    }

    /**
     * Compares resource ids: the shadow reports which drawable resource the button's image was
     * created from, e.g. R.mipmap.next before the last input.
     */
    private int icon(int id) {
        return shadowOf(((ImageButton) view(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Idles the main looper first so posted layout changes have run; getGlobalVisibleRect is false
     * when the view or an ancestor is hidden.
     */
    private boolean onScreen(int id) {
        shadowOf(getMainLooper()).idle();
        return view(id).getGlobalVisibleRect(new Rect());
    }

    /**
     * The leading plus applies the qualifier on top of the current configuration, and recreate
     * rebuilds the activity from its saved state as a configuration change would.
     */
    private void rotate(String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        controller.recreate();
        activity = controller.get();
    }

    private String prompt(int txt, int name) {
        return activity.getString(txt) + "? (" + activity.getString(name) + ")";
    }

    @Test
    public void startShowsTheTwoWindingForm() {
        assertTrue(activity.getApplication() instanceof MainApplication);
        assertEquals(activity.getString(R.string.name_w2), text(R.id.name));
        assertEquals(prompt(R.string.calc_n_txt, R.string.calc_n), text(R.id.information));
        assertEquals("0", text(R.id.data));
        assertEquals(R.mipmap.next, icon(R.id.btn_enter));
        for (int id : new int[]{R.id.btn_7, R.id.btn_clear, R.id.btn_switch, R.id.btn_dot, R.id.btn_enter})
            assertTrue(onScreen(id));
    }

    @Test
    public void keypadEditsTheValue() {
        press(R.id.btn_0);
        assertEquals("0", text(R.id.data));
        press(R.id.btn_5, R.id.btn_0, R.id.btn_dot, R.id.btn_dot, R.id.btn_2);
        assertEquals("50.2", text(R.id.data));
        press(R.id.btn_wipe, R.id.btn_wipe);
        assertEquals("50", text(R.id.data));
        // Wiping 50 gives 5, then 0; a further wipe keeps 0 rather than an empty value.
        press(R.id.btn_wipe, R.id.btn_wipe, R.id.btn_wipe);
        assertEquals("0", text(R.id.data));
    }

    @Test
    public void twoWindingCalculationListsTheResult() {
        // The first eight inputs, n to T_max, leave two to go, so the icon still shows next.
        enter(java.util.Arrays.copyOf(TWO_WINDING, 8));
        assertEquals(R.mipmap.next, icon(R.id.btn_enter));
        enter(TWO_WINDING[8]);
        assertEquals(R.mipmap.result, icon(R.id.btn_enter));
        assertEquals(prompt(R.string.calc_co_txt, R.string.calc_co), text(R.id.information));
        enter(TWO_WINDING[9]);

        assertEquals("119197.446", text(R.id.data));
        assertEquals(activity.getString(R.string.calc_result), text(R.id.information));
        // a header and 10 inputs, a header and 10 results
        assertEquals(22, rows());
        // Row 0 is the input header; n is listed as an integer, S_nom as a double.
        assertEquals("Number of transformers (n): 2 (pcs)", row(1));
        assertEquals("Rated power (S_nom): 1000.0 (kVA)", row(2));
        // Row 11 is the result header, so row 12 is the first result, K_z = 1200 / 1000.
        assertEquals("Load factor (K_z): 1.2 (p.u.)", row(12));
        assertTrue(row(21).startsWith("Cost of energy losses (C): 119197.446"));
        // the keypad folds into a Clear bar
        assertEquals(R.id.calc, ((View) view(R.id.btn_clear).getParent()).getId());
        assertTrue(onScreen(R.id.btn_clear));
        assertFalse(onScreen(R.id.btn_enter));
    }

    @Test
    public void threeWindingCalculationTakesTheRatioFromTheListOrTheKeys() {
        press(R.id.btn_switch);
        enter("2", "1000");
        // After n and S_nom the ratio list replaces the input fields, with the first entry
        // preselected.
        assertTrue(onScreen(R.id.select_box));
        assertFalse(onScreen(R.id.fields));
        assertEquals("100/100/100", text(R.id.data));
        for (int id : RATIO_DISABLED)
            assertFalse(view(id).isEnabled());
        ((RadioGroup) view(R.id.select)).getChildAt(1).performClick();
        assertEquals("100/100/67", text(R.id.data));
        press(R.id.btn_enter);
        assertEquals("Power ratio of windings (%): 100/100/67 (%)", row(3));
        assertFalse(onScreen(R.id.select_box));
        for (int id : RATIO_DISABLED)
            assertTrue(view(id).isEnabled());
        enter(THREE_WINDING_REST);
        assertEquals("136506.394", text(R.id.data));
        // Header, 19 inputs (n, S_nom, the ratio and 16 more), result header and 10 results.
        assertEquals(1 + 19 + 1 + 10, rows());

        // again, with keys: 3 and wipe pick the fourth and first entries, 1 the second
        press(R.id.btn_clear);
        enter("2", "1000");
        press(R.id.btn_3);
        assertEquals("100/67/67", text(R.id.data));
        press(R.id.btn_wipe);
        assertEquals("100/100/100", text(R.id.data));
        press(R.id.btn_1);
        assertTrue(((RadioButton) ((RadioGroup) view(R.id.select)).getChildAt(1)).isChecked());
        press(R.id.btn_enter);
        enter(THREE_WINDING_REST);
        assertEquals("136506.394", text(R.id.data));
    }

    @Test
    public void inputErrorsShowAToastAndKeepTheStep() {
        // A fractional count is rejected: a toast, and the prompt, typed value and empty list all
        // stay.
        enter("1.5");
        assertEquals(activity.getString(R.string.error_count), ShadowToast.getTextOfLatestToast());
        assertEquals(prompt(R.string.calc_n_txt, R.string.calc_n), text(R.id.information));
        assertEquals("1.5", text(R.id.data));
        assertEquals(0, rows());

        press(R.id.btn_wipe, R.id.btn_wipe, R.id.btn_enter);
        ((EditText) view(R.id.data)).setText("1,5");
        press(R.id.btn_enter);
        assertEquals(activity.getString(R.string.error_number), ShadowToast.getTextOfLatestToast());
        assertEquals(prompt(R.string.calc_snom_txt, R.string.calc_snom), text(R.id.information));
        assertEquals(2, rows());
    }

    @Test
    public void clearReturnsToTheFirstStepOfTheSameForm() {
        press(R.id.btn_switch, R.id.btn_switch);
        enter(TWO_WINDING);
        press(R.id.btn_clear);

        assertEquals(activity.getString(R.string.name_w2), text(R.id.name));
        assertEquals(prompt(R.string.calc_n_txt, R.string.calc_n), text(R.id.information));
        assertEquals("0", text(R.id.data));
        assertEquals(0, rows());
        assertEquals(R.id.upper_keys, ((View) view(R.id.btn_clear).getParent()).getId());
        assertEquals(R.mipmap.next, icon(R.id.btn_enter));
        assertTrue(onScreen(R.id.btn_enter));
        enter(TWO_WINDING);
        assertEquals("119197.446", text(R.id.data));
    }

    @Test
    public void switchTogglesTheFormAndClears() {
        enter("2");
        press(R.id.btn_switch);
        assertEquals(activity.getString(R.string.name_w3), text(R.id.name));
        assertEquals(R.mipmap.btn2x, icon(R.id.btn_switch));
        assertEquals(0, rows());
        assertEquals("0", text(R.id.data));

        // at the ratio step the list closes and the keys come back
        enter("2", "1000");
        press(R.id.btn_switch);
        assertEquals(activity.getString(R.string.name_w2), text(R.id.name));
        assertEquals(R.mipmap.btn3x, icon(R.id.btn_switch));
        assertFalse(onScreen(R.id.select_box));
        assertTrue(onScreen(R.id.fields));
        for (int id : RATIO_DISABLED)
            assertTrue(view(id).isEnabled());
    }

    @Test
    public void rotationRebuildsTheRowsInPortraitAndLandscape() {
        // Accepted rows survive rotation: a header and eight inputs give 9 rows, and the prompt
        // has moved on to T_y.
        enter(java.util.Arrays.copyOf(TWO_WINDING, 8));
        rotate("+land");
        assertEquals(9, rows());
        assertEquals(prompt(R.string.calc_ty_txt, R.string.calc_ty), text(R.id.information));
        assertEquals(R.mipmap.next, icon(R.id.btn_enter));
        enter(TWO_WINDING[8]);
        rotate("+port");
        assertEquals(10, rows());
        assertEquals(R.mipmap.result, icon(R.id.btn_enter));
        enter(TWO_WINDING[9]);

        rotate("+land");
        assertEquals(22, rows());
        assertEquals("119197.446", text(R.id.data));
        // After the result a recreated screen keeps the digits disabled and the icons blocked,
        // leaving only clear usable.
        for (int id : DIGITS)
            assertFalse(view(id).isEnabled());
        assertEquals(R.mipmap.result_blocked, icon(R.id.btn_enter));
        assertEquals(R.mipmap.wipe_blocked, icon(R.id.btn_wipe));
        assertTrue(view(R.id.btn_clear).isEnabled());
        rotate("+port");
        assertEquals(22, rows());
        assertTrue(onScreen(R.id.btn_clear));
        assertFalse(onScreen(R.id.btn_7));

        // the three-winding form at its ratio step keeps the chosen entry
        press(R.id.btn_clear, R.id.btn_switch);
        enter("2", "1000");
        // Key 2 picks the third entry; the choice, the open list and the disabled keys all survive
        // rotation.
        press(R.id.btn_2);
        rotate("+land");
        assertEquals(activity.getString(R.string.name_w3), text(R.id.name));
        assertEquals("100/67/100", text(R.id.data));
        assertTrue(onScreen(R.id.select_box));
        assertFalse(view(R.id.btn_9).isEnabled());
        press(R.id.btn_enter);
        assertEquals("Power ratio of windings (%): 100/67/100 (%)", row(3));
    }

    @Test
    public void keyPressVibrates() {
        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        view(R.id.btn_5).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(shadowOf(vibrator).isVibrating());
        // A press vibrates for 100 ms, and the release is expected to stop it.
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
        view(R.id.btn_5).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void bannerIsLoadedIntoTheAdView() {
        // AdView.loadAd gives the view a 50 dp minimum height, so a positive height shows the
        // banner request was loaded.
        assertTrue(view(R.id.adView).getHeight() > 0);
    }

    @Test
    public void appOpenAdIsShownWhenTheAppComesToTheForeground() {
        AppAdOpenManager manager = ((MainApplication) activity.getApplication()).appAdOpenManager;
        // AppOpenAd.load answers through a post to the main looper, so idling is needed before an
        // ad is available.
        shadowOf(getMainLooper()).idle();
        assertTrue(manager.isAdAvailable());

        // a rotation does not bring the app to the foreground
        rotate("+land");
        // MainApplication skips showing when the stopped activity reported
        // isChangingConfigurations, so the ad is still held.
        assertTrue(manager.isAdAvailable());

        // Stop and restart take MainApplication's started count from 1 to 0 to 1 with no
        // configuration change, which shows the ad.
        controller.pause().stop();
        controller.restart();
        // shown and dismissed: the next one is loading
        assertFalse(manager.isAdAvailable());
        assertFalse(manager.isShowingAd);
        shadowOf(getMainLooper()).idle();
        assertTrue(manager.isAdAvailable());
    }
}
