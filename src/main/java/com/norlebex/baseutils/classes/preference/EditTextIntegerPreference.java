/*
 * An edit-text preference whose value is kept as a nullable Integer rather than as the raw text.
 * setText parses incoming text into value, persists the value's string form, and notifies
 * dependents only when their disabled state flips. getText renders value back, so text that does
 * not parse as an integer reads back as null. Every bound editor is switched to signed numeric
 * input.
 */
package com.norlebex.baseutils.classes.preference;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.EditTextPreference;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import unnamed.DefaultInputType;

public final class EditTextIntegerPreference extends EditTextPreference {

    /** The current integer value of this preference. */
    public Integer value;

    /** The integer value of this preference as text. */
    @Override
    public String getText() {
        // A null value gives null text; a value of -5 gives "-5".
        return (this.value == null) ? null : this.value.toString();
    }

    /** Updates the preference value. */
    @Override
    public void setText(@Nullable String text) {
        // The dependents' disabled state is sampled before and after the update so a notification
        // goes out only on a real change.
        final boolean wasBlocking = this.shouldDisableDependents();
        // toIntOrNull yields null for text such as "12a", "" or a number beyond int range, so
        // those inputs clear the value.
        this.value = (text == null) ? null : StringsKt.toIntOrNull(text);
        // The normalized form is persisted, not the typed text; "007" is stored as "7".
        this.persistString(this.getText());
        final boolean isBlocking = this.shouldDisableDependents();
        if (isBlocking != wasBlocking) this.notifyDependencyChange(isBlocking);
    }

    public EditTextIntegerPreference(Context context, AttributeSet attrs) {
        // Mask 12 sets bits 4 and 8, so defStyleAttr becomes DefaultInputType.defaultStyleAttr and
        // defStyleRes becomes 0; bit 2 is clear, so attrs is passed through.
        this(context, attrs, 0, 0, 12, null);
    }

    /** Uses the default value for each argument whose bit is set in [mask]. */
    public EditTextIntegerPreference(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker ctorMarker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? DefaultInputType.defaultStyleAttr : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }

    public EditTextIntegerPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);
        Intrinsics.checkNotNullParameter(context, "context");
        this.setOnBindEditTextListener(new OnBindEditTextListener() {
            @Override
            public final void onBindEditText(@NonNull EditText it) {
                configureNumericInput(it);
            }
        });
    }

    /** Sets the signed integer input type for the [et]. */
    public static final void configureNumericInput(EditText et) {
        Intrinsics.checkNotNullParameter(et, "et");
        // The signed flag permits a leading minus; with no decimal flag only whole numbers can be
        // typed.
        et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
    }
}
