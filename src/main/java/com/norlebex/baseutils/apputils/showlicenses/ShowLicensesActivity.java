/*
 * Shows a list of library licenses passed in through the launching Intent. Companion.createIntent
 * puts ShowLicensesData into the extras under "KEY_SHOW_LICENSES_DATA", lets ButtonInfo add its
 * own extras and saves the chosen language. When the activity starts, attachBaseContext wraps the
 * context with the stored language and country. onCreate then reads the data lazily from the
 * intent, applies the optional theme and adds a LicenseFragment with the licenses and button info.
 * onResume applies the optional title, and the up arrow finishes the activity.
 */
package com.norlebex.baseutils.apputils.showlicenses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.MenuItem;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melviria.badgemaker.R;
import com.norlebex.baseutils.apputils.classes.LanguageStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.ErrorReporter;
import unnamed.IntentExtras;
import unnamed.LocaleWrapper;

/**
 * This activity is used to display the library licenses
 */
@SuppressLint({"Registered", "InconsistentOverloads"})
public final class ShowLicensesActivity extends AppCompatActivity {

	// Holds createIntent and is reached as ShowLicensesActivity.Companion.
	public static final Companion Companion = new Companion(null);

	/**
	 * The data necessary for library license activity
	 *
	 * themeId: used to override the ShowLicenses theme (optional -> use default theme if 0)
	 * titleResId: to set for the action bar (optional -> use default if 0)
	 * licenseInfos: collection of {@link LicenseInfo} objects
	 */
	public static final class ShowLicensesData implements Parcelable {
		public static final Parcelable.Creator<ShowLicensesData> CREATOR = new Creator();

		public final @StringRes int titleResId;
		/**
		 * This is nullable, so it is parceled with a presence flag and compared with
		 * Objects.equals.
		 */
		public final @ColorInt Integer textTitleColor;
		/**
		 * A value of 0 means the activity keeps its current theme (see onCreate).
		 */
		public final @StyleRes int themeId;
		public final List<LicenseInfo> licenseInfos;

		public ShowLicensesData() {
			// Mask 15 sets bits 1, 2, 4 and 8, giving title 0, color null, theme 0 and an empty
			// license list.
			this(0, null, 0, null, 15, null);
		}

		public final List<LicenseInfo> getLicenseInfos() {
			return this.licenseInfos;
		}

		public final int getThemeId() {
			return this.themeId;
		}

		public final int getTitleResId() {
			return this.titleResId;
		}

		public ShowLicensesData(@StringRes int titleResId, @ColorInt Integer textTitleColor, @StyleRes int themeId, List<LicenseInfo> licenseInfos) {
			this.titleResId = titleResId;
			this.textTitleColor = textTitleColor;
			this.themeId = themeId;
			this.licenseInfos = licenseInfos;
		}

		// Bits of mask select which arguments fall back to their defaults
		public ShowLicensesData(int titleResId, Integer textTitleColor, int themeId, List<LicenseInfo> licenseInfos, int mask, DefaultConstructorMarker marker) {
			// Each bit defaults one argument; for example, mask 8 replaces only licenseInfos with
			// an empty list and keeps the other three values.
			this((mask & 1) != 0 ? 0 : titleResId, (mask & 2) != 0 ? null : textTitleColor, (mask & 4) != 0 ? 0 : themeId, (mask & 8) != 0 ? CollectionsKt.<LicenseInfo>emptyList() : licenseInfos);
		}

		@Override
		public final int describeContents() {
			return 0;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			if (!(other instanceof ShowLicensesData)) {
				return false;
			}
			ShowLicensesData data = (ShowLicensesData) other;
			if (titleResId != data.titleResId) {
				return false;
			}
			if (!Objects.equals(textTitleColor, data.textTitleColor)) {
				return false;
			}
			if (themeId != data.themeId) {
				return false;
			}
			// List equality compares elements in order, so the result depends on
			// LicenseInfo.equals.
			return Objects.equals(licenseInfos, data.licenseInfos);
		}

		@Override
		public int hashCode() {
			// Combines the same four fields that equals compares, with a multiplier of 31, so
			// equal objects get equal hashes; a null color adds 0.
			int result = titleResId;
			result = result * 31 + (textTitleColor == null ? 0 : textTitleColor.hashCode());
			result = result * 31 + themeId;
			result = result * 31 + licenseInfos.hashCode();
			return result;
		}

		@Override
		public String toString() {
			return "ShowLicensesData(titleResId=" + titleResId + ", textTitleColor=" + textTitleColor + ", themeId=" + themeId + ", licenseInfos="
					+ licenseInfos + ")";
		}

		@Override
		public final void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(titleResId);
			Integer textTitleColor = this.textTitleColor;
			// The flag int (0 or 1) is written before the color so the reader knows whether a
			// color value follows.
			if (textTitleColor == null) {
				dest.writeInt(0);
			} else {
				dest.writeInt(1);
				dest.writeInt(textTitleColor);
			}
			dest.writeInt(themeId);
			List<LicenseInfo> licenseInfos = this.licenseInfos;
			// The size comes first, then each LicenseInfo writes itself, which lets the Creator
			// rebuild exactly that many items.
			dest.writeInt(licenseInfos.size());
			for (LicenseInfo info : licenseInfos) {
				info.writeToParcel(dest, flags);
			}
		}

		public static final class Creator implements Parcelable.Creator<ShowLicensesData> {
			@Override
			public final ShowLicensesData createFromParcel(Parcel parcel) {
				int titleResId = parcel.readInt();
				// The read order mirrors writeToParcel: title, then the color flag and the color
				// if present, then theme, count and items.
				Integer textTitleColor = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
				int themeId = parcel.readInt();
				int size = parcel.readInt();
				List<LicenseInfo> licenseInfos = new ArrayList<>(size);
				for (int i = 0; i != size; i++) {
					licenseInfos.add(LicenseInfo.CREATOR.createFromParcel(parcel));
				}
				return new ShowLicensesData(titleResId, textTitleColor, themeId, licenseInfos);
			}

