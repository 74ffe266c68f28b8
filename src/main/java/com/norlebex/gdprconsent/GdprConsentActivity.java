package com.norlebex.gdprconsent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;
import androidx.preference.PreferenceManager;

import unnamed.ConsentStatus;
import com.melviria.badgemaker.R;

/**
 * Activity to ask for eu user consent.
 */
@Deprecated
public class GdprConsentActivity extends AppCompatActivity
{

	// Intent key for that the activity is started with an intent
	private static final String KEY_SOURCE = "KEY_SOURCE";
	// Extra key for that the activity returns a consent status
	private static final String KEY_CONSENT_RESULT = "KEY_CONSENT_RESULT";

	// Panels, only one of them is shown at a time
	public View mainPanel;
	public View personalizedPanel;
	public View nonPersonalizedPanel;
	public View buyAppPanel;


	// Controls of the panels
	public TextView mainText;
	public Button personalizedButton;
	public Button nonPersonalizedButton;
	public Button buyAppButton;
	public TextView personalizedText;
	public Button personalizedContinueButton;
	public TextView nonPersonalizedText;
	public Button nonPersonalizedContinueButton;
	public TextView buyAppText;
	public Button buyAppContinueButton;

	// Holds the currently selected consent status
	public ConsentStatus consent = ConsentStatus.UNKNOWN;


	/**
	 * Resets the stored consent choice for the source of this activity.
	 *
	 * @return consent info (UNKNOWN)
	 */
	@NonNull
	public final <T extends GdprConsentSource> ConsentStatus loadInitialConsent()
	{
		// Despite its name, this writes UNKNOWN to preferences and overwrites any stored choice
		// for this source's key.
		return GdprConsentActivity.initialConsent(this, getSource());
	}

