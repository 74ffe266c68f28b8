/*
 * Builds a ComponentImpl from the given options, module registry and config, returned as a
 * Component.
 */
package unnamed;

public final class ComponentFactoryKt {
   public static final Component create(Options $this$create, Registry moduleRegistry, Config config) {
      return new ComponentImpl($this$create, moduleRegistry, config);
   }
}
