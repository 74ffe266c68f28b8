/*
 * A Preference whose row reports long clicks to an optional callback held in a public mutable
 * field. Every bind puts a fresh listener on the row's itemView, and that listener reads the field
 * at click time, so setting or replacing the callback works without a rebind.
 */
package com.norlebex.baseutils.kotlin.classes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LongClickablePreference extends Preference {
    public Function0<Boolean> longClickCallback;

    public LongClickablePreference(Context context, AttributeSet set) {
        // The check runs as an argument expression because the call to super must be the first
        // statement.
        super(checkContext(context), set);
    }

    // Validates the context before it reaches the superclass constructor.
    private static Context checkContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context;
    }

    @Override // androidx.preference.Preference
    public void onBindViewHolder(PreferenceViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onBindViewHolder(holder);
        // The listener is set on each bind because a recycled row view may still hold a listener
        // set for another preference.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override // android.view.View.OnLongClickListener
            public final boolean onLongClick(View view) {
                return dispatchLongClick(LongClickablePreference.this, view);
            }
        });
    }

    // Without a callback the long click counts as consumed.
    public static final boolean dispatchLongClick(LongClickablePreference preference, View view) {
        Function0<Boolean> provider = preference.longClickCallback;
        if (provider == null) {
            return true;
        }
        return provider.invoke().booleanValue();
    }
}