	/**
	 * Start activity for result, set correct flags.
	 *
	 * @param activity    parent
	 * @param requestCode result code
	 * @param source      all needed source information
	 */
	public static <T extends GdprConsentSource> void startForResult(@NonNull Activity activity, int requestCode, @NonNull T source)
	{
		final Intent intent = createIntent(activity, source);
		// brings an already running instance to the front
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Set as consent choice the given one.
	 *
	 * @param activity parent
	 * @param consent  consent choice
	 * @return the given consent choice
	 */
	@SuppressLint("ApplySharedPref")
	@NonNull
	public static <T extends GdprConsentSource> ConsentStatus saveConsent(@NonNull Context activity, @NonNull ConsentStatus consent, @NonNull T source)
	{
		SharedPreferences.Editor prefedit = getDefaultPrefs(activity).edit();
		// Stored as an int through ConsentStatus.toInt; loadConsent maps it back with fromInt.
		prefedit.putInt(source.getPrefKey(), ConsentStatus.toInt(consent));
		// commit() writes synchronously, so the choice is persisted before the caller returns or
		// finishes the activity. The lint suppression above covers this.
		prefedit.commit();
		return consent;
	}

	/**
	 * Return default shared preferences.
	 *
	 * @param activity parent
	 * @return default shared preferences
	 */
	@NonNull
	public static SharedPreferences getDefaultPrefs(@NonNull Context activity)
	{
		// Uses the application context, so the preferences lookup does not depend on the calling
		// activity.
		return PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
	}

	/**
	 * Create intent to this activity.
	 *
	 * @param context parent
	 * @param source  info of source (urls to display, consent texts, buy app available) and the SharePref key for saving
	 * @param <T>     class extending GdprConsentSource, gets parcelable to give as intent parameter
	 * @return created intent
	 */
	@NonNull
	public static <T extends GdprConsentSource> Intent createIntent(@NonNull Context context, @NonNull T source)
	{
		Intent intent = new Intent();
		intent.setClass(context, GdprConsentActivity.class);
		// getSource reads this extra back. Starting the activity without it makes getSource throw.
		intent.putExtra(KEY_SOURCE, source);
		return intent;
	}

	/**
	 * Resets the consent choice to UNKNOWN, stored via {@code saveConsent()}.
	 *
	 * @param context parent
	 * @param source  info of source (urls to display, consent texts, buy app available) and the SharePref key for saving
	 * @return the stored consent choice (UNKNOWN)
	 */
	@NonNull
	public static <T extends GdprConsentSource> ConsentStatus initialConsent(@NonNull Context context, @NonNull T source)
	{
		return saveConsent(context, ConsentStatus.UNKNOWN, source);
	}

	/**
	 * Obtains app label for the given context.
	 *
	 * @param context parent.
	 * @return app label.
	 */
	@NonNull
	public static String getAppLabel(@NonNull Context context)
	{
		CharSequence text = context.getApplicationInfo().loadLabel(context.getPackageManager());
		return text.toString();
	}

	/**
	 * Creates a link from the URL and its text.
	 *
	 * @param text text for the link label
	 * @param url  url to link to
	 * @return formatted link
	 */
	@NonNull
	public static String buildLink(@NonNull String text, @NonNull String url)
	{
		StringBuilder str = new StringBuilder();
		// Text and url are inserted as given. For example, text "Policy" and url "u" produce <a
		// href="u">Policy</a>.
		str.append("<a href=\"")
				.append(url)
				.append("\">")
				.append(text)
				.append("</a>");
		return str.toString();
	}

	/**
	 * Loads and return the stored consent. Returns UNKNOWN if no consent set.
	 *
	 * @param activity parent
	 * @return loaded previous or if not available 'UNKNOWN'
	 */
	@NonNull
	public static <T extends GdprConsentSource> ConsentStatus loadConsent(@NonNull Context activity, @NonNull T source)
	{
		SharedPreferences prefs = getDefaultPrefs(activity);
		String key = source.getPrefKey();
		ConsentStatus fallback = ConsentStatus.UNKNOWN;
		// A missing key yields the int for UNKNOWN, and an int that fromInt does not map (null)
		// also falls back to UNKNOWN.
		ConsentStatus loaded = ConsentStatus.fromInt(prefs.getInt(key, ConsentStatus.toInt(fallback)));
		return loaded != null ? loaded : fallback;
	}

	/**
	 * Components the result values as extra of an intent and sends this intent and the result code to the caller.
	 */
	public final void returnResult()
	{
		final Bundle extras = new Bundle();
		// This only sets the result; it reaches the caller once finish() is called.
		ConsentStatus.putInto(extras, KEY_CONSENT_RESULT, consent);

		Intent dataIntent = new Intent();
		dataIntent.putExtras(extras);
		// Always RESULT_OK, even when the back button produced ABORT; the consent status carries
		// the outcome.
		setResult(RESULT_OK, dataIntent);
	}

	/**
	 * Show the page for personalized ads.
	 */
	public final void showPersonalizedPage()
	{
		mainPanel.setVisibility(View.GONE);
		personalizedPanel.setVisibility(View.VISIBLE);
		nonPersonalizedPanel.setVisibility(View.GONE);
		buyAppPanel.setVisibility(View.GONE);

		StringBuilder str = new StringBuilder();
		str.append("<h1>").append(getString(R.string.gdpr_personalized_title)).append("</h1>");
		str.append(getString(R.string.gdpr_personalized_text));
		str.append("<br/>");

		personalizedText.setText(HtmlCompat.fromHtml(str.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY));
		// Setting the listener on each show replaces the previous one instead of adding another.
		personalizedContinueButton.setOnClickListener(this::onPersonalizedDone);
	}

	/**
	 * Show the page for buying the app.
	 */
	public final void showBuyAppPage()
	{
		mainPanel.setVisibility(View.GONE);
		personalizedPanel.setVisibility(View.GONE);
		nonPersonalizedPanel.setVisibility(View.GONE);
		buyAppPanel.setVisibility(View.VISIBLE);

		StringBuilder str = new StringBuilder();
		str.append("<h1>").append(getString(R.string.gdpr_buy_app_title)).append("</h1>");
		str.append(getString(R.string.gdpr_buy_app_text));
		str.append("<br/>");

		buyAppText.setText(HtmlCompat.fromHtml(str.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY));
		buyAppContinueButton.setOnClickListener(this::onBuyAppDone);
	}

	/**
	 * Show the page for non-personalized ads.
	 */
	public final void showNonPersonalizedPage()
	{
		mainPanel.setVisibility(View.GONE);
		personalizedPanel.setVisibility(View.GONE);
		nonPersonalizedPanel.setVisibility(View.VISIBLE);
		buyAppPanel.setVisibility(View.GONE);

		StringBuilder str = new StringBuilder();
		str.append("<h1>").append(getString(R.string.gdpr_non_personalized_title)).append("</h1>");
		// The format string needs one %s slot, which receives the privacy link HTML.
		String what = String.format(getString(R.string.gdpr_non_personalized_text), getPrivacyLink());
		str.append(what);
		str.append("<br/>");
		String text = str.toString();

		nonPersonalizedText.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
		nonPersonalizedText.setMovementMethod(LinkMovementMethod.getInstance()); // to make clickable links
		nonPersonalizedContinueButton.setOnClickListener(this::onNonPersonalizedDone);
	}

	@NonNull
	public final String getPrivacyLink()
	{
		GdprConsentSource source = getSource();
		String privacyLabel = getString(source.getTextRes());
		String url = getString(source.getUrlRes());
		return buildLink(privacyLabel, url);
	}

	@Override
	public void onBackPressed()
	{
		// Backing out without a choice records ABORT. A choice already made was saved on tap and
		// is kept and saved again here.
		if (ConsentStatus.UNKNOWN == consent)
		{
			consent = ConsentStatus.ABORT;
		}
		saveConsent(this, consent, getSource());
		returnResult();
		finish();
	}

	/**
	 * Binds the views and shows the main consent page.
	 *
	 * @param savedInstanceState current instance state
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gdpr_consent);

		mainPanel = findViewById(R.id.gdpr_main_panel);
		personalizedPanel = findViewById(R.id.gdpr_personalized_panel);
		nonPersonalizedPanel = findViewById(R.id.gdpr_non_personalized_panel);
		buyAppPanel = findViewById(R.id.gdpr_buy_app_panel);

		mainText = findViewById(R.id.gdpr_main_text);
		personalizedButton = findViewById(R.id.gdpr_personalized_button);
		nonPersonalizedButton = findViewById(R.id.gdpr_non_personalized_button);
		buyAppButton = findViewById(R.id.gdpr_buy_app_button);

		personalizedText = findViewById(R.id.gdpr_personalized_text);
		personalizedContinueButton = findViewById(R.id.gdpr_personalized_continue_button);

		nonPersonalizedText = findViewById(R.id.gdpr_non_personalized_text);
		nonPersonalizedContinueButton = findViewById(R.id.gdpr_non_personalized_continue_button);

		buyAppText = findViewById(R.id.gdpr_buy_app_text);
		buyAppContinueButton = findViewById(R.id.gdpr_buy_app_continue_button);

		// A first create resets the stored choice to UNKNOWN and shows the main page. A recreation
		// with a saved state keeps the choice stored on tap and shows its page again.
		consent = (savedInstanceState == null) ? loadInitialConsent() : loadConsent(this, getSource());
		switch (consent)
		{
			case PRESONALZED_ADS:
				showPersonalizedPage();
				break;
			case NON_PERSONALIZED_ADS:
				showNonPersonalizedPage();
				break;
			case BUY_APP:
				showBuyAppPage();
				break;
			default:
				showMainPage();
		}
	}

	private void onChooseBuyApp(View view)
	{
		// The choice is saved as soon as it is tapped, before Continue; backing out afterwards
		// keeps it.
		consent = saveConsent(GdprConsentActivity.this, ConsentStatus.BUY_APP, getSource());
		showBuyAppPage();
	}

	private void onChooseNonPersonalized(View view)
	{
		consent = saveConsent(GdprConsentActivity.this, ConsentStatus.NON_PERSONALIZED_ADS, getSource());
		showNonPersonalizedPage();
	}

	private void onChoosePersonalized(View view)
	{
		consent = saveConsent(GdprConsentActivity.this, ConsentStatus.PRESONALZED_ADS, getSource());
		showPersonalizedPage();
	}

	/**
	 * Handles 'done' after choosing to buy the app.
	 *
	 */
	private void onBuyAppDone(View view)
	{
		// Continue does not save again because the choice was already stored when it was tapped.
		returnResult();
		finish(); // normally to finish this activity
	}

	/**
	 * Handles 'done' after choosing non-personalized ad settings.
	 *
	 */
	private void onNonPersonalizedDone(View view)
	{
		returnResult();
		finish(); // normally to finish this activity
	}

	/**
	 * Handles 'done' after choosing personalized ad settings.
	 *
	 */
	private void onPersonalizedDone(View view)
	{
		returnResult();
		finish(); // normally to finish this activity
	}

	public final void showMainPage()
	{
		mainPanel.setVisibility(View.VISIBLE);
		personalizedPanel.setVisibility(View.GONE);
		nonPersonalizedPanel.setVisibility(View.GONE);
		buyAppPanel.setVisibility(View.GONE);

		StringBuilder str = new StringBuilder();
		str.append("<h1>").append(getString(R.string.gdpr_main_title)).append("</h1>");
		String what = String.format(getString(R.string.gdpr_main_intro), getPrivacyLink());
		str.append(what);
		str.append("<br/><br/>").append(getString(R.string.gdpr_main_paragraph_2));
		str.append("<br/><br/>").append(getString(R.string.gdpr_main_paragraph_3));
		str.append("<br/><br/>").append(getString(R.string.gdpr_main_paragraph_4));
		str.append("<br/><br/>").append(getString(R.string.gdpr_main_paragraph_5));
		// A consentValue of 0 means there is no settings link. Otherwise it is a string resource
		// whose text is used as the link URL.
		if (getSource().getConsentValue() != 0)
		{
			str.append("<br/><br/>");
			String appLabel = getAppLabel(this);
			// The settings-link format string receives the app label as its only argument.
			String explanation = String.format(getString(R.string.gdpr_consent_settings_link), appLabel);

			String link = buildLink(explanation, getString(getSource().getConsentValue()));
			str.append(link);
		}

		str.append("<br/>");
		String text = str.toString();

		mainText.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
		mainText.setMovementMethod(LinkMovementMethod.getInstance()); // to make clickable links

		personalizedButton.setOnClickListener(this::onChoosePersonalized);
		nonPersonalizedButton.setOnClickListener(this::onChooseNonPersonalized);
		// The listener is set even when the button is hidden; it is only reachable when buy-app is
		// available.
		buyAppButton.setVisibility(getSource().getBuyAppAvailable() ? View.VISIBLE : View.GONE);
		buyAppButton.setOnClickListener(this::onChooseBuyApp);
	}


	/**
	 * Resets the consent and shows the main page again.
	 */
	@Override
	public void onNewIntent(@NonNull Intent intent)
	{
		super.onNewIntent(intent);
		// With REORDER_TO_FRONT, a running instance receives the new intent here. It replaces
		// getIntent(), so getSource reads the new source; the choice is reset and the main page
		// shown again.
		setIntent(intent);
		consent = loadInitialConsent();
		showMainPage();
	}


	@NonNull
	public final GdprConsentSource getSource()
	{
		// The source is parsed from the launch intent on every call and is required. A missing
		// extras bundle or missing source throws RuntimeException, so the activity must be started
		// through createIntent.
		Bundle extras = getIntent().getExtras();
		if (extras == null)
		{
			throw new RuntimeException("GdprConsentActivity needs a source (GdprConsentSource)!");
		}
		GdprConsentSource source = extras.getParcelable(KEY_SOURCE);
		if (source == null)
		{
			throw new RuntimeException("GdprConsentActivity needs a source (GdprConsentSource)!");
		}
		return source;
	}
}
