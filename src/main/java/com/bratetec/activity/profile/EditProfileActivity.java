/*
 * Lets the signed-in user edit their profile: it fills the form from getMe(), collects changes
 * through a date picker, an image picker and a MetricController, and sends everything to
 * userResource.updateMe when Save is pressed. onCreate binds the views and then calls
 * initialize(), which wires all listeners and loads the current photo. A newly chosen photo is
 * kept in photoFile, which is set in onActivityResult. Its being non-null decides whether
 * updateUser shows a blocking loading dialog and sends a photo URI. On success the returned user
 * is stored with setMe and broadcast as a ProfileChangedEvent.
 */
package com.bratetec.activity.profile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.adapter.SpinnerIntroRowAdapter;
import com.bratetec.app.settings.PickSchemeActivity;
import com.bratetec.biz.metric.MetricController;
import com.bratetec.eventbus.ProfileChangedEvent;
import com.bratetec.fragment.misc.LoadingDialogFragment;
import com.bratetec.fragment.misc.PhotoLauncherDialogFragment;
import com.bratetec.model.UserPreferences;
import com.bratetec.model.constant.Gender;
import com.bratetec.model.constant.Genders;
import com.bratetec.model.constant.UnitType;
import com.bratetec.utility.image.ImageFile;
import com.bratetec.utility.image.ImagePicker;
import com.bratetec.utility.image.glide.CropCircleTransformation;
import com.bratetec.utility.misc.Toaster;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.view.SaveButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class EditProfileActivity extends BaseActivity {
    public static final String TAG = EditProfileActivity.class.getSimpleName();

    /**
     * Lowercase names of the two unit types, filled once by the static block below in the order
     * imperial, metric.
     */
    private static final List<String> UNITS = new ArrayList<>();

    static {
        UNITS.add(UnitType.IMPERIAL.name().toLowerCase());
        UNITS.add(UnitType.METRIC.name().toLowerCase());
    }

    /**
     * getErrors returns this empty string when there is nothing to report, and the save listener
     * compares against it with equals.
     */
    private static final String NO_ERROR = "";
    private static final int REQUEST_OPEN_GALLERY = 1;
    private static final int REQUEST_TAKE_PICTURE = 0;
    protected RelativeLayout dateOfBirthParentView;
    protected TextView dateOfBirthView;
    protected TextView emailView;
    protected Spinner genderSpinner;
    protected RelativeLayout heightParentView;
    protected TextView heightView;
    protected ImageView photoView;
    protected RelativeLayout weightParentView;
    protected TextView weightView;
    protected RelativeLayout unitParentView;
    protected Spinner unitSpinner;
    protected TextView nameView;
    protected SpinnerIntroRowAdapter genderAdapter;
    protected TextView bioView;
    protected ImagePicker imagePicker;
    protected SaveButton saveButton;

    /**
     * Image chosen in this session, null until the user picks one; both the loading dialog and the
     * photo argument of updateMe depend on it.
     */
    ImageFile photoFile;

    private MetricController unitController;
    private TextView flagColorButton;

    interface RequestCode {
        int IMAGE_EDIT = 0;
    }

    /**
     * The views must be bound before initialize() runs, because initialize reads and wires every
     * one of them.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);
        emailView = (EditText) findViewById(R.id.email);
        nameView = (EditText) findViewById(R.id.name);
        genderSpinner = (Spinner) findViewById(R.id.gender_spinner);

        weightView = (TextView) findViewById(R.id.weight);
        weightParentView = (RelativeLayout) findViewById(R.id.weight_parent_view);

        heightView = (TextView) findViewById(R.id.height);
        heightParentView = (RelativeLayout) findViewById(R.id.height_parent_view);

        unitParentView = (RelativeLayout) findViewById(R.id.unit_parent_view);
        unitSpinner = (Spinner) findViewById(R.id.unit_spinner);

        dateOfBirthView = (TextView) findViewById(R.id.date_of_birth);
        dateOfBirthParentView = (RelativeLayout) findViewById(R.id.date_of_birth_parent_view);

        bioView = (EditText) findViewById(R.id.bio);
        photoView = (ImageView) findViewById(R.id.photo);

        flagColorButton = (TextView) findViewById(R.id.flag_color);
        saveButton = (SaveButton) findViewById(R.id.save);
        initialize();
    }

    /**
     * Opens a DatePickerDialog on the stored date of birth, or on today when there is none. The
     * stored text is split at its first and last hyphen, so "1990-07-05" gives year 1990, month
     * index 6 and day 5; a non-numeric part makes parseInt throw NumberFormatException. The stored
     * value is passed in rather than the text view, so reopening after an unsaved pick starts from
     * the stored date again.
     */
    private void openCalendar(String dateOfBirth) {

        final Calendar cal = Calendar.getInstance();
        int year, month, day;

        if (dateOfBirth == null) {
            year = cal.get(Calendar.YEAR);
            month = cal.get(Calendar.MONTH);
            day = cal.get(Calendar.DAY_OF_MONTH);
        } else {
            int firstIndex = dateOfBirth.indexOf("-");
            int lastIndex = dateOfBirth.lastIndexOf("-");
            year = Integer.parseInt(dateOfBirth.substring(0, firstIndex));
            // stored month is 1-based, the picker expects 0-based
            month = Integer.parseInt(dateOfBirth.substring(firstIndex + 1, lastIndex)) - 1;
            day = Integer.parseInt(dateOfBirth.substring(lastIndex + 1));
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                (view, pickedYear, monthOfYear, pickedDay) -> {
                    // Converts the picker's 0-based month back to 1-based, and the month and day
                    // are zero-padded, so year 2001, monthOfYear 2, day 9 shows as "2001-03-09".
                    int displayMonth = monthOfYear + 1;
                    if (isValidDate(pickedYear, monthOfYear, pickedDay)) {
                        dateOfBirthView.setText(new StringBuilder().append(pickedYear).append("-")
                                .append(displayMonth < 10 ? "0" + displayMonth : displayMonth).append("-")
                                .append(pickedDay < 10 ? "0" + pickedDay : pickedDay));
                    } else {
                        // On a future date the field keeps its previous text and only a toast is
                        // shown.
                        Toaster.s("Can't set date of birth in future.");
                    }
                }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Returns false only when the date lies after today; month is 0-based like Calendar.MONTH. If
     * today is year Y, month index 4, day 10, then (Y,4,10) is valid, (Y,4,11) and (Y,5,1) are
     * not, and any year before Y is valid.
     */
    public boolean isValidDate(int year, int month, int day) {
        boolean isValid = true;
        Calendar cal = Calendar.getInstance();
        int currentYear = cal.get(Calendar.YEAR);
        int currentMonth = cal.get(Calendar.MONTH);
        int currentDay = cal.get(Calendar.DAY_OF_MONTH);
        if (year >= currentYear) {
            if (year == currentYear) {
                if (month >= currentMonth) {
                    if (month == currentMonth) {
                        if (day > currentDay) {
                            isValid = false;
                        }
                    } else {
                        isValid = false;
                    }
                }

            } else {
                isValid = false;
            }
        }
        return isValid;
    }

    private void initialize() {
        setActionBarWithBackNavigator("Edit");

        imagePicker = new ImagePicker(this);
        // Both the date text and its surrounding row open the same picker.
        dateOfBirthView.setOnClickListener((view -> {
            openCalendar(getMe().getDateOfBirth());
        }));

        dateOfBirthParentView.setOnClickListener(view -> {
            openCalendar(getMe().getDateOfBirth());
        });

        emailView.setText(getMe().getEmail());
        nameView.setText(getMe().getDisplayName());

        genderAdapter = new SpinnerIntroRowAdapter(Genders.values());
        genderSpinner.setAdapter(genderAdapter);
        genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Only stored gender values other than -1 and no greater than 2 are used as a spinner
        // position; for any other value the spinner keeps its default row.
        if (getMe().getGender() != -1 && getMe().getGender() <= 2) {
            genderSpinner.setSelection(getMe().getGender());
        }
        dateOfBirthView.setText(getOrEmpty(getMe().getDateOfBirth()));
        bioView.setText(getOrEmpty(getMe().getBio()));

        photoView.setOnClickListener(view -> {
                    PhotoLauncherDialogFragment photoLauncherDialogFragment = PhotoLauncherDialogFragment.newInstance();
                    // Choice index 1 picks from the gallery and 0 from the camera; any other index
                    // does nothing. The picked image comes back through onActivityResult.
                    photoLauncherDialogFragment.setOnItemPickListener(index -> {
                        if (index == 1) {
                            imagePicker.pickFrom(ImagePicker.Source.GALLERY);
                        } else if (index == 0) {
                            imagePicker.pickFrom(ImagePicker.Source.CAMERA);
                        }
                    });
                    showDialog(photoLauncherDialogFragment, PhotoLauncherDialogFragment.TAG);
                }
        );

        // Loads the current thumbnail cropped to a circle, showing default_circle when loading
        // fails.
        Glide.with(getApplicationContext()).load(getMe().getThumbUrl())
                .error(R.drawable.default_circle)
                .priority(Priority.HIGH)
                .bitmapTransform(new CropCircleTransformation(this))
                .crossFade()
                .dontAnimate()
                .into(photoView);

        // The update is sent only when getErrors returns the empty string; otherwise the button
        // plays the scale_error animation and nothing is sent.
        saveButton.setOnSaveClickListener(view -> {
            if (getErrors().equals(NO_ERROR)) {
                updateUser();
            } else {
                saveButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_error));
            }
        });

        flagColorButton.setOnClickListener(view -> {
            launchFlagSchemeActivity();
        });

        // MetricController drives the unit spinner and the height and weight fields; updateUser
        // later reads the unit and the converted height in cm and weight in grams back from it.
        unitController = new MetricController(this, unitSpinner, heightView, weightView);
        heightParentView.setOnClickListener(unitController.getOnHeightClick());
        weightParentView.setOnClickListener(unitController.getOnWeightClick());
    }

    private void launchFlagSchemeActivity() {
        startWithSlideUp(new Intent(this, PickSchemeActivity.class));
    }

    private String getOrEmpty(String str) {
        return (str == null) ? "" : str;
    }

    /**
     * @return error message, empty when there are none
     */
    public String getErrors() {
        return NO_ERROR;
    }

    /**
     * Reads every field and sends one updateMe request. The date of birth is sent as the displayed
     * text, gender comes from the spinner position through Gender.getGender, and the unit name is
     * lowercased with Locale.ROOT so the result does not depend on the device locale.
     */
    private void updateUser() {
        String email = "" + emailView.getText().toString();
        String name = "" + nameView.getText().toString();
        Double heightInCm = unitController.getHeightInCm(),
                weightInGram = unitController.getWeightInGram();
        String bio = "" + bioView.getText().toString();
        String dateOfBirth = "" + dateOfBirthView.getText().toString();
        UnitType unitType = unitController.getCurrentUnit();
        Gender gender = Gender.getGender(genderSpinner.getSelectedItemPosition());

        // The dialog is always created but shown only for a photo upload, and it is made
        // non-cancelable; the callbacks finish it under the same photoFile check.
        LoadingDialogFragment fragment = LoadingDialogFragment.newInstance();
        if (photoFile != null) {
            fragment.setCancelable(false);
            showDialog(fragment, LoadingDialogFragment.TAG);
        }
        // The photo goes as the string form of its URI, or null when none was picked.
        collect(userResource.updateMe(name, email, weightInGram, heightInCm,
                dateOfBirth, gender.getValue(), bio, unitType.name().toLowerCase(Locale.ROOT),
                null, photoFile != null ? photoFile.getUri().toString() : null)
                .subscribe(new SimpleSubscriber<UserPreferences>() {
                    @Override
                    public void onError(Throwable e) {
                        // With a photo, failure is reported through the loading dialog; without
                        // one, a toast is shown instead.
                        if (photoFile != null) {
                            fragment.finishFailure();
                        } else {
                            Toaster.s("Couldn't save profile.");
                        }
                    }


                    @Override
                    public void onNext(UserPreferences user) {
                        // On success the save button switches to its done state, the returned user
                        // replaces the current one, and a ProfileChangedEvent lets other
                        // subscribers refresh.
                        if (photoFile != null) {
                            fragment.finishOk();
                        }
                        saveButton.setCurrentState(SaveButton.STATE_DONE);
                        setMe(user);
                        EventBus.getDefault().post(new ProfileChangedEvent(user));
                    }
                }));
    }

    /**
     * A RESULT_OK for REQUEST_TAKE_PICTURE (0) is handled here by building an ImageFile from the
     * returned URI and previewing it. Every result is then also passed to imagePicker.obtainData,
     * and any non-null image it emits replaces photoFile and the preview.
     */
    @Override public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_TAKE_PICTURE) {
            Uri uri = data.getData();
            photoFile = ImageFile.obtain(this, uri);
            Glide.with(this)
                    .load(uri.toString())
                    .dontAnimate()
                    .crossFade()
                    .into(photoView);
        }

        collect(imagePicker.obtainData(requestCode, resultCode, data)
                .subscribe(new SimpleSubscriber<ImageFile>() {
                    @Override
                    public void onNext(ImageFile image) {
                        if (image != null) {
                            photoFile = image;
                            Glide.with(EditProfileActivity.this)
                                    .load(photoFile.getUri())
                                    .dontAnimate()
                                    .crossFade()
                                    .into(photoView);
                        }
                    }
                }));
        // super runs after the picker handling, so this activity acts on the result first.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
