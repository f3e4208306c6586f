/*
 * Binds a unit spinner and two text views to the user's stored height and weight, which are held
 * here in centimeters and grams. The constructor reads the unit, height and weight from the
 * activity's UserPreferences and renders them. Choosing a unit on the spinner stores it and
 * re-renders both views in the new unit. Clicking a view opens a WheelDialogFragment preset from
 * the index methods, and its change callback rebuilds the value in cm or g, saves it through the
 * activity and redraws the text. The index methods are the single path from a stored value to the
 * whole and fractional parts shown, used by both the text and the wheels.
 */
package com.bratetec.biz.metric;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bratetec.activity.BaseActivity;
import com.bratetec.adapter.SpinnerRowAdapter;
import com.bratetec.fragment.misc.WheelDialogFragment;
import com.bratetec.model.UserPreferences;
import com.bratetec.model.constant.HeightConstants;
import com.bratetec.model.constant.UnitType;
import com.bratetec.model.constant.WeightConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Metric Utilities for UI
 */
public class MetricController {

    private final static String TAG = MetricController.class.getSimpleName();

    /**
     * Spinner entries in a fixed order: index 0 is imperial and index 1 is metric. setSelection(1)
     * and the position == 0 checks in the click listeners depend on this order, and the lowercase
     * names are upper-cased again to get the UnitType back.
     */
    static final List<String> UNITS = new ArrayList<String>();

    static {
        UNITS.add(UnitType.IMPERIAL.name().toLowerCase());
        UNITS.add(UnitType.METRIC.name().toLowerCase());
    }


    /**
     * Unit the text views are currently rendered in; comparing it with the spinner choice keeps a
     * repeated selection of the same unit from redrawing.
     */
    UnitType currentUnit;
    BaseActivity activity;
    /**
     * Height in centimeters and weight in grams; 0 means no value was loaded or picked, which
     * hasWeightHeight relies on.
     */
    double currentWeight = 0d;
    double currentHeight = 0d;

    Spinner unitSpinner;
    private TextView heightView;
    private TextView weightView;

    private OnWeightClick onWeightClick;
    private OnHeightClick onHeightClick;

    public UnitType getCurrentUnit(){
        return currentUnit;
    }

    public MetricController(BaseActivity activity, Spinner unitSpinner, TextView heightView, TextView weightView) {
        this.activity = activity;
        this.unitSpinner = unitSpinner;
        this.heightView = heightView;
        this.weightView = weightView;
        initialize();
    }

