/*
 * Starts a WebTriggerParams.Builder for the given trigger Uri, returned for the caller to finish.
 */
package unnamed;

import android.adservices.measurement.WebTriggerParams;
import android.net.Uri;

public final class WebTriggerParamsFactory {
  public static WebTriggerParams.Builder create(Uri triggerUri) {
    return new WebTriggerParams.Builder(triggerUri);
  }
}
