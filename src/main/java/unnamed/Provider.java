/*
 * Invokable specialization whose invoke takes no arguments and returns an R.
 */
package unnamed;

public interface Provider<R> extends Invokable<R> {
   R invoke();
}