			@Override
			public final ShowLicensesData[] newArray(int size) {
				return new ShowLicensesData[size];
			}
		}
	}

	public final static class Companion {
		public Companion(DefaultConstructorMarker $constructor_marker) {
			this();
		}

		/**
		 * Use this method to create an intent for displaying the licenses
		 *
		 * @param ctx the context
		 * @param data the license data
		 * @param buttonInfo information for the optional button
		 * @param language the language to use, saved when the intent is created
		 * @return the created intent, or null if ShowLicensesData doesn't have any passed licenses
		 */
		public final Intent createIntent(Context ctx, ShowLicensesActivity.ShowLicensesData data, ButtonInfo buttonInfo, LanguageStorage language) {
			// An empty license list makes this return null, so callers must check for null before
			// starting the activity.
			if (data.getLicenseInfos().isEmpty())
				return null;
			if (data.getLicenseInfos().isEmpty())
				throw new NoWhenBranchMatchedException();
			Intent intent = new Intent(ctx, ShowLicensesActivity.class);
			Bundle bundle = new Bundle();
			// This key must match the one loadShowLicensesData reads.
			bundle.putParcelable("KEY_SHOW_LICENSES_DATA", (Parcelable) data);
			// When buttonInfo is null nothing is added, and getButtonInfo later rebuilds its value
			// from these extras.
			if (buttonInfo != null)
				buttonInfo.addToBundle(bundle);
			intent.putExtras(bundle);
			// Saving happens as a side effect before the intent is returned; attachBaseContext
			// later loads the saved value through LanguageStorage.Companion.load.
			language.save(ctx);
			return intent;
		}

		public Companion() {}
	}

	// The intent is parsed on first access, which happens in onCreate, and the result is reused by
	// onResume.
	public final Lazy<ShowLicensesData> dataLazy;

	public ShowLicensesActivity() {
		final ShowLicensesActivity activity = this;
		// Deferring the read until the data is first needed means the intent is not accessed
		// inside the constructor.
		this.dataLazy = LazyKt.lazy(() -> loadShowLicensesData(activity));
	}

	public final ButtonInfo getButtonInfo() {
		// This is rebuilt from the extras on every call rather than cached.
		return ButtonInfo.Companion.fromBundle(getIntent().getExtras());
	}

	public final ShowLicensesData getShowLicensesData() {
		return this.dataLazy.getValue();
	}

	public static final ShowLicensesData loadShowLicensesData(ShowLicensesActivity activity) {
		ShowLicensesData data;
		try {
			Intent intent = activity.getIntent();
			data = IntentExtras.getParcelableExtraCompat(intent, "KEY_SHOW_LICENSES_DATA", ShowLicensesData.class);
		} catch (Throwable e) {
			ErrorReporter.report((Context) activity, e);
			data = null;
		}

		if (data == null) {
			// This is thrown on the first access in onCreate, so launching without the extra ends
			// the activity with this exception.
			throw new RuntimeException("ShowLicensesData data needs to be set!");
		}
		return data;
	}

	public final LanguageStorage getLanguageStorage(Context newBase) {
		return LanguageStorage.Companion.load(newBase);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A themeId of 0 leaves the current theme unchanged.
		if (getShowLicensesData().getThemeId() != 0) {
			setTheme(getShowLicensesData().getThemeId());
		}

		setContentView(R.layout.activity_show_licenses);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayUseLogoEnabled(false);
		}

		FragmentManager fm = getSupportFragmentManager();
		int containerViewId = R.id.fragment_container;
		// After a recreation the FragmentManager restores the fragment under this tag, and the
		// check stops a second copy from being added.
		Fragment existingFragment = fm.findFragmentByTag("TAG_SHOW_LICENSES_FRAGMENT");
		if (!(existingFragment instanceof LicenseFragment)) {
			final Fragment fragment = new LicenseFragment();
			fragment.setArguments(LicenseFragment.Companion.newInstance(getShowLicensesData().getLicenseInfos(), getButtonInfo()));
			fm.beginTransaction().replace(containerViewId, fragment, "TAG_SHOW_LICENSES_FRAGMENT").commit();
		}

	}

	@Override
	public void attachBaseContext(Context newBase) {
		// attachBaseContext runs before onCreate, so the language comes from the stored
		// LanguageStorage rather than from the intent.
		LanguageStorage languageStorage = this.getLanguageStorage(newBase);
		// If no storage is loaded, both the language code and the country code are passed to
		// LocaleWrapper.wrap as null.
		Context wrapped = LocaleWrapper.wrap(newBase, languageStorage != null ? languageStorage.getLanguageCode() : null, languageStorage != null ? languageStorage.getCountryCode() : null);
		super.attachBaseContext(wrapped);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		// The up arrow enabled in onCreate arrives as android.R.id.home, and finishing returns to
		// the previous screen.
		if (item.getItemId() == android.R.id.home) {
			this.finish();
			handled = true;
		} else {
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}

	@Override
	public void onResume() {
		super.onResume();
		ActionBar actionBar = this.getSupportActionBar();
		if (actionBar != null) {
			// The title is applied on each resume; a value of 0 keeps whatever title the action
			// bar already shows.
			int titleResId = this.getShowLicensesData().getTitleResId();
			if (titleResId != 0) {
				actionBar.setTitle(titleResId);
			}
		}

	}
}
