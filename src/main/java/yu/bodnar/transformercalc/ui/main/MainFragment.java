/*
 * Runs a step-by-step transformer calculator with a two-winding form (transformer.ID 0) and a
 * three-winding form (ID 1), driven by an on-screen keypad. The keys edit the text in Data. Each
 * Enter press parses that text, stores it in the Transformer field for the current step, advances
 * the step counter act, asks for the next value through setInformation and appends a record line
 * to the Field log. After the last input the Enter handler calls calculate2W or calculate3W, shows
 * C in Data, lists the results and collapses the keypad with keysDown. Clear and the form switch
 * both go through buttonClearClick, which starts over with a new Transformer at act 0. act, the
 * form and the entered values go into the saved state bundle, and onCreateView replays them into
 * log rows when the view is created again.
 */
package yu.bodnar.transformercalc.ui.main;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.ads.AdView;

import yu.bodnar.transformercalc.Ad;
import yu.bodnar.transformercalc.R;
import yu.bodnar.transformercalc.Transformer;

/**
 * All run state lives in instance fields that many methods read, and act together with
 * transformer.ID picks both the Enter case and the prompt. A new input step therefore has to be
 * added in four places that must agree: the Enter switch, setInformation, the restore replay in
 * onCreateView and, if it feeds the output, addRowsResult.
 */
public class MainFragment extends Fragment {

    private MainViewModel mViewModel;

    /**
     * Keys for the saved state bundle. KEY_DATA holds the live text of the entry field. At the
     * three-winding ratio step that text is the checked radio label, and the restore path reads it
     * back for that purpose.
     */
    private static final String KEY_ACT = "act";
    private static final String KEY_DATA = "data";
    private static final String KEY_DATAS = "datas";
    private static final String KEY_ID = "id";
    private static final String KEY_N = "n";
    private static final String KEY_RATIO = "ratio";

    /**
     * Number of inputs accepted so far in the current run. 0 asks for n. 10 in the two-winding
     * form and 19 in the three-winding form mean the result is on screen and no Enter case matches
     * any more.
     */
    int act;
    /**
     * Copy of the form (0 or 1) kept outside transformer. buttonClearClick replaces transformer
     * with a new object and reads this field to give the new one the same ID.
     */
    int transformer_id;
    /**
     * True while keysDown has collapsed the keypad. buttonClearClick checks it so that keysUp runs
     * once and only after a collapse.
     */
    boolean keys_down;
    /**
     * Display size in pixels, read once in onCreateView. keysDown reuses DisplayY for the Clear
     * bar height when btn_7 has not been laid out yet.
     */
    int DisplayX;
    int DisplayY;
    /**
     * 0 for portrait and 1 for landscape, set in onCreateView. keysDown, keysUp, visibleSelection
     * and invisibleSelection use it to pick between moving views and disabling keys.
     */
    int position;

    View main_view;
    /**
     * Field is the container that log rows are appended to. Fields is the box around it, which the
     * selection methods move. SelectBox holds the radio group Select that lists the ratio choices.
     */
    LinearLayout Field, Fields, SelectBox;
    RelativeLayout Calc;
    ScrollView Scroll;
    TextView Name, Unit, Information;
    EditText Data;
    /**
     * The three key grids. UpperKeys holds btn_clear except while keysDown has moved it into Calc
     * in portrait.
     */
    GridLayout UpperKeys, MiddleKeys, BottomKeys;
    RadioGroup Select;

    /**
     * The keys that show icons are image buttons, so keysDown, keysUp and the ratio methods can
     * swap in the blocked or normal images. The digits are plain text buttons.
     */
    AppCompatImageButton btn_dot, btn_wipe, btn_clear, btn_enter, btn_switch;
    AppCompatButton btn_0, btn_1, btn_2, btn_3, btn_4, btn_5, btn_6, btn_7, btn_8, btn_9;

    /**
     * Inputs and results for the current run. buttonClearClick replaces it with a new instance, so
     * no reference to it should be kept across a clear.
     */
    Transformer transformer;

