/*
 * Exposes a map's entry set as an ElementSource through Lists.asElementSource, throwing first with
 * the name <this> when the map is null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

public class MapEntriesKt extends MapEntriesBase {
   public static <K, V> ElementSource<Map.Entry<K, V>> entries(Map<? extends K, ? extends V> $this$entries) {
      Intrinsics.checkNotNullParameter($this$entries, "<this>");
      return Lists.asElementSource($this$entries.entrySet());
   }
}
