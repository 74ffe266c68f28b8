/*
 * JSON object node backed by an OrderedTreeMap from string keys to items; equality and hash both
 * derive from that map.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class JsonMap extends JsonItem {
   public final OrderedTreeMap<String, JsonItem> map = new OrderedTreeMap<>(false);

   @Override
   public boolean equals(Object obj) {
      boolean equal;
      if (obj != this && (!(obj instanceof JsonMap) || !((JsonMap)obj).map.equals(this.map))) {
         equal = false;
      } else {
         equal = true;
      }

      return equal;
   }

   public void add(String key, JsonItem value) {
      // A null value is stored as the shared JsonNullItem, so add never puts a Java null in the
      // map.
      this.map.put(key, value == null ? JsonNullItem.INSTANCE : value);
   }

   @Override
   public int hashCode() {
      return this.map.hashCode();
   }

   public Set<Map.Entry<String, JsonItem>> entrySet() {
      return this.map.entrySet();
   }
}
