/*
 * Reads a node's minimum interval between content changes and converts it to a desugared j$.time
 * Duration.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

import j$.time.Duration;
import j$.time.TimeConversions;

public final class AccessibilityUtils {
    public static Duration minContentChangeInterval(AccessibilityNodeInfo nodeInfo) {
        return TimeConversions.convert(nodeInfo.getMinDurationBetweenContentChanges());
    }
}
