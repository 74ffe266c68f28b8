package unnamed;

/**
 * Thread context element that can snapshot itself and combine with the element of the same key.
 */
public interface ContextElement<S> extends ThreadContextElement<S> {
   ContextElement<S> snapshot();

   CoroutineContext withoutKey(CoroutineContext.Element overwritingElement);
}
