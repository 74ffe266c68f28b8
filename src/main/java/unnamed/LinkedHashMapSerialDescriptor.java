/*
 * Map descriptor with serial name kotlin.collections.LinkedHashMap, built from the given key and
 * value descriptors.
 */
package unnamed;

/**
 * A serial descriptor for LinkedHashMap.
 */
public final class LinkedHashMapSerialDescriptor extends MapTypeDescriptor {
   public LinkedHashMapSerialDescriptor(TypeDescriptor keyDesc, TypeDescriptor valueDesc) {
      super("kotlin.collections.LinkedHashMap", keyDesc, valueDesc, null);
   }
}
