/*
 * Returns a new, empty PlaybackStateEvent.Builder on each call, with nothing preset.
 */
package unnamed;

import android.media.metrics.PlaybackStateEvent;

public final class PlaybackStateEventFactory {
  public static PlaybackStateEvent.Builder create() {
    return new PlaybackStateEvent.Builder();
  }
}
