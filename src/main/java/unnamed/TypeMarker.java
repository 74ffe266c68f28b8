/*
 * Marker annotation with no members, usable on type declarations and type uses and retained at run
 * time for reflection.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = {ElementType.TYPE, ElementType.TYPE_USE})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface TypeMarker {
}
