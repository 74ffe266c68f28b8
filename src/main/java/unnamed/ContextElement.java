package unnamed;

/**
 * Thread context element that can snapshot itself and remove a key.
 */
public interface ContextElement<S> extends ThreadContextElement<S> {
   ContextElement<S> snapshot();

   CoroutineContext withoutKey(CoroutineContext.Key key);
}
