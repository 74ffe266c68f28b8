/*
 * Passes a target, owner class, name, descriptor and flags straight to ReflectedBase, adding
 * nothing.
 */
package unnamed;

public class ReflectedField extends ReflectedBase {
   public ReflectedField(Object target, Class ownerClass, String name, String descriptor, int flags) {
      super(target, ownerClass, name, descriptor, flags);
   }
}
