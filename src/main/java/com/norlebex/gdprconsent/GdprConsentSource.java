package com.norlebex.gdprconsent;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.melviria.badgemaker.R;

/**
 * This describes all the information about how to properly handle a consent (in this case for admob).
 */
@Deprecated
public class GdprConsentSource implements Parcelable
{
	// Information about the source of consent.
	// This is the ids of resources to get the URL and description shown in the html text of the consent dialog.
	// And the key where to store the consent value in the app settings.
	public static final GdprConsentSource WITH_BUY_APP = new GdprConsentSource(R.string.gdpr_privacy_policy_label, R.string.gdpr_privacy_policy_url, 0, true, "key_gdpr_admob_consent");
	/**
	 * Both presets use the same preference key, so they read and write the same stored consent. A
	 * consentValue of 0 means no settings link. The setters change these shared instances for
	 * every user of them.
	 */
	public static final GdprConsentSource WITHOUT_BUY_APP = new GdprConsentSource(R.string.gdpr_privacy_policy_label, R.string.gdpr_privacy_policy_url, 0, false, "key_gdpr_admob_consent");
	public static final Parcelable.Creator<GdprConsentSource> CREATOR = new Parcelable.Creator<GdprConsentSource>()
	{
		@Override
		public GdprConsentSource createFromParcel(Parcel source)
		{
			return new GdprConsentSource(source);
		}

		@Override
		public GdprConsentSource[] newArray(int size)
		{
			return new GdprConsentSource[size];
		}
	};
	// String resource of the text shown as the linked label.
	// It can use ie 'policy' or 'terms and conditions' or simply 'www.example.org/policy.pdf' as the linked text.
	@StringRes
	public final int textRes;
	// String resource of the URL the link points to.
	@StringRes
	public final int urlRes;
	// String resource of a link to a website describing the details and how to change further the settings, 0 for none.
	@StringRes
	public int consentValue;
	// Set to true when buy app is available, false otherwise.
	public final boolean buyAppAvailable;
	// Here the key for storing the consent choice in the app settings is placed
	@NonNull
	public String prefKey;

	/**
	 * The resource ids are resolved only when the activity shows its pages, so a 0 is caught only
	 * at that point, except for consentValue, where 0 means no link.
	 */
	public GdprConsentSource(@StringRes int textRes, @StringRes int urlRes, @StringRes int consentValue, boolean buyAppAvailable, @NonNull String prefKey)
	{
		this.textRes = textRes;
		this.urlRes = urlRes;
		this.consentValue = consentValue;
		this.buyAppAvailable = buyAppAvailable;
		this.prefKey = prefKey;
	}

	@Override
	public void writeToParcel(@NonNull Parcel dest, int flags)
	{
		// The write order here must match the read order in the Parcel constructor.
		dest.writeInt(this.textRes);
		dest.writeInt(this.urlRes);
		dest.writeInt(this.consentValue);
		// The boolean is written as byte 1 or 0 and read back as != 0.
		dest.writeByte(this.buyAppAvailable ? (byte) 1 : (byte) 0);
		dest.writeString(this.prefKey);
	}

	public GdprConsentSource(@NonNull Parcel in)
	{
		this.textRes = in.readInt();
		this.urlRes = in.readInt();
		this.consentValue = in.readInt();
		this.buyAppAvailable = in.readByte() != 0;
		this.prefKey = in.readString();
	}

	@StringRes
	public int getUrlRes()
	{
		return urlRes;
	}

	@StringRes
	public int getTextRes()
	{
		return textRes;
	}

	public int getConsentValue()
	{
		return consentValue;
	}

	@NonNull
	public String getPrefKey()
	{
		return prefKey;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public boolean getBuyAppAvailable()
	{
		return buyAppAvailable;
	}

	/**
	 * Set the given consent value for the GdprConsentActivity to show.
	 *
	 * @param value string resource of the link to show, 0 for none
	 * @return this
	 */
	@NonNull
	public GdprConsentSource setConsentValue(int value)
	{
		// This mutates this instance rather than copying it, and returns it for chaining.
		consentValue = value;
		return this;
	}

	/**
	 * Set the preference key to the given value. Defaults to {@code "key_gdpr_admob_consent"}.
	 *
	 * @param value preference key
	 * @return this
	 */
	@NonNull
	public GdprConsentSource setPrefKey(@NonNull String value)
	{
		// This mutates this instance and returns it. Changing the key moves where saveConsent and
		// loadConsent store the choice.
		prefKey = value;
		return this;
	}
}
