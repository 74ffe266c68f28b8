/*
 * Shows an edit form for the badge's name, id, level and optional QR code text. onCreate fills the
 * form from SettingsStore.loadData, and saveInput writes it back through SettingsStore.saveData.
 * The QR checkbox controls whether the QR text field and the avatar checkbox can be used, both
 * when the form loads and later through onQrcodeToggled. OK saves and returns RESULT_OK, and
 * Cancel returns RESULT_CANCELED without saving. Back saves but finishes without setting a result,
 * so the caller sees Activity's default canceled result.
 */
package com.melviria.badgemaker;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;

import com.norlebex.baseutils.classes.activity.systembarsactivity.SystemBarsActivity;

import unnamed.Logger;

public class Activity_GetData
extends SystemBarsActivity
{

    public static final String TAG = Activity_GetData.class.getSimpleName();

    /**
     * Enabled from the start, so every back press comes here instead of the default handling, and
     * the input is saved before finish.
     */
    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            handleBackPressed(Activity_GetData.this);
            finish();
        }
    };

    public EditText nameEdit;
    public EditText idEdit;
    public EditText levelEdit;

    public CheckBox qrcodeEnabledBox;
    public EditText  qrcodeEdit;
    public CheckBox  avatarBox;

    public static void handleBackPressed(final Activity_GetData context)
    {
        context.saveInput();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState)
    {
        // Window features must be requested before any content is set, so this comes ahead of
        // setContentView.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.dialog_getdata);

        this.getOnBackPressedDispatcher().addCallback(this.backPressedCallback);

        final TextView titleText = this.findViewById(R.id.title_text);
        titleText.setText(R.string.dialog_title_getdata);

        this.nameEdit  = this.findViewById(R.id.edit_name);
        this.idEdit    = this.findViewById(R.id.edit_id);
        this.levelEdit = this.findViewById(R.id.edit_level);

        this.qrcodeEnabledBox = this.findViewById(R.id.checkbox_qrcode_enabled);
        this.qrcodeEdit       = this.findViewById(R.id.edit_qrcode);
        this.avatarBox        = this.findViewById(R.id.checkbox_qrcode_avatar);

        // The listener is attached before setChecked below. Loading a checked state therefore
        // fires onQrcodeToggled, which enables and focuses the QR field. An unchecked state is no
        // change from the default and fires nothing, which is why the disabled state is applied by
        // hand afterwards.
        this.qrcodeEnabledBox.setOnCheckedChangeListener(this::onQrcodeToggled);

        final SettingsStore.BadgeData bd = new SettingsStore.BadgeData();
        SettingsStore.loadData(this, bd);

        this.nameEdit.setText(bd.name);
        this.idEdit.setText(bd.id);
        this.levelEdit.setText(bd.level);
        this.qrcodeEdit.setText(bd.qrcodeText);
        this.qrcodeEnabledBox.setChecked(bd.qrcodeEnabled);
        this.avatarBox.setChecked(bd.qrcodeAvatar);

        if (!bd.qrcodeEnabled)
        {
            this.qrcodeEdit.setEnabled(false);
            // Turning off touch focus keeps a tap from focusing the disabled field;
            // onQrcodeToggled turns it back on.
            this.qrcodeEdit.setFocusableInTouchMode(false);
            this.avatarBox.setEnabled(false);
        }

        // Runs after setChecked so that focus ends on the name field even when the listener moved
        // it to the QR field.
        this.nameEdit.requestFocus();

        this.findViewById(R.id.edit_btn_ok)
            .setOnClickListener(this::onSaveClicked);
        this.findViewById(R.id.edit_btn_cancel)
            .setOnClickListener(this::onCancelClicked);

        return;
    }

    public final void onQrcodeToggled(final CompoundButton cb, final boolean isChecked)
    {
        Logger.i(TAG, "isChecked = " + isChecked);

        if (isChecked)
        {
            this.qrcodeEdit.setEnabled(true);
            this.qrcodeEdit.setFocusableInTouchMode(true);
            this.qrcodeEdit.requestFocus();

            this.avatarBox.setEnabled(true);
        }
        else
        {
            this.qrcodeEdit.setEnabled(false);
            this.qrcodeEdit.setFocusableInTouchMode(false);

            this.avatarBox.setEnabled(false);
        }

        // Redraws the field after its enabled state changes.
        this.qrcodeEdit.invalidate();

        return;
    }

    public final void onSaveClicked(final View v)
    {
        this.saveInput();
        this.setResult(Activity.RESULT_OK, null);
        this.finish();
        return;
    }

    public final void onCancelClicked(final View v)
    {
        this.setResult(Activity.RESULT_CANCELED, null);
        this.finish();
        return;
    }

    /**
     * Reads all six widgets into a fresh BadgeData and saves them together. Whatever is shown is
     * stored, including QR text while the QR box is unchecked.
     */
    public final void saveInput()
    {
        final SettingsStore.BadgeData bd = new SettingsStore.BadgeData();

        bd.name  = this.nameEdit.getText().toString();
        bd.id    = this.idEdit.getText().toString();
        bd.level = this.levelEdit.getText().toString();

        bd.qrcodeEnabled = this.qrcodeEnabledBox.isChecked();
        bd.qrcodeText    = this.qrcodeEdit.getText().toString();
        bd.qrcodeAvatar  = this.avatarBox.isChecked();

        SettingsStore.saveData(this, bd);

        return;
    }

}