    private void initialize() {
       // The spinner listener captures this same preferences object and writes it back on each
       // selection.
       final UserPreferences me = activity.getMe();
        // Set before the listener is attached, so any selection callback compares against the
        // stored unit rather than null.
        currentUnit = me.getUnitType();
        unitSpinner.setAdapter(new SpinnerRowAdapter(UNITS));
        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the position back through UNITS; Locale.ROOT keeps the upper-casing
                // independent of the device language, so valueOf matches the enum names.
                UnitType unitType = UnitType.valueOf(UNITS.get(position).toUpperCase(Locale.ROOT));
                // The unit is stored on every selection, but the views are redrawn only when it
                // differs from currentUnit, using the cm and g values already held.
                me.setUnitType(unitType);
                activity.setMe(me);
                if(currentUnit!=unitType){
                    currentUnit=unitType;
                    setHeightView(currentHeight);
                    setWeightView(currentWeight);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The spinner starts on index 0, imperial, so only metric needs an explicit selection.
        if(currentUnit==UnitType.METRIC){
            unitSpinner.setSelection(1);
        }

        onWeightClick =new OnWeightClick(this);
        onHeightClick =new OnHeightClick(this);
        heightView.setOnClickListener(onHeightClick);
        weightView.setOnClickListener(onWeightClick);
        // A missing preference leaves its field at 0 and its view untouched.
        Double weight = me.getWeight();
        Double height= me.getHeight();
        if(weight!=null){
            currentWeight=weight;
            setWeightView(currentWeight);
        }
        if(height!=null){
            currentHeight=height;
            setHeightView(currentHeight);
        }

    }

    public boolean hasWeightHeight() {
        // Both values must be non-zero; 0 stands for not set, since the fields start at 0 and
        // change only from preferences or the wheels.
        return currentHeight!=0d && currentWeight!=0d;
    }

    /**
     * Whole feet after rounding to whole inches: 180 cm is 5.906 ft, which gives 5.
     */
    public int getFeetPrimaryIndex(double v) {
        return (int)(Math.round(MeasureUnit.CENTIMETER.toFoot(v) * 12d) / 12);
    }

    /**
     * Remaining inches, rounded: 180 cm leaves 0.906 ft, or 10.87 in, which gives 11. The range is
     * 0 to 11; a remainder within half an inch of the next foot carries into the feet.
     */
    public int getFeetSecondaryIndex(double v) {
        v = v / 30.48;
        int index = (int) v;
        v = v - index;
        // % 12 turns a rounded 12 into 0, matching the carry in getFeetPrimaryIndex: 182.5 cm is
        // 5.9875 ft, and 71.85 in rounds to 72, giving 6 ft 0 in.
        return (int) (Math.round(v * 12d) % 12);
    }

    public int getCentimeterPrimaryIndex(double v) {
        // Rounds any fraction up, so 170.2 cm shows as 171 cm; a whole value stays as it is.
        return (int)Math.ceil(v);
    }

    public int getCentimeterSecondaryIndex(double v) {
        // Centimeters use a single wheel, so the secondary index is always 0.
        return 0;
    }

    public void setHeightView(double currentHeight) {
        // Picks the ft/in or the cm split by currentUnit, then passes the two indexes to the int
        // overload for formatting.
        if (currentUnit == UnitType.IMPERIAL) {
           setHeightView(
                   getFeetPrimaryIndex(currentHeight),
                   getFeetSecondaryIndex(currentHeight)
           );
        } else {
            setHeightView(
                    getCentimeterPrimaryIndex(currentHeight),
                    getCentimeterSecondaryIndex(currentHeight)
            );
        }
    }

    /**
     * Whole pounds after rounding to tenths: 70000 g is 154.32 lb, which gives 154.
     */
    public int getPoundPrimaryIndex(double v) {
        return (int)(Math.round(MassUnit.GRAM.toPound(v) * 10d) / 10);
    }

    /**
     * Tenths of a pound, rounded: 154.32 lb gives 3, shown as 154.3 lb.
     */
    public int getPoundSecondaryIndex(double v) {
        double pound = MassUnit.GRAM.toPound(v);
        // % 10 keeps this paired with getPoundPrimaryIndex: 154.97 lb rounds to 1550 tenths,
        // giving 155 and 0.
        return (int)(Math.round(10 * pound) % 10);
    }

    public int getKgPrimaryIndex(double v) {
        // Whole kilograms after rounding to tenths: 70540 g is 70.54 kg, and 705.4 rounds to 705,
        // which gives 70. Rounding first keeps this in step with getKgSecondaryIndex, so 70960 g
        // shows as 71 kg, not 70 and a tenths digit of 10.
        return (int)(Math.round(MassUnit.GRAM.toKilogram(v) * 10d) / 10);
    }

    /**
     * Tenths of a kilogram, rounded: 70540 g is 70.54 kg, which gives 5.
     */
    public int getKgSecondaryIndex(double v) {
        double kg = MassUnit.GRAM.toKilogram(v);
        return (int)(Math.round(10 * kg) % 10);
    }

    public void setWeightView(double currentWeight) {
        if (currentUnit == UnitType.IMPERIAL) {
            setWeightView(
                    getPoundPrimaryIndex(currentWeight),
                    getPoundSecondaryIndex(currentWeight)
            );
        } else {
            setWeightView(
                    getKgPrimaryIndex(currentWeight),
                    getKgSecondaryIndex(currentWeight)
            );
        }
    }

    /**
     * Returns the stored value as it is, since heights are held in centimeters.
     */
    public double getHeightInCm() {
        return currentHeight;
    }

    public OnWeightClick getOnWeightClick(){
        return onWeightClick;
    }

    public OnHeightClick getOnHeightClick(){
        return onHeightClick;
    }

    /**
     * Returns grams, the unit every wheel result is converted to.
     */
    public double getWeightInGram() {
        return currentWeight;
    }

    public void setHeightView(int primary, int secondary) {
        if (currentUnit == UnitType.IMPERIAL) {
            // secondary is the inch count in imperial; in metric it is not shown.
            heightView.setText(primary + " ft " + secondary + " in");
        } else {
            heightView.setText(primary + " cm" );
        }
    }

    public void setWeightView(int primary, int secondary) {
        if (currentUnit == UnitType.IMPERIAL) {
            // A zero tenths digit is dropped, so 70 and 0 read as 70 lb rather than 70.0 lb; the
            // kg branch below does the same.
            if (secondary != 0) {
                weightView.setText(primary + "." + secondary + " lb");
            } else {
                weightView.setText(primary + " lb");
            }
        } else {

            if (secondary != 0) {
                weightView.setText(primary + "." + secondary + " kg");
            } else {
                weightView.setText(primary + " kg");
            }
        }
    }

    public void saveWeight(double currentWeight) {
        // Fetches the preferences, sets the weight and hands the object back through setMe;
        // saveHeight does the same for height.
        UserPreferences me = activity.getMe();
        me.setWeight(currentWeight);
        activity.setMe(me);
    }
    public void saveHeight(double currentHeight) {
        UserPreferences me = activity.getMe();
        me.setHeight(currentHeight);
        activity.setMe(me);
    }

    public static class OnHeightClick implements View.OnClickListener {

        final MetricController controller;

        OnHeightClick(MetricController controller) {
            this.controller = controller;
        }

        @Override
        public void onClick(View view) {
            WheelDialogFragment wheelDialog;
            // Position 0 is imperial in UNITS, so the wheel shows feet and inches. The spinner
            // selection picks the wheel here, while onChanged below reads currentUnit; the two
            // agree once the selection listener has run.
            if (controller.unitSpinner.getSelectedItemPosition() == 0) {
                wheelDialog = WheelDialogFragment.newInstance(
                        HeightConstants.feetPresentation(),
                        controller.getFeetPrimaryIndex(controller.currentHeight),
                        HeightConstants.inchesPresentation(),
                        controller.getFeetSecondaryIndex(controller.currentHeight));
            } else {
                // Only the centimeter wheel is preset; null is passed as the secondary
                // presentation, and onChanged ignores secondaryIndex in metric.
                wheelDialog = WheelDialogFragment.newInstance(
                        HeightConstants.cmPresentation(),
                        controller.getCentimeterPrimaryIndex(controller.currentHeight),
                        null,
                        controller.getCentimeterSecondaryIndex(controller.currentHeight));
            }
            // The _HEIGHT and _WEIGHT suffixes give the two dialogs distinct tags.
            controller.activity.showDialog(wheelDialog, WheelDialogFragment.TAG + "_HEIGHT");
            wheelDialog.setOnWheelChangedListener(new WheelDialogFragment.OnWheelChangedListener() {
                @Override
                public void onChanged(int primaryIndex, int secondaryIndex) {
                    if (controller.currentUnit == UnitType.IMPERIAL) {
                        // Treats the indexes as whole feet and inches: 5 and 11 give 152.4 + 27.94
                        // = 180.34 cm, which setHeightView shows again as 5 ft 11 in.
                        controller.currentHeight =
                                MeasureUnit.FOOT.toCentimeter(primaryIndex)
                                        + MeasureUnit.INCH.toCentimeter(secondaryIndex);
                    } else {
                        controller.currentHeight = MeasureUnit.CENTIMETER.toCentimeter(primaryIndex);
                    }
                    // Every wheel change is saved and redrawn straight away.
                    controller.saveHeight(controller.currentHeight);
                    controller.setHeightView(controller.currentHeight);
                }
            });
        }
    }

    public static class OnWeightClick implements View.OnClickListener {

        final MetricController controller;

        OnWeightClick(MetricController controller) {
            this.controller = controller;
        }

        @Override
        public void onClick(View view) {
            WheelDialogFragment wheelDialog;
            // Same position-0 test as the height click; both units use the points wheel for
            // tenths.
            if (controller.unitSpinner.getSelectedItemPosition() == 0) {
                wheelDialog = WheelDialogFragment.newInstance(
                        WeightConstants.poundsPresentation(),
                        controller.getPoundPrimaryIndex(controller.currentWeight),
                        WeightConstants.pointsPresentation(),
                        controller.getPoundSecondaryIndex(controller.currentWeight));
            } else {
                wheelDialog = WheelDialogFragment.newInstance(
                        WeightConstants.kgsPresentation(),
                        controller.getKgPrimaryIndex(controller.currentWeight),
                        WeightConstants.pointsPresentation(),
                        controller.getKgSecondaryIndex(controller.currentWeight));
            }
            controller.activity.showDialog(wheelDialog, WheelDialogFragment.TAG+"_WEIGHT");
            wheelDialog.setOnWheelChangedListener(new WheelDialogFragment.OnWheelChangedListener() {
                @Override
                public void onChanged(int primaryIndex, int secondaryIndex) {
                    if (controller.currentUnit == UnitType.IMPERIAL) {
                        // The secondary index is tenths: 154 and 3 give 154.3 lb, about 69989.25
                        // g; in metric, 70 and 5 give 70500 g.
                        controller.currentWeight =
                                MassUnit.POUND.toGram(primaryIndex) + MassUnit.POUND.toGram(secondaryIndex / 10d);
                    } else {
                        controller.currentWeight =
                                MassUnit.KILOGRAM.toGram(primaryIndex) + MassUnit.KILOGRAM.toGram(secondaryIndex / 10d);
                    }
                    controller.saveWeight(controller.currentWeight);
                    controller.setWeightView(controller.currentWeight);
                }
            });
        }
    }
}
