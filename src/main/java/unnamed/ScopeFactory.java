/*
 * Creates a new OwnerScope bound to the given owner on each call.
 */
package unnamed;

public final class ScopeFactory {
   public static final Scope createScope(ScopeOwner owner) {
      return new OwnerScope(owner);
   }
}