    private AdView mAdView;



    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(MainViewModel.class);


    }

    /**
     * Saves only counters and inputs, not computed results. The restore path in onCreateView runs
     * the calculation again when act shows that a result had been reached.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // This writes on every save, including at act 0. The array from getDataArray is later
        // passed unchanged to setDataFromArray on restore.
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_ACT, act);
        outState.putInt(KEY_ID, transformer.ID);
        // The entry text is saved as typed. At the three-winding ratio step it is the label of the
        // checked radio button, which the restore path matches against the ratio constants.
        outState.putString(KEY_DATA, Data.getText().toString());
        outState.putInt(KEY_N, transformer.n);
        outState.putDoubleArray(KEY_DATAS, transformer.getDataArray());
        outState.putInt(KEY_RATIO, transformer.threeRatio);
    }

    /**
     * Builds the whole screen each time the view is created. It binds the views, sizes the keypad
     * for the current orientation, restores or starts a run, then gives every key a click listener
     * and a touch listener. The sizing needs the buttons already bound. The restore replay must
     * come after both, because it calls keysDown and visibleSelection, which work on the buttons
     * and grids.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        main_view = inflater.inflate(R.layout.fragment_main, container, false);

        Name = main_view.findViewById(R.id.name);
        Data = main_view.findViewById(R.id.data);
        Unit = main_view.findViewById(R.id.unit);

        Scroll = main_view.findViewById(R.id.scroll);

        Fields = main_view.findViewById(R.id.fields);
        Field = main_view.findViewById(R.id.field);
        SelectBox = main_view.findViewById(R.id.select_box);
        Information = main_view.findViewById(R.id.information);

        Calc = main_view.findViewById(R.id.calc);

        UpperKeys = main_view.findViewById(R.id.upper_keys);
        MiddleKeys = main_view.findViewById(R.id.middle_keys);
        BottomKeys = main_view.findViewById(R.id.bottom_keys);

        Select = main_view.findViewById(R.id.select);
        // The radio buttons must exist before visibleSelection or the restore path calls
        // Select.getChildAt(0), which would otherwise return null.
        addSelections();

        btn_dot = main_view.findViewById(R.id.btn_dot);
        btn_0 = main_view.findViewById(R.id.btn_0);
        btn_enter = main_view.findViewById(R.id.btn_enter);

        btn_4 = main_view.findViewById(R.id.btn_4);
        btn_5 = main_view.findViewById(R.id.btn_5);
        btn_6 = main_view.findViewById(R.id.btn_6);
        btn_wipe = main_view.findViewById(R.id.btn_wipe);

        btn_1 = main_view.findViewById(R.id.btn_1);
        btn_2 = main_view.findViewById(R.id.btn_2);
        btn_3 = main_view.findViewById(R.id.btn_3);
        btn_switch = main_view.findViewById(R.id.btn_switch);

        btn_7 = main_view.findViewById(R.id.btn_7);
        btn_8 = main_view.findViewById(R.id.btn_8);
        btn_9 = main_view.findViewById(R.id.btn_9);
        btn_clear = main_view.findViewById(R.id.btn_clear);

        // Full display size in pixels. The keypad is sized from it before the first layout pass,
        // because the views have no measured size yet.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point displaySize = new Point();
        display.getSize(displaySize);
        DisplayX = displaySize.x;
        DisplayY = displaySize.y;

        // position is fixed here from the orientation at creation. If the orientation is neither
        // portrait nor landscape, neither branch runs, position keeps its default 0 and the keys
        // keep the sizes from the layout file.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            position = 0;
            SizeKeyboardPortrait(DisplayX, DisplayY);
        }

        else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            position = 1;
            SizeKeyboardLandscape(DisplayX, DisplayY);
        }

        // A new Transformer on every view creation. On restore its fields are refilled from the
        // bundle below; otherwise the two-winding form starts at step 0.
        transformer = new Transformer();
        keys_down = false;

        // Rebuilds the log by replaying the steps: each test act > k adds the row that Enter case
        // k added. For example, with act 4 in the two-winding form the header and the n, S_nom,
        // S_max and P_xx rows come back in the order they were typed.
        if (savedInstanceState != null) {
            act = savedInstanceState.getInt(KEY_ACT, 0);
            transformer.ID = savedInstanceState.getInt(KEY_ID, 0);

            // transformer_id must follow the restored ID. Otherwise a later clear would build a
            // Transformer of the other form.
            if (transformer.ID == 0)
                transformer_id = 0;
            else
                transformer_id = 1;

            // Puts the saved entry text back, with "0" if the key is absent.
            Data.setText(savedInstanceState.getString(KEY_DATA, "0"));

            // At act 0 nothing has been entered yet, so there are no rows to rebuild and only the
            // prompt is set further down.
            if (act > 0) {
                transformer.n = savedInstanceState.getInt(KEY_N, 1);

                transformer.threeRatio = savedInstanceState.getInt(KEY_RATIO, 0);

                // Refills the input fields of transformer from the saved array before the rows
                // below read S_nom, P_xx and the other values.
                transformer.setDataFromArray(savedInstanceState.getDoubleArray(KEY_DATAS));

                addRowHeaderEnter(getString(R.string.calc_data) + ":");
                addRow(getRecordString(getString(R.string.calc_n_txt), getString(R.string.calc_n), Integer.toString(transformer.n), getString(R.string.calc_n_unit)));


                // Two-winding replay. Steps 1 to 9 map to S_nom, S_max, P_xx, P_kz, I_xx, U_kz,
                // T_max, T_y and C_0, the same order as the two-winding Enter cases.
                if (transformer.ID == 0) {
                    if (act > 1)
                        addRow(getRecordString(getString(R.string.calc_snom_txt), getString(R.string.calc_snom), Double.toString(transformer.S_nom), getString(R.string.calc_snom_unit)));
                    if (act > 2)
                        addRow(getRecordString(getString(R.string.calc_smax_txt), getString(R.string.calc_smax), Double.toString(transformer.S_max), getString(R.string.calc_smax_unit)));
                    if (act > 3)
                        addRow(getRecordString(getString(R.string.calc_pxx_txt), getString(R.string.calc_pxx), Double.toString(transformer.P_xx), getString(R.string.calc_pxx_unit)));
                    if (act > 4)
                        addRow(getRecordString(getString(R.string.calc_pkz_txt), getString(R.string.calc_pkz), Double.toString(transformer.P_kz), getString(R.string.calc_pkz_unit)));
                    if (act > 5)
                        addRow(getRecordString(getString(R.string.calc_ixx_txt), getString(R.string.calc_ixx), Double.toString(transformer.I_xx), getString(R.string.calc_ixx_unit)));
                    if (act > 6)
                        addRow(getRecordString(getString(R.string.calc_ukz_txt), getString(R.string.calc_ukz), Double.toString(transformer.U_kz), getString(R.string.calc_ukz_unit)));
                    // From act 9 the next Enter gives the result, so the icon switches with the T_y
                    // row, just as it does after case 8 of the Enter handler.
                    if (act > 7) {
                        addRow(getRecordString(getString(R.string.calc_tmax_txt), getString(R.string.calc_tmax), Double.toString(transformer.T_max), getString(R.string.calc_tmax_unit)));
                    }
                    if (act > 8) {
                        addRow(getRecordString(getString(R.string.calc_ty_txt), getString(R.string.calc_ty), Double.toString(transformer.T_y), getString(R.string.calc_ty_unit)));
                        btn_enter.setImageResource(R.mipmap.result);
                    }
                    // act 10 means the result had been shown. Results are not saved, so
                    // calculate2W runs again on the restored inputs before addRowsResult. keysDown
                    // runs here before any layout, so in portrait it falls back to DisplayY / 3 /
                    // 4 for the Clear bar height.
                    if (act > 9) {
                        addRow(getRecordString(getString(R.string.calc_co_txt), getString(R.string.calc_co), Double.toString(transformer.C_0), getString(R.string.calc_co_unit)));
                        transformer.calculate2W();
                        addRowsResult();
                        keysDown();
                    }
                } else {
                    // Three-winding replay, following the three-winding Enter cases. Step 2 there
                    // is the ratio choice, not a number.
                    if (act > 1)
                        addRow(getRecordString(getString(R.string.calc_snom_txt), getString(R.string.calc_snom), Double.toString(transformer.S_nom), getString(R.string.calc_snom_unit)));
                    // act 2 means the ratio list was open when the state was saved, so it is
                    // opened again. The saved label then picks the radio button: a label equal to
                    // RATIO_PARAM_TWO checks the third one. A label that matches none leaves the
                    // first one, which visibleSelection checked.
                    if (act == 2) {
                        visibleSelection();
                        String selected = savedInstanceState.getString(KEY_DATA);

                        if (selected.equals(Transformer.RATIO_PARAM_ZERO))
                            buttonRatioClick(0);
                        else if (selected.equals(Transformer.RATIO_PARAM_ONE))
                            buttonRatioClick(1);
                        else if (selected.equals(Transformer.RATIO_PARAM_TWO))
                            buttonRatioClick(2);
                        else if (selected.equals(Transformer.RATIO_PARAM_THREE))
                            buttonRatioClick(3);
                    }
                    // getRatioStr builds the ratio text from the restored threeRatio, because the
                    // label shown in the log is not saved on its own.
                    if (act > 2)
                        addRow(getRecordString(getString(R.string.calc_ratio_txt), getString(R.string.calc_ratio_unit), transformer.getRatioStr(), getString(R.string.calc_ratio_unit)));
                    if (act > 3)
                        addRow(getRecordString(getString(R.string.calc_pxx_txt), getString(R.string.calc_pxx), Double.toString(transformer.P_xx), getString(R.string.calc_pxx_unit)));
                    if (act > 4)
                        addRow(getRecordString(getString(R.string.calc_ixx_txt), getString(R.string.calc_ixx), Double.toString(transformer.I_xx), getString(R.string.calc_ixx_unit)));
                    if (act > 5)
                        addRow(getRecordString(getString(R.string.calc_pkzvs_txt), getString(R.string.calc_pkzvs), Double.toString(transformer.P_kzvs), getString(R.string.calc_pkzvs_unit)));
                    if (act > 6)
                        addRow(getRecordString(getString(R.string.calc_pkzvn_txt), getString(R.string.calc_pkzvn), Double.toString(transformer.P_kzvn), getString(R.string.calc_pkzvn_unit)));
                    if (act > 7)
                        addRow(getRecordString(getString(R.string.calc_pkzsn_txt), getString(R.string.calc_pkzsn), Double.toString(transformer.P_kzsn), getString(R.string.calc_pkzsn_unit)));
                    if (act > 8)
                        addRow(getRecordString(getString(R.string.calc_ukzvs_txt), getString(R.string.calc_ukzvs), Double.toString(transformer.U_kzvs), getString(R.string.calc_ukzvs_unit)));
                    if (act > 9)
                        addRow(getRecordString(getString(R.string.calc_ukzvn_txt), getString(R.string.calc_ukzvn), Double.toString(transformer.U_kzvn), getString(R.string.calc_ukzvn_unit)));
                    if (act > 10)
                        addRow(getRecordString(getString(R.string.calc_ukzsn_txt), getString(R.string.calc_ukzsn), Double.toString(transformer.U_kzsn), getString(R.string.calc_ukzsn_unit)));
                    if (act > 11)
                        addRow(getRecordString(getString(R.string.calc_sv_txt), getString(R.string.calc_sv), Double.toString(transformer.S_v), getString(R.string.calc_sv_unit)));
                    if (act > 12)
                        addRow(getRecordString(getString(R.string.calc_ss_txt), getString(R.string.calc_ss), Double.toString(transformer.S_s), getString(R.string.calc_ss_unit)));
                    if (act > 13)
                        addRow(getRecordString(getString(R.string.calc_sn_txt), getString(R.string.calc_sn), Double.toString(transformer.S_n), getString(R.string.calc_sn_unit)));
                    if (act > 14)
                        addRow(getRecordString(getString(R.string.calc_tmvn_txt), getString(R.string.calc_tmvn), Double.toString(transformer.T_maxv), getString(R.string.calc_tmvn_unit)));
                    if (act > 15)
                        addRow(getRecordString(getString(R.string.calc_tmsn_txt), getString(R.string.calc_tmsn), Double.toString(transformer.T_maxs), getString(R.string.calc_tmsn_unit)));
                    // The three-winding form reaches its last input at act 18, so the result icon
                    // appears once act is above 17, with the T_y row.
                    if (act > 16) {
                        addRow(getRecordString(getString(R.string.calc_tmnn_txt), getString(R.string.calc_tmnn), Double.toString(transformer.T_maxn), getString(R.string.calc_tmnn_unit)));
                    }
                    if (act > 17) {
                        addRow(getRecordString(getString(R.string.calc_ty_txt), getString(R.string.calc_ty), Double.toString(transformer.T_y), getString(R.string.calc_ty_unit)));
                        btn_enter.setImageResource(R.mipmap.result);
                    }
                    // act 19 means the three-winding result had been shown. calculate3W reruns on
                    // the restored inputs and the keypad is collapsed again.
                    if (act > 18) {
                        addRow(getRecordString(getString(R.string.calc_co_txt), getString(R.string.calc_co), Double.toString(transformer.C_0), getString(R.string.calc_co_unit)));
                        transformer.calculate3W();
                        addRowsResult();
                        keysDown();
                    }
                }
                // Brings the end of the rebuilt log into view once the rows are laid out.
                scrollDown();
            }
        } else {
            // First creation with no saved state: the two-winding form at step 0.
            act = 0;
            transformer.ID = 0;
            transformer_id = 0;
        }

        // Both run on every creation, so the title, the switch icon, the unit and the prompt match
        // the restored form and act.
        setName();
        setInformation();

        // Copies the label of the newly checked radio button into Data, so Enter at the ratio step
        // reads the choice from Data like any other input. It also fires when code checks a
        // button, as in visibleSelection and buttonRatioClick.
        Select.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup Select, int checkedId) {
                RadioButton selected = Select.findViewById(checkedId);
                String selectedRatio = selected.getText().toString();
                Data.setText(selectedRatio);
            }
        });

        //Click on Dot
        btn_dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Allows at most one decimal point. From "0" it gives "0.", so the leading zero
                // stays and the text still parses.
                String data = Data.getText().toString();
                if (!data.contains("."))
                    Data.setText(data + ".");
            }
        });

        // Every key gets this same touch listener. It vibrates on press and stops on release, and
        // it returns false so the key's click listener still runs.
        btn_dot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                getVibrateBtn(event);

                return false;
            }
        });

        //Click on 0
        btn_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String data = Data.getText().toString();

                // A slash in the text marks a ratio label from the radio list; in that case 0
                // selects the first radio button instead of typing. Otherwise a 0 typed onto a
                // lone "0" is dropped, so the field never reads "00".
                if (!data.contains("/")) {
                    if (!data.equals("0"))
                        Data.setText(data + "0");
                }
                else
                    buttonRatioClick(0);

            }
        });

        btn_0.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                getVibrateBtn(event);

                return false;
            }
        });

        //Click on Enter
        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each case parses Data and stores the value in the Transformer field for that
                // step. It then increments act before setInformation, so the prompt, the unit and
                // the reset Data "0" belong to the next step, and finally it logs the accepted
                // value. A parse failure shows a toast and returns before act changes, which
                // leaves the typed text in place for correction and skips the scroll.
                int n;
                double data;

                // Both forms number their steps with act, but step k asks for a different value in
                // each, so the form is checked first.
                if (transformer.ID == 0) {
                    switch (act) {
                        case 0:
                            try {
                                // n is parsed as an integer, so text with a decimal point such as
                                // "2." fails here and shows the count error instead of a number
                                // error.
                                n = Integer.parseInt(Data.getText().toString());
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), getString(R.string.error_count), Toast.LENGTH_LONG).show();
                                return;
                            }

                            // A count of 0 is taken as 1. The keypad has no minus key, so n is at
                            // least 1 after this.
                            if (n == 0)
                                n = 1;
                            transformer.n = n;

                            act++;
                            setInformation();

                            // The input header is added only at step 0. That is why the restore
                            // path adds it once, just before the n row.
                            addRowHeaderEnter(getString(R.string.calc_data) + ":");
                            addRow(getRecordString(getString(R.string.calc_n_txt), getString(R.string.calc_n), Integer.toString(n), getString(R.string.calc_n_unit)));

                            break;

                        case 1:
                            try {
                                // Double.parseDouble accepts the forms the keypad can produce,
                                // such as "12." and "0.5". An empty string cannot occur here,
                                // because wipe turns the last character into "0".
                                data = Double.parseDouble(Data.getText().toString());
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), getString(R.string.error_number), Toast.LENGTH_LONG).show();
                                return;
                            }
                            transformer.S_nom = data;

                            act++;
                            setInformation();

                            addRow(getRecordString(getString(R.string.calc_snom_txt), getString(R.string.calc_snom), Double.toString(data), getString(R.string.calc_snom_unit)));

                            break;

                        case 2:
                            try {
                                data = Double.parseDouble(Data.getText().toString());
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), getString(R.string.error_number), Toast.LENGTH_LONG).show();
                                return;
                            }
                            transformer.S_max = data;
                            act++;
                            setInformation();

                            addRow(getRecordString(getString(R.string.calc_smax_txt), getString(R.string.calc_smax), Double.toString(data), getString(R.string.calc_smax_unit)));

                            break;

                        case 3:
                            try {
                                data = Double.parseDouble(Data.getText().toString());
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), getString(R.string.error_number), Toast.LENGTH_LONG).show();
                                return;
                            }
                            transformer.P_xx = data;
                            act++;
                            setInformation();

                            addRow(getRecordString(getString(R.string.calc_pxx_txt), getString(R.string.calc_pxx), Double.toString(data), getString(R.string.calc_pxx_unit)));

                            break;

                        case 4:
                            try {
                                data = Double.parseDouble(Data.getText().toString());
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), getString(R.string.error_number), Toast.LENGTH_LONG).show();
                                return;
                            }
                            transformer.P_kz = data;
                            act++;
                            setInformation();

                            addRow(getRecordString(getString(R.string.calc_pkz_txt), getString(R.string.calc_pkz), Double.toString(data), getString(R.string.calc_pkz_unit)));

                            break;

                        case 5:
                            try {
                                data = Double.parseDouble(Data.getText().toString());
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), getString(R.string.error_number), Toast.LENGTH_LONG).show();
                                return;
                            }
                            transformer.I_xx = data;
                            act++;
                            setInformation();

                            addRow(getRecordString(getString(R.string.calc_ixx_txt), getString(R.string.calc_ixx), Double.toString(data), getString(R.string.calc_ixx_unit)));

                            break;

                        case 6:
                            try {
                                data = Double.parseDouble(Data.getText().toString());
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), getString(R.string.error_number), Toast.LENGTH_LONG).show();
                                return;
                            }
                            transformer.U_kz = data;
                            act++;
                            setInformation();

                            addRow(getRecordString(getString(R.string.calc_ukz_txt), getString(R.string.calc_ukz), Double.toString(data), getString(R.string.calc_ukz_unit)));

                            break;

                        case 7:
                            try {
                                data = Double.parseDouble(Data.getText().toString());
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), getString(R.string.error_number), Toast.LENGTH_LONG).show();
                                return;
                            }
                            transformer.T_max = data;
                            act++;
                            setInformation();

                            addRow(getRecordString(getString(R.string.calc_tmax_txt), getString(R.string.calc_tmax), Double.toString(data), getString(R.string.calc_tmax_unit)));

                            break;

                        case 8:
                            try {
                                data = Double.parseDouble(Data.getText().toString());
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), getString(R.string.error_number), Toast.LENGTH_LONG).show();
                                return;
                            }
                            transformer.T_y = data;
                            act++;

                            setInformation();

                            addRow(getRecordString(getString(R.string.calc_ty_txt), getString(R.string.calc_ty), Double.toString(data), getString(R.string.calc_ty_unit)));


                            // From here the next Enter computes the result, so the icon changes.
                            // buttonClearClick sets it back to the next icon.
                            btn_enter.setImageResource(R.mipmap.result);

                            break;

                        case 9:
                            try {
                                data = Double.parseDouble(Data.getText().toString());
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), getString(R.string.error_number), Toast.LENGTH_LONG).show();
                                return;
                            }
                            transformer.C_0 = data;
                            act++;
                            setInformation();

                            addRow(getRecordString(getString(R.string.calc_co_txt), getString(R.string.calc_co), Double.toString(data), getString(R.string.calc_co_unit)));

                            // The calculation runs only after C_0, the tenth and last two-winding
                            // input, has been stored.
                            transformer.calculate2W();
                            Data.setText(Double.toString(roundDouble(toDouble(transformer.C), 3)));

                            addRowsResult();
                            // act is now 10, which has no case. A further Enter in portrait only
                            // scrolls; in landscape keysDown has disabled Enter.
                            keysDown();

                            break;
                    }
                } else {
                    // The three-winding sequence has 19 steps: n, S_nom, the ratio choice, P_xx,
                    // I_xx, three P_kz values, three U_kz values, three S values, three T_max
                    // values, T_y and C_0.
                    switch (act) {
                        case 0:
                            try {
                                n = Integer.parseInt(Data.getText().toString());
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), getString(R.string.error_count), Toast.LENGTH_LONG).show();
                                return;
                            }

                            if (n == 0)
                                n = 1;
                            transformer.n = n;

                            act++;
                            setInformation();

                            addRowHeaderEnter(getString(R.string.calc_data) + ":");
                            addRow(getRecordString(getString(R.string.calc_n_txt), getString(R.string.calc_n), Integer.toString(n), getString(R.string.calc_n_unit)));

                            break;

                        case 1:
                            try {
                                data = Double.parseDouble(Data.getText().toString());
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), getString(R.string.error_number), Toast.LENGTH_LONG).show();
                                return;
                            }
                            transformer.S_nom = data;

                            act++;
                            setInformation();

                            addRow(getRecordString(getString(R.string.calc_snom_txt), getString(R.string.calc_snom), Double.toString(data), getString(R.string.calc_snom_unit)));
                            // Opens the ratio list for step 2. Only keys 0 to 3, wipe, Enter,
                            // Clear and switch stay usable, and Data shows the first option.
                            visibleSelection();

                            break;

                        case 2:
                            // No parsing here. Data holds the label of the checked radio button,
                            // and that label is matched against the four RATIO_PARAM constants to
                            // give an index from 0 to 3. A label matching none leaves threeRatio
                            // as it was, and the step still advances.
                            String selected = Data.getText().toString();

                            if (selected.equals(Transformer.RATIO_PARAM_ZERO))
                                transformer.threeRatio = 0;
                            else if (selected.equals(Transformer.RATIO_PARAM_ONE))
                                transformer.threeRatio = 1;
                            else if (selected.equals(Transformer.RATIO_PARAM_TWO))
                                transformer.threeRatio = 2;
                            else if (selected.equals(Transformer.RATIO_PARAM_THREE))
                                transformer.threeRatio = 3;

                            act++;
                            setInformation();

                            addRow(getRecordString(getString(R.string.calc_ratio_txt), getString(R.string.calc_ratio_unit), selected, getString(R.string.calc_ratio_unit)));
                            // Closes the list and turns the dot and keys 4 to 9 back on for the
                            // numeric steps that follow.
                            invisibleSelection();

                            break;

                        case 3:
                            try {
                                data = Double.parseDouble(Data.getText().toString());
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), getString(R.string.error_number), Toast.LENGTH_LONG).show();
                                return;
                            }
                            transformer.P_xx = data;
                            act++;
                            setInformation();

                            addRow(getRecordString(getString(R.string.calc_pxx_txt), getString(R.string.calc_pxx), Double.toString(data), getString(R.string.calc_pxx_unit)));

                            break;

                        case 4:
                            try {
                                data = Double.parseDouble(Data.getText().toString());
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), getString(R.string.error_number), Toast.LENGTH_LONG).show();
                                return;
                            }
                            transformer.I_xx = data;
                            act++;
                            setInformation();

                            addRow(getRecordString(getString(R.string.calc_ixx_txt), getString(R.string.calc_ixx), Double.toString(data), getString(R.string.calc_ixx_unit)));

                            break;

                        case 5:
                            try {
                                data = Double.parseDouble(Data.getText().toString());
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), getString(R.string.error_number), Toast.LENGTH_LONG).show();
                                return;
                            }
                            transformer.P_kzvs = data;
                            act++;
                            setInformation();

                            addRow(getRecordString(getString(R.string.calc_pkzvs_txt), getString(R.string.calc_pkzvs), Double.toString(data), getString(R.string.calc_pkzvs_unit)));

                            break;

                        case 6:
                            try {
                                data = Double.parseDouble(Data.getText().toString());
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), getString(R.string.error_number), Toast.LENGTH_LONG).show();
                                return;
                            }
                            transformer.P_kzvn = data;
                            act++;
                            setInformation();

                            addRow(getRecordString(getString(R.string.calc_pkzvn_txt), getString(R.string.calc_pkzvn), Double.toString(data), getString(R.string.calc_pkzvn_unit)));

                            break;

                        case 7:
                            try {
                                data = Double.parseDouble(Data.getText().toString());
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), getString(R.string.error_number), Toast.LENGTH_LONG).show();
                                return;
                            }
                            transformer.P_kzsn = data;
                            act++;
                            setInformation();

                            addRow(getRecordString(getString(R.string.calc_pkzsn_txt), getString(R.string.calc_pkzsn), Double.toString(data), getString(R.string.calc_pkzsn_unit)));

                            break;

                        case 8:
                            try {
                                data = Double.parseDouble(Data.getText().toString());
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), getString(R.string.error_number), Toast.LENGTH_LONG).show();
                                return;
                            }
                            transformer.U_kzvs = data;
                            act++;
                            setInformation();

                            addRow(getRecordString(getString(R.string.calc_ukzvs_txt), getString(R.string.calc_ukzvs), Double.toString(data), getString(R.string.calc_ukzvs_unit)));

                            break;

                        case 9:
                            try {
                                data = Double.parseDouble(Data.getText().toString());
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), getString(R.string.error_number), Toast.LENGTH_LONG).show();
                                return;
                            }
                            transformer.U_kzvn = data;
                            act++;
                            setInformation();

                            addRow(getRecordString(getString(R.string.calc_ukzvn_txt), getString(R.string.calc_ukzvn), Double.toString(data), getString(R.string.calc_ukzvn_unit)));

                            break;

                        case 10:
                            try {
                                data = Double.parseDouble(Data.getText().toString());
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), getString(R.string.error_number), Toast.LENGTH_LONG).show();
                                return;
                            }
                            transformer.U_kzsn = data;
                            act++;
                            setInformation();

                            addRow(getRecordString(getString(R.string.calc_ukzsn_txt), getString(R.string.calc_ukzsn), Double.toString(data), getString(R.string.calc_ukzsn_unit)));

                            break;

                        case 11:
                            try {
                                data = Double.parseDouble(Data.getText().toString());
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), getString(R.string.error_number), Toast.LENGTH_LONG).show();
                                return;
                            }
                            transformer.S_v = data;
                            act++;
                            setInformation();

                            addRow(getRecordString(getString(R.string.calc_sv_txt), getString(R.string.calc_sv), Double.toString(data), getString(R.string.calc_sv_unit)));

                            break;

                        case 12:
                            try {
                                data = Double.parseDouble(Data.getText().toString());
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), getString(R.string.error_number), Toast.LENGTH_LONG).show();
                                return;
                            }
                            transformer.S_s = data;
                            act++;
                            setInformation();

                            addRow(getRecordString(getString(R.string.calc_ss_txt), getString(R.string.calc_ss), Double.toString(data), getString(R.string.calc_ss_unit)));

                            break;

                        case 13:
                            try {
                                data = Double.parseDouble(Data.getText().toString());
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), getString(R.string.error_number), Toast.LENGTH_LONG).show();
                                return;
                            }
                            transformer.S_n = data;
                            act++;
                            setInformation();

                            addRow(getRecordString(getString(R.string.calc_sn_txt), getString(R.string.calc_sn), Double.toString(data), getString(R.string.calc_sn_unit)));

                            break;

                        case 14:
                            try {
                                data = Double.parseDouble(Data.getText().toString());
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), getString(R.string.error_number), Toast.LENGTH_LONG).show();
                                return;
                            }
                            transformer.T_maxv = data;
                            act++;
                            setInformation();

                            addRow(getRecordString(getString(R.string.calc_tmvn_txt), getString(R.string.calc_tmvn), Double.toString(data), getString(R.string.calc_tmvn_unit)));

                            break;

                        case 15:
                            try {
                                data = Double.parseDouble(Data.getText().toString());
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), getString(R.string.error_number), Toast.LENGTH_LONG).show();
                                return;
                            }
                            transformer.T_maxs = data;
                            act++;
                            setInformation();

                            addRow(getRecordString(getString(R.string.calc_tmsn_txt), getString(R.string.calc_tmsn), Double.toString(data), getString(R.string.calc_tmsn_unit)));

                            break;

                        case 16:
                            try {
                                data = Double.parseDouble(Data.getText().toString());
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), getString(R.string.error_number), Toast.LENGTH_LONG).show();
                                return;
                            }
                            transformer.T_maxn = data;
                            act++;
                            setInformation();

                            addRow(getRecordString(getString(R.string.calc_tmnn_txt), getString(R.string.calc_tmnn), Double.toString(data), getString(R.string.calc_tmnn_unit)));

                            break;

                        case 17:
                            try {
                                data = Double.parseDouble(Data.getText().toString());
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), getString(R.string.error_number), Toast.LENGTH_LONG).show();
                                return;
                            }
                            transformer.T_y = data;
                            act++;
                            setInformation();

                            addRow(getRecordString(getString(R.string.calc_ty_txt), getString(R.string.calc_ty), Double.toString(data), getString(R.string.calc_ty_unit)));

                            btn_enter.setImageResource(R.mipmap.result);

                            break;

                        case 18:
                            try {
                                data = Double.parseDouble(Data.getText().toString());
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), getString(R.string.error_number), Toast.LENGTH_LONG).show();
                                return;
                            }
                            transformer.C_0 = data;
                            act++;
                            setInformation();

                            addRow(getRecordString(getString(R.string.calc_co_txt), getString(R.string.calc_co), Double.toString(data), getString(R.string.calc_co_unit)));

                            // calculate3W runs after C_0 at step 18, the last three-winding input,
                            // and act is now 19.
                            transformer.calculate3W();
                            // Same display rule as the two-winding form: setInformation had
                            // written "0", and this replaces it with C rounded to three decimals.
                            Data.setText(Double.toString(roundDouble(toDouble(transformer.C), 3)));

                            addRowsResult();
                            keysDown();

                            break;
                    }
                }

                // Runs for every press that did not return early, including presses at the final
                // act where no case matches.
                scrollDown();
            }
        });

        btn_enter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                getVibrateBtn(event);

                return false;
            }
        });

        // Digits 1 to 3 double as ratio selectors. With a slash in the text they check radio
        // button 1, 2 or 3 by index. Otherwise they replace a lone "0" or append, so "0" followed
        // by 1 gives "1" and "12" followed by 1 gives "121".
        btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String data = Data.getText().toString();

                if (!data.contains("/")) {
                    if (data.equals("0"))
                        Data.setText("1");
                    else
                        Data.setText(data + "1");
                }
                else
                    buttonRatioClick(1);

            }
        });

        btn_1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                getVibrateBtn(event);

                return false;
            }
        });

        btn_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String data = Data.getText().toString();

                if (!data.contains("/")) {
                    if (data.equals("0"))
                        Data.setText("2");
                    else
                        Data.setText(data + "2");
                }
                else
                    buttonRatioClick(2);

            }
        });

        btn_2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                getVibrateBtn(event);

                return false;
            }
        });

        btn_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String data = Data.getText().toString();

                if (!data.contains("/")) {
                    if (data.equals("0"))
                        Data.setText("3");
                    else
                        Data.setText(data + "3");
                }
                else
                    buttonRatioClick(3);

            }
        });

        btn_3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                getVibrateBtn(event);

                return false;
            }
        });

        // A switch discards the current run; switchTransformer clears first and then flips the
        // form.
        btn_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTransformer();
            }
        });

        btn_switch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                getVibrateBtn(event);

                return false;
            }
        });

        // Keys 4 to 9 skip the slash check, because buttonDisableRatio turns them off while the
        // ratio list is shown.
        btn_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String data = Data.getText().toString();

                if (data.equals("0"))
                    Data.setText("4");
                else
                    Data.setText(data + "4");
            }
        });

        btn_4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                getVibrateBtn(event);

                return false;
            }
        });

        btn_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String data = Data.getText().toString();

                if (data.equals("0"))
                    Data.setText("5");
                else
                    Data.setText(data + "5");
            }
        });

        btn_5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                getVibrateBtn(event);

                return false;
            }
        });

        btn_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String data = Data.getText().toString();

                if (data.equals("0"))
                    Data.setText("6");
                else
                    Data.setText(data + "6");

            }
        });

        btn_6.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                getVibrateBtn(event);

                return false;
            }
        });

        btn_wipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works as backspace. It drops the last character, and text of one character
                // becomes "0", so Data is never empty and "0." goes back to "0". While a ratio
                // label is shown it moves the choice back to the first radio button instead.
                String data = Data.getText().toString();
                int len = data.length();

                if (!data.contains("/")) {
                    if (len > 1)
                        Data.setText(data.substring(0, len - 1));
                    else
                        Data.setText("0");
                }
                else
                    buttonRatioClick(0);

            }
        });

        btn_wipe.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                getVibrateBtn(event);

                return false;
            }
        });

        btn_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String data = Data.getText().toString();

                if (data.equals("0"))
                    Data.setText("7");
                else
                    Data.setText(data + "7");
            }
        });

        btn_7.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                getVibrateBtn(event);

                return false;
            }
        });

        btn_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String data = Data.getText().toString();

                if (data.equals("0"))
                    Data.setText("8");
                else
                    Data.setText(data + "8");
            }
        });

        btn_8.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                getVibrateBtn(event);

                return false;
            }
        });

        btn_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String data = Data.getText().toString();

                if (data.equals("0"))
                    Data.setText("9");
                else
                    Data.setText(data + "9");
            }
        });

        btn_9.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                getVibrateBtn(event);

                return false;
            }
        });

        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonClearClick();
            }
        });

        btn_clear.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                getVibrateBtn(event);

                return false;
            }
        });



        // The banner view from the layout is passed to Ad.build after the keypad is set up.
        mAdView = main_view.findViewById(R.id.adView);
        Ad.build(mAdView);

        return main_view;
    }

    //////////////////UI/////////////////

    private void SizeKeyboardPortrait(int x, int y) {
        // In portrait the keypad spans the full width in four columns and a third of the height in
        // four rows. On a 1080 by 1920 screen each key is 270 by 160, and Enter spans two columns
        // at 540.
        int btn_w = x / 4;

        int btn_h = y / 3 / 4;

        // Only the layout params are changed. The sizes take effect at the next layout pass, which
        // has not yet happened when onCreateView calls this.
        btn_dot.getLayoutParams().width = btn_w;
        btn_0.getLayoutParams().width = btn_w;
        btn_enter.getLayoutParams().width = btn_w * 2;
        btn_dot.getLayoutParams().height = btn_h;
        btn_0.getLayoutParams().height = btn_h;
        btn_enter.getLayoutParams().height = btn_h;

        btn_4.getLayoutParams().width = btn_w;
        btn_5.getLayoutParams().width = btn_w;
        btn_6.getLayoutParams().width = btn_w;
        btn_wipe.getLayoutParams().width = btn_w;
        btn_1.getLayoutParams().width = btn_w;
        btn_2.getLayoutParams().width = btn_w;
        btn_3.getLayoutParams().width = btn_w;
        btn_switch.getLayoutParams().width = btn_w;
        btn_4.getLayoutParams().height = btn_h;
        btn_5.getLayoutParams().height = btn_h;
        btn_6.getLayoutParams().height = btn_h;
        btn_wipe.getLayoutParams().height = btn_h;
        btn_1.getLayoutParams().height = btn_h;
        btn_2.getLayoutParams().height = btn_h;
        btn_3.getLayoutParams().height = btn_h;
        btn_switch.getLayoutParams().height = btn_h;

        btn_7.getLayoutParams().width = btn_w;
        btn_8.getLayoutParams().width = btn_w;
        btn_9.getLayoutParams().width = btn_w;
        btn_clear.getLayoutParams().width = btn_w;
        btn_7.getLayoutParams().height = btn_h;
        btn_8.getLayoutParams().height = btn_h;
        btn_9.getLayoutParams().height = btn_h;
        btn_clear.getLayoutParams().height = btn_h;
    }

    /**
     * In landscape the keypad fills half the width in four columns, less 8 pixels per key. On a
     * 1920 by 1080 screen, 1920 / 2 / 4 - 8 gives 232.
     */
    private void SizeKeyboardLandscape(int x, int y) {
        int btn_w = x / 2 / 4 - 8;

        // UNSPECIFIED gives the natural height of the title before layout, which is needed
        // because the view is not yet laid out.
        Name.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int title_h = Name.getMeasuredHeight();

        // The four rows share the height left after the title. With y 1080 and an 80 pixel title,
        // each key is 270 - 20 = 250 high, so the rows total 1000. Both divisions truncate, so a
        // few pixels may remain unused.
        int btn_h = (y / 4) - (title_h / 4);

        btn_dot.getLayoutParams().width = btn_w;
        btn_0.getLayoutParams().width = btn_w;
        btn_enter.getLayoutParams().width = btn_w * 2;
        btn_dot.getLayoutParams().height = btn_h;
        btn_0.getLayoutParams().height = btn_h;
        btn_enter.getLayoutParams().height = btn_h;

        btn_4.getLayoutParams().width = btn_w;
        btn_5.getLayoutParams().width = btn_w;
        btn_6.getLayoutParams().width = btn_w;
        btn_wipe.getLayoutParams().width = btn_w;
        btn_1.getLayoutParams().width = btn_w;
        btn_2.getLayoutParams().width = btn_w;
        btn_3.getLayoutParams().width = btn_w;
        btn_switch.getLayoutParams().width = btn_w;
        btn_4.getLayoutParams().height = btn_h;
        btn_5.getLayoutParams().height = btn_h;
        btn_6.getLayoutParams().height = btn_h;
        btn_wipe.getLayoutParams().height = btn_h;
        btn_1.getLayoutParams().height = btn_h;
        btn_2.getLayoutParams().height = btn_h;
        btn_3.getLayoutParams().height = btn_h;
        btn_switch.getLayoutParams().height = btn_h;

        btn_7.getLayoutParams().width = btn_w;
        btn_8.getLayoutParams().width = btn_w;
        btn_9.getLayoutParams().width = btn_w;
        btn_clear.getLayoutParams().width = btn_w;
        btn_7.getLayoutParams().height = btn_h;
        btn_8.getLayoutParams().height = btn_h;
        btn_9.getLayoutParams().height = btn_h;
        btn_clear.getLayoutParams().height = btn_h;
    }


    /**
     * Shows the unit and the question for the step held in act, so it must be called after act
     * changes, as every Enter case does. act 10 in the two-winding form or 19 in the three-winding
     * form shows the result heading and the unit of C. Any act outside the switch leaves Unit and
     * Information as they were.
     */
    public void setInformation() {
        // Runs before the switch for every act. A caller that wants another value in Data has to
        // set it afterwards, as the final Enter cases do with C.
        Data.setText("0");
        if (transformer.ID == 0) {

            switch (act) {
                case 0:
                    Unit.setText(getString(R.string.calc_n_unit));
                    Information.setText(addQuestionMark(getString(R.string.calc_n_txt), getString(R.string.calc_n)));
                    break;
                case 1:
                    Unit.setText(getString(R.string.calc_snom_unit));
                    Information.setText(addQuestionMark(getString(R.string.calc_snom_txt), getString(R.string.calc_snom)));
                    break;
                case 2:
                    Unit.setText(getString(R.string.calc_smax_unit));
                    Information.setText(addQuestionMark(getString(R.string.calc_smax_txt), getString(R.string.calc_smax)));
                    break;
                case 3:
                    Unit.setText(getString(R.string.calc_pxx_unit));
                    Information.setText(addQuestionMark(getString(R.string.calc_pxx_txt), getString(R.string.calc_pxx)));
                    break;
                case 4:
                    Unit.setText(getString(R.string.calc_pkz_unit));
                    Information.setText(addQuestionMark(getString(R.string.calc_pkz_txt), getString(R.string.calc_pkz)));
                    break;
                case 5:
                    Unit.setText(getString(R.string.calc_ixx_unit));
                    Information.setText(addQuestionMark(getString(R.string.calc_ixx_txt), getString(R.string.calc_ixx)));
                    break;
                case 6:
                    Unit.setText(getString(R.string.calc_ukz_unit));
                    Information.setText(addQuestionMark(getString(R.string.calc_ukz_txt), getString(R.string.calc_ukz)));
                    break;
                case 7:
                    Unit.setText(getString(R.string.calc_tmax_unit));
                    Information.setText(addQuestionMark(getString(R.string.calc_tmax_txt), getString(R.string.calc_tmax)));
                    break;
                case 8:
                    Unit.setText(getString(R.string.calc_ty_unit));
                    Information.setText(addQuestionMark(getString(R.string.calc_ty_txt), getString(R.string.calc_ty)));
                    break;
                case 9:
                    Unit.setText(getString(R.string.calc_co_unit));
                    Information.setText(addQuestionMark(getString(R.string.calc_co_txt), getString(R.string.calc_co)));
                    break;
                case 10:
                    Unit.setText(getString(R.string.calc_c_unit));
                    Information.setText(getString(R.string.calc_result));
                    break;
            }
        } else {
            switch (act) {
                case 0:
                    Unit.setText(getString(R.string.calc_n_unit));
                    Information.setText(addQuestionMark(getString(R.string.calc_n_txt), getString(R.string.calc_n)));
                    break;
                case 1:
                    Unit.setText(getString(R.string.calc_snom_unit));
                    Information.setText(addQuestionMark(getString(R.string.calc_snom_txt), getString(R.string.calc_snom)));
                    break;
                // Step 2 of the three-winding form asks for the ratio. The prompt pairs the ratio
                // text with the ratio unit string in place of a symbol.
                case 2:
                    Unit.setText(getString(R.string.calc_ratio_unit));
                    Information.setText(addQuestionMark(getString(R.string.calc_ratio_txt), getString(R.string.calc_ratio_unit)));
                    break;
                case 3:
                    Unit.setText(getString(R.string.calc_pxx_unit));
                    Information.setText(addQuestionMark(getString(R.string.calc_pxx_txt), getString(R.string.calc_pxx)));
                    break;
                case 4:
                    Unit.setText(getString(R.string.calc_ixx_unit));
                    Information.setText(addQuestionMark(getString(R.string.calc_ixx_txt), getString(R.string.calc_ixx)));
                    break;
                case 5:
                    Unit.setText(getString(R.string.calc_pkzvs_unit));
                    Information.setText(addQuestionMark(getString(R.string.calc_pkzvs_txt), getString(R.string.calc_pkzvs)));
                    break;
                case 6:
                    Unit.setText(getString(R.string.calc_pkzvn_unit));
                    Information.setText(addQuestionMark(getString(R.string.calc_pkzvn_txt), getString(R.string.calc_pkzvn)));
                    break;
                case 7:
                    Unit.setText(getString(R.string.calc_pkzsn_unit));
                    Information.setText(addQuestionMark(getString(R.string.calc_pkzsn_txt), getString(R.string.calc_pkzsn)));
                    break;
                case 8:
                    Unit.setText(getString(R.string.calc_ukzvs_unit));
                    Information.setText(addQuestionMark(getString(R.string.calc_ukzvs_txt), getString(R.string.calc_ukzvs)));

                    break;
                case 9:
                    Unit.setText(getString(R.string.calc_ukzvn_unit));
                    Information.setText(addQuestionMark(getString(R.string.calc_ukzvn_txt), getString(R.string.calc_ukzvn)));
                    break;
                case 10:
                    Unit.setText(getString(R.string.calc_ukzsn_unit));
                    Information.setText(addQuestionMark(getString(R.string.calc_ukzsn_txt), getString(R.string.calc_ukzsn)));
                    break;
                case 11:
                    Unit.setText(getString(R.string.calc_sv_unit));
                    Information.setText(addQuestionMark(getString(R.string.calc_sv_txt), getString(R.string.calc_sv)));

                    break;
                case 12:
                    Unit.setText(getString(R.string.calc_ss_unit));
                    Information.setText(addQuestionMark(getString(R.string.calc_ss_txt), getString(R.string.calc_ss)));

                    break;
                case 13:
                    Unit.setText(getString(R.string.calc_sn_unit));
                    Information.setText(addQuestionMark(getString(R.string.calc_sn_txt), getString(R.string.calc_sn)));

                    break;
                case 14:
                    Unit.setText(getString(R.string.calc_tmvn_unit));
                    Information.setText(addQuestionMark(getString(R.string.calc_tmvn_txt), getString(R.string.calc_tmvn)));

                    break;
                case 15:
                    Unit.setText(getString(R.string.calc_tmsn_unit));
                    Information.setText(addQuestionMark(getString(R.string.calc_tmsn_txt), getString(R.string.calc_tmsn)));
                    break;
                case 16:
                    Unit.setText(getString(R.string.calc_tmnn_unit));
                    Information.setText(addQuestionMark(getString(R.string.calc_tmnn_txt), getString(R.string.calc_tmnn)));

                    break;
                case 17:
                    Unit.setText(getString(R.string.calc_ty_unit));
                    Information.setText(addQuestionMark(getString(R.string.calc_ty_txt), getString(R.string.calc_ty)));

                    break;
                case 18:
                    Unit.setText(getString(R.string.calc_co_unit));
                    Information.setText(addQuestionMark(getString(R.string.calc_co_txt), getString(R.string.calc_co)));
                    break;
                case 19:
                    Unit.setText(getString(R.string.calc_c_unit));
                    Information.setText(getString(R.string.calc_result));
                    break;

            }
        }
    }

    /**
     * Builds a prompt from a name and a symbol. For example, "Load" and "S" give "Load? (S)".
     */
    public String addQuestionMark(String name, String eng) {
        return name + "? (" + eng + ")";
    }

    /**
     * Builds one log line. For example, ("Load", "S", "2.5", "u") gives "Load (S): 2.5 (u)".
     * Callers pass values already turned to text with Double.toString, so nothing is rounded at
     * this point.
     */
    public String getRecordString(String name, String eng, String znach, String unit) {
        return name + " (" + eng + "): " + znach + " (" + unit + ")";
    }

    /**
     * Appends a plain wrap-content line to the end of Field, so rows appear in call order.
     * Field.removeAllViews in buttonClearClick is the one place they are removed.
     */
    public void addRow(String rec) {
        TextView result = new TextView(getContext());

        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        result.setLayoutParams(lparams);
        result.setText(rec);

        Field.addView(result);
    }

    /**
     * Centred header line in the cobalt colour. It opens the input part of the log at step 0 and
     * on restore.
     */
    public void addRowHeaderEnter(String str) {
        TextView result = new TextView(getContext());

        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        lparams.gravity = Gravity.CENTER;

        result.setLayoutParams(lparams);
        result.setText(str);
        result.setTextColor(getResources().getColor(R.color.cobalt));

        Field.addView(result);
    }

    /**
     * Same as addRowHeaderEnter but in green. It heads the result block.
     */
    public void addRowHeaderResult(String str) {
        TextView result = new TextView(getContext());

        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        lparams.gravity = Gravity.CENTER;

        result.setLayoutParams(lparams);
        result.setText(str);
        result.setTextColor(getResources().getColor(R.color.green));

        Field.addView(result);
    }

    public void addRowsResult() {
        addRowHeaderResult(getString(R.string.calc_result) + ":");

        if (transformer.ID == 0) {
            addRow(getRecordString(getString(R.string.calc_kz_txt), getString(R.string.calc_kz), Double.toString(toDouble(transformer.K_zt)), getString(R.string.calc_kz_unit)));
            addRow(getRecordString(getString(R.string.calc_pt_txt), getString(R.string.calc_pt), Double.toString(toDouble(transformer.P_t)), getString(R.string.calc_pt_unit)));
            addRow(getRecordString(getString(R.string.calc_qt_txt), getString(R.string.calc_qt), Double.toString(toDouble(transformer.Q_t)), getString(R.string.calc_qt_unit)));
            addRow(getRecordString(getString(R.string.calc_st_txt), getString(R.string.calc_st), Double.toString(toDouble(transformer.S_t)), getString(R.string.calc_st_unit)));
            addRow(getRecordString(getString(R.string.calc_t_txt), getString(R.string.calc_t), Double.toString(toDouble(transformer.t)), getString(R.string.calc_t_unit)));
            addRow(getRecordString(getString(R.string.calc_wat_txt), getString(R.string.calc_wat), Double.toString(toDouble(transformer.W_at)), getString(R.string.calc_wat_unit)));
            addRow(getRecordString(getString(R.string.calc_wrt_txt), getString(R.string.calc_wrt), Double.toString(toDouble(transformer.W_rt)), getString(R.string.calc_wrt_unit)));

            addRow(getRecordString(getString(R.string.calc_wt_txt), getString(R.string.calc_wt), Double.toString(toDouble(transformer.W_t)), getString(R.string.calc_wt_unit)));
            addRow(getRecordString(getString(R.string.calc_pt_txt), getString(R.string.calc_pt), Double.toString(toDouble(transformer.P_t)), getString(R.string.calc_pt_unit)));
            addRow(getRecordString(getString(R.string.calc_c_txt), getString(R.string.calc_c), Double.toString(toDouble(transformer.C)), getString(R.string.calc_c_unit)));

        } else {
            addRow(getRecordString(getString(R.string.calc_pt_txt), getString(R.string.calc_pt), Double.toString(toDouble(transformer.P_t)), getString(R.string.calc_pt_unit)));
            addRow(getRecordString(getString(R.string.calc_qt_txt), getString(R.string.calc_qt), Double.toString(toDouble(transformer.Q_t)), getString(R.string.calc_qt_unit)));
            addRow(getRecordString(getString(R.string.calc_st_txt), getString(R.string.calc_st), Double.toString(toDouble(transformer.S_t)), getString(R.string.calc_st_unit)));
            addRow(getRecordString(getString(R.string.calc_tv_txt), getString(R.string.calc_tv), Double.toString(toDouble(transformer.t_v)), getString(R.string.calc_tv_unit)));
            addRow(getRecordString(getString(R.string.calc_ts_txt), getString(R.string.calc_ts), Double.toString(toDouble(transformer.t_s)), getString(R.string.calc_ts_unit)));
            addRow(getRecordString(getString(R.string.calc_tn_txt), getString(R.string.calc_tn), Double.toString(toDouble(transformer.t_n)), getString(R.string.calc_tn_unit)));
            addRow(getRecordString(getString(R.string.calc_wat_txt), getString(R.string.calc_wat), Double.toString(toDouble(transformer.W_at)), getString(R.string.calc_wat_unit)));
            addRow(getRecordString(getString(R.string.calc_wrt_txt), getString(R.string.calc_wrt), Double.toString(toDouble(transformer.W_rt)), getString(R.string.calc_wrt_unit)));
            addRow(getRecordString(getString(R.string.calc_wt_txt), getString(R.string.calc_wt), Double.toString(toDouble(transformer.W_t)), getString(R.string.calc_wt_unit)));
            addRow(getRecordString(getString(R.string.calc_c_txt), getString(R.string.calc_c), Double.toString(toDouble(transformer.C)), getString(R.string.calc_c_unit)));
        }
    }

    /**
     * Rounds to a number of decimals by scaling with a power of ten. Decimals of 3 give a
     * multiplier of 1000. Because the loop starts at 1, decimals of 1 or less both give 10.
     */
    private static double roundDouble(double number, int decimals) {
        int multiplier = 10;
        for (int i = 1; i < decimals; i++) {
            multiplier *= 10;
        }

        number *= multiplier;
        // integer part by truncation, rounds up when the fraction is at least one half
        double whole = (long) number;
        // Rounds half up on the scaled value. Example with 3 decimals: 2.3456 becomes 2345.6, the
        // fraction 0.6 is at least 0.5, so it gives 2346 and returns 2.346. For negatives the cast
        // truncates toward zero, so the fraction is negative and never reaches 0.5. The long cast
        // keeps results above the int range, such as a C of several million.
        number = (long) (number - whole >= 0.5 ? number + 1.0 : number);

        return (number / multiplier);
    }

    /**
     * Collapses the keypad once a result is shown. In portrait it moves Clear out of UpperKeys
     * into Calc as a full-width bar at the bottom. In landscape it disables every key except Clear
     * and switch and swaps in the blocked icons.
     */
    public void keysDown() {
        keys_down = true;

        if (position == 0) {
            // btn_7 has a real height only after layout. On the restore path inside onCreateView
            // it is still 0, so the portrait key height formula is used instead.
            int btn_height = btn_7.getHeight();

            if (btn_height == 0)
                btn_height = DisplayY / 3 / 4;

            // Clear must leave UpperKeys before Calc can take it, since a view can have only one
            // parent and addView fails otherwise.
            UpperKeys.removeView(btn_clear);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            btn_clear.setLayoutParams(params);

            btn_clear.getLayoutParams().height = btn_height;
            Calc.addView(btn_clear);

            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // All three grids share one params object that places them below Clear. Clear sits at
            // the parent bottom, so the grids end up past the bottom edge and out of sight.
            params.addRule(RelativeLayout.BELOW, btn_clear.getId());
            UpperKeys.setLayoutParams(params);
            MiddleKeys.setLayoutParams(params);
            BottomKeys.setLayoutParams(params);

            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The prompt line now sits directly above the Clear bar.
            params.addRule(RelativeLayout.ABOVE, btn_clear.getId());
            Information.setLayoutParams(params);
        } else {
            // Landscape keeps the grids in place and only disables keys. Clear and switch stay
            // enabled so a new run can be started.
            btn_dot.setEnabled(false);
            btn_dot.setImageResource(R.mipmap.pt_blocked);
            btn_0.setEnabled(false);
            btn_enter.setEnabled(false);
            btn_enter.setImageResource(R.mipmap.result_blocked);
            btn_1.setEnabled(false);
            btn_2.setEnabled(false);
            btn_3.setEnabled(false);
            btn_4.setEnabled(false);
            btn_5.setEnabled(false);
            btn_6.setEnabled(false);
            btn_7.setEnabled(false);
            btn_8.setEnabled(false);
            btn_9.setEnabled(false);
            btn_wipe.setEnabled(false);
            btn_wipe.setImageResource(R.mipmap.wipe_blocked);
        }
    }

    /**
     * Undoes keysDown. buttonClearClick calls it only while keys_down is set, so it never runs
     * twice for a single collapse.
     */
    public void keysUp() {
        keys_down = false;

        if (position == 0) {
            // Stacks the grids again from the bottom: BottomKeys at the parent bottom, MiddleKeys
            // above it and UpperKeys above MiddleKeys.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            BottomKeys.setLayoutParams(params);

            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ABOVE, BottomKeys.getId());
            MiddleKeys.setLayoutParams(params);

            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ABOVE, MiddleKeys.getId());
            UpperKeys.setLayoutParams(params);

            // Clear takes the current size of btn_7, so it matches the other keys when it goes
            // back. addView puts it after the existing children of UpperKeys.
            int height = btn_7.getHeight();
            int width = btn_7.getWidth();

            Calc.removeView(btn_clear);
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            btn_clear.setLayoutParams(params);

            btn_clear.getLayoutParams().height = height;
            btn_clear.getLayoutParams().width = width;

            UpperKeys.addView(btn_clear);

            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The prompt line goes back above the top grid.
            params.addRule(RelativeLayout.ABOVE, UpperKeys.getId());
            Information.setLayoutParams(params);
        } else {
            btn_dot.setEnabled(true);
            btn_dot.setImageResource(R.mipmap.pt);
            btn_0.setEnabled(true);
            btn_enter.setEnabled(true);
            // The landscape branch also resets the Enter icon to next. buttonClearClick repeats
            // this for both orientations right after.
            btn_enter.setImageResource(R.mipmap.next);
            btn_1.setEnabled(true);
            btn_2.setEnabled(true);
            btn_3.setEnabled(true);
            btn_4.setEnabled(true);
            btn_5.setEnabled(true);
            btn_6.setEnabled(true);
            btn_7.setEnabled(true);
            btn_8.setEnabled(true);
            btn_9.setEnabled(true);
            btn_wipe.setEnabled(true);
            btn_wipe.setImageResource(R.mipmap.wipe);
        }
    }

    /**
     * Clears everything and then toggles the form, because inputs collected for one form do not
     * fit the other. Clearing first lets buttonClearClick close the ratio list of the old form.
     */
    public void switchTransformer() {
        buttonClearClick();

        // transformer here is the new one created by buttonClearClick, so only its ID needs
        // flipping. transformer_id follows, so the next clear keeps the new form.
        if (transformer.ID == 0) {
            transformer.ID = 1;
            transformer_id = 1;
        } else {
            transformer.ID = 0;
            transformer_id = 0;
        }

        // The step 0 prompt written during the clear is the same in both forms, so only the title
        // and the switch icon need refreshing.
        setName();
    }

    /**
     * Adds one wrap-content radio button with the given label to the end of Select. RadioGroup
     * assigns a generated id to a child radio button that has none, and buttonRatioClick compares
     * those ids.
     */
    public void addRadioButton(String name) {
        RadioButton item = new RadioButton(getContext());
        item.setText(name);

        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        item.setLayoutParams(lparams);
        Select.addView(item);
    }

    /**
     * The order here fixes the child index used everywhere else: child 0 is RATIO_PARAM_ZERO
     * through child 3 RATIO_PARAM_THREE. These indexes match the threeRatio values 0 to 3 and the
     * keys 0 to 3.
     */
    public void addSelections() {
        addRadioButton(Transformer.RATIO_PARAM_ZERO);
        addRadioButton(Transformer.RATIO_PARAM_ONE);
        addRadioButton(Transformer.RATIO_PARAM_TWO);
        addRadioButton(Transformer.RATIO_PARAM_THREE);
    }

    /**
     * Shows the ratio list by stretching SelectBox between Unit and Information. The first option
     * is checked and written to Data, so Enter with no key press accepts RATIO_PARAM_ZERO.
     */
    public void visibleSelection() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        params.addRule(RelativeLayout.BELOW, Unit.getId());
        params.addRule(RelativeLayout.ABOVE, Information.getId());

        RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        // par moves Fields below BottomKeys in portrait or below Information in landscape, freeing
        // the area between Unit and Information for the list.
        if (position == 0)
            par.addRule(RelativeLayout.BELOW, BottomKeys.getId());
        else
            par.addRule(RelativeLayout.BELOW, Information.getId());
        SelectBox.setLayoutParams(params);

        // Index 0 exists only because addSelections ran in onCreateView before any call here.
        RadioButton get = (RadioButton) Select.getChildAt(0);
        get.setChecked(true);
        Data.setText(get.getText());

        buttonDisableRatio();
        Fields.setLayoutParams(par);
    }

    /**
     * Reverse of visibleSelection. Fields takes back the area between Unit and Information with 5
     * pixel side margins, and SelectBox moves to where Fields had been put. The checked radio
     * button stays checked.
     */
    public void invisibleSelection() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        params.addRule(RelativeLayout.BELOW, Unit.getId());
        params.addRule(RelativeLayout.ABOVE, Information.getId());
        params.leftMargin = 5;
        params.rightMargin = 5;

        RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        if (position == 0)
            par.addRule(RelativeLayout.BELOW, BottomKeys.getId());
        else
            par.addRule(RelativeLayout.BELOW, Information.getId());

        buttonEnableRatio();
        SelectBox.setLayoutParams(par);
        Fields.setLayoutParams(params);
    }

    /**
     * Turns off the dot and keys 4 to 9, which have no ratio meaning. Keys 0 to 3 and wipe stay
     * on, because their handlers select radio buttons while a ratio label is shown.
     */
    public void buttonDisableRatio() {

        btn_dot.setEnabled(false);
        btn_dot.setImageResource(R.mipmap.pt_blocked);

        btn_4.setEnabled(false);
        btn_5.setEnabled(false);
        btn_6.setEnabled(false);

        btn_7.setEnabled(false);
        btn_8.setEnabled(false);
        btn_9.setEnabled(false);
    }

    /**
     * Reverse of buttonDisableRatio, restoring the normal dot icon along with the keys.
     */
    public void buttonEnableRatio() {
        btn_dot.setEnabled(true);
        btn_dot.setImageResource(R.mipmap.pt);

        btn_4.setEnabled(true);
        btn_5.setEnabled(true);
        btn_6.setEnabled(true);

        btn_7.setEnabled(true);
        btn_8.setEnabled(true);
        btn_9.setEnabled(true);
    }

    /**
     * Checks radio button number id, from 0 to 3, and copies its label into Data. It needs a
     * button already checked, which visibleSelection provides. It does nothing when the requested
     * button is already the checked one.
     */
    public void buttonRatioClick(int id) {
        RadioButton checked = Select.findViewById(Select.getCheckedRadioButtonId());
        RadioButton select = (RadioButton) Select.getChildAt(id);

        // Comparing ids means that pressing the key for the current option neither unchecks it nor
        // rewrites Data.
        if (checked.getId() != select.getId()) {
            checked.setChecked(false);
            select.setChecked(true);
            Data.setText(select.getText());
        }

    }

    /**
     * Resets the run but keeps the form, and the order of steps matters. The ratio list can be
     * closed only while act still reads 2, and keysUp must run while keys_down still records a
     * collapsed keypad.
     */
    public void buttonClearClick() {
        if (act == 2 && transformer_id == 1)
            invisibleSelection();

        act = 0;
        // Replacing the Transformer drops every input and result. The form comes back from
        // transformer_id.
        transformer = new Transformer();

        if (transformer_id == 0)
            transformer.ID = 0;
        else
            transformer.ID = 1;

        // Empties the log; setInformation then shows the step 0 prompt and puts "0" in Data.
        Field.removeAllViews();
        setInformation();

        if (keys_down)
            keysUp();

        // The final step had set the result icon, so it is set back to next here for both forms
        // and orientations.
        btn_enter.setImageResource(R.mipmap.next);
    }

    /**
     * Titles the screen after the current form. The switch button gets btn3x in the two-winding
     * form and btn2x in the three-winding form.
     */
    public void setName() {
        if (transformer.ID == 0) {
            Name.setText(getString(R.string.name_w2));
            btn_switch.setImageResource(R.mipmap.btn3x);
        } else {
            Name.setText(getString(R.string.name_w3));
            btn_switch.setImageResource(R.mipmap.btn2x);
        }
    }

    /**
     * Maps NaN and both infinities to 0.0 and passes other values through, so results print as
     * numbers rather than as NaN or Infinity.
     */
    public double toDouble(double value) {
        return Double.isNaN(value) || Double.isInfinite(value) ? 0.0 : value;
    }

    /**
     * Posting delays the scroll until the rows just added have been laid out. Scrolling at once
     * would stop at the old bottom of the log.
     */
    public void scrollDown() {
        Scroll.post(new Runnable() {
            @Override
            public void run() {
                Scroll.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * Starts a 100 ms vibration on press and cancels it on release, so a short tap ends the buzz
     * early. Other actions, such as a move or a cancel, leave it running until the 100 ms have
     * passed.
     */
    public void getVibrateBtn(MotionEvent event) {
        int action = event.getAction();
        // The service is looked up on every touch event, so the fragment must be attached to an
        // activity whenever a key is touched.
        Vibrator vibr = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        if (action == MotionEvent.ACTION_DOWN) {
            vibr.vibrate(100);
        } else if (action == MotionEvent.ACTION_UP) {
            vibr.cancel();
        }

    }

    /**
     * Only the base call runs. The keypad sizes and position set in onCreateView are not
     * recomputed here.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

}
