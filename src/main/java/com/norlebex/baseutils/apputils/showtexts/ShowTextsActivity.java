package com.norlebex.baseutils.apputils.showtexts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norlebex.baseutils.apputils.classes.LanguageStorage;

import com.melviria.badgemaker.R;

import unnamed.ErrorReporter;
import unnamed.IntentExtras;
import unnamed.LocaleWrapper;
import kotlin.Lazy;
import kotlin.LazyKt;

/** [ShowTextsActivity] shows the [ShowTextsFragment] and sets the toolbar. */
@SuppressLint({"Registered", "InconsistentOverloads"})
public final class ShowTextsActivity extends AppCompatActivity {
    public static final Companion companion = new Companion();

    // Read from the intent once, on first access. A missing or unreadable extra is reported to
    // ErrorReporter and then thrown as a RuntimeException, so the activity cannot run without
    // ShowTextsData.
    public final Lazy<ShowTextsFragment.ShowTextsData> data = LazyKt.lazy(() -> {
        Object data;
        try {
            data = IntentExtras.getParcelableExtraCompat(
                    getIntent(), "KEY_SHOW_TEXTS_DATA", ShowTextsFragment.ShowTextsData.class
            );
        } catch (Throwable e) {
            ErrorReporter.report(this, e);
            data = null;
        }
        if (data instanceof ShowTextsFragment.ShowTextsData) {
            return (ShowTextsFragment.ShowTextsData) data;
        } else {
            throw new RuntimeException("ShowTextsData data needs to be set!");
        }
    });

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with the stored language and country before anything is inflated.
        // With no stored settings, both codes are passed as null.
        final LanguageStorage storage = loadLanguageStorage(newBase);
        super.attachBaseContext(
                LocaleWrapper.wrap(newBase,
                        storage == null ? null : storage.getLanguageCode(),
                        storage == null ? null : storage.getCountryCode()
                )
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ShowTextsFragment.ShowTextsData data = getData();
        // A theme id of 0 means none was given, so the activity keeps its declared theme.
        if (data.getThemeId() != 0) {
            setTheme(data.getThemeId());
        }

        setContentView(R.layout.activity_show_texts);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayUseLogoEnabled(false);
        }

        final FragmentManager fm = getSupportFragmentManager();

        final int container = R.id.fragment_container;
        final Fragment found = fm.findFragmentByTag("TAG_SHOW_TEXTS_FRAGMENT");
        final ShowTextsFragment fragment = found instanceof ShowTextsFragment ? (ShowTextsFragment) found : null;
        // After recreation the fragment manager restores the fragment under its tag, so a new one
        // is added only when none is found.
        if (fragment == null) {
            fm.beginTransaction()
                    .replace(
                            container,
                            ShowTextsFragment.Companion.newInstance(getData()),
                            "TAG_SHOW_TEXTS_FRAGMENT"
                    )
                    .commit();
        }
    }

    private LanguageStorage loadLanguageStorage(final Context context) {
        return LanguageStorage.Companion.load(context);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow closes this screen instead of navigating to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title is set again on every resume. A title id of 0 leaves the current title
            // unchanged.
            final int resId = getData().getTitleResId();
            if (resId != 0) actionBar.setTitle(resId);
        }
    }

    public final ShowTextsFragment.ShowTextsData getData() {
        return data.getValue();
    }

    public static final class Companion {
    }
}
