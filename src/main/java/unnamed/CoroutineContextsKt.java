/*
 * Combines two coroutine contexts the way plus does, except that ContextElement entries get
 * special treatment. Matching keys from both sides are merged through withoutKey, and unmatched
 * ones may be replaced by their snapshot. The fold helpers carry the right-hand context in a
 * shared ObjectRef, so each step can strip the keys it has consumed. newScopeContext uses this to
 * guarantee a dispatcher, and the frame helpers search a caller chain for an UndispatchedCoroutine
 * to hand it the context.
 */
package unnamed;

public final class CoroutineContextsKt {
    /**
     * Plain plus is used when neither side holds a ContextElement. Otherwise the left elements are
     * folded one by one while ref, which starts as the right context, loses each key already
     * merged, so a right element is never added twice. z decides whether unmatched left
     * ContextElements are snapshotted.
     */
    public static final CoroutineContext mergeContexts(CoroutineContext context, CoroutineContext coroutineContext, boolean z) {
        boolean zContainsThreadLocal = containsThreadLocal(context);
        boolean zContainsThreadLocal2 = containsThreadLocal(coroutineContext);
        if (zContainsThreadLocal || zContainsThreadLocal2) {
            ObjectRef ref = new ObjectRef();
            ref.value = coroutineContext;
            EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
            CoroutineContext coroutineContext2 = (CoroutineContext) context.fold(empty, (acc, element) -> combineElement(ref, z, acc, element));
            if (zContainsThreadLocal2) {
                // Only a right context that held a ContextElement needs its leftovers snapshotted;
                // any other leftovers are added as they are.
                ref.value = ((CoroutineContext) ref.value).fold(empty, (acc, element) -> snapshotElement(acc, element));
            }
            // The right leftovers go last, so on any remaining key clash plus lets them replace
            // left elements.
            return coroutineContext2.plus((CoroutineContext) ref.value);
        }
        return context.plus(coroutineContext);
    }

    /**
     * Fold step. Elements that are not ContextElements pass straight through. For example, if left
     * A and right B share key K, K is removed from ref and A.withoutKey(B) is added in place of
     * both.
     */
    public static final CoroutineContext combineElement(ObjectRef ref, boolean z, CoroutineContext coroutineContext, CoroutineContext.Element element) {
        if (!(element instanceof ContextElement)) {
            return coroutineContext.plus(element);
        }
        CoroutineContext.Element existing = ((CoroutineContext) ref.value).get(element.getKey());
        if (existing == null) {
            return coroutineContext.plus(z ? ((ContextElement) element).snapshot() : (ContextElement) element);
        }
        ref.value = ((CoroutineContext) ref.value).minusKey(element.getKey());
        return coroutineContext.plus(((ContextElement) element).withoutKey(existing));
    }

    public static final CoroutineContext snapshotElement(CoroutineContext coroutineContext, CoroutineContext.Element element) {
        return element instanceof ContextElement ? coroutineContext.plus(((ContextElement) element).snapshot()) : coroutineContext.plus(element);
    }

    public static final String debugString(CoroutineContext coroutineContext) {
        return null;
    }

    /**
     * The fold visits every element; the flag turns true at the first ContextElement and stays
     * true.
     */
    public static final boolean containsThreadLocal(CoroutineContext coroutineContext) {
        return ((Boolean) coroutineContext.fold(Boolean.FALSE, (z, element) -> hasContextElement((boolean) z, element))).booleanValue();
    }

    public static final boolean hasContextElement(boolean z, CoroutineContext.Element element) {
        return z || (element instanceof ContextElement);
    }

    /**
     * Only the right side is checked here: without a ContextElement there it is a plain plus, and
     * otherwise the full merge runs with no snapshots of left elements.
     */
    public static final CoroutineContext mergeContextsShallow(CoroutineContext context, CoroutineContext coroutineContext) {
        return !containsThreadLocal(coroutineContext) ? context.plus(coroutineContext) : mergeContexts(context, coroutineContext, false);
    }

    /**
     * Snapshots are taken (z is true). The default dispatcher is then added unless the result
     * already is it or already holds a ContinuationInterceptor.
     */
    public static final CoroutineContext newScopeContext(CoroutineScope scope, CoroutineContext coroutineContext) {
        CoroutineContext coroutineContextMergeContexts = mergeContexts(scope.getCoroutineContext(), coroutineContext, true);
        return (coroutineContextMergeContexts == CoroutineDispatchers.getDefault() || coroutineContextMergeContexts.get(ContinuationInterceptor.KEY) != null) ? coroutineContextMergeContexts : coroutineContextMergeContexts.plus(CoroutineDispatchers.getDefault());
    }

    /**
     * Walks caller frames upward and returns the first UndispatchedCoroutine. Reaching a
     * DispatchedCoroutine or the end of the chain gives null, and the starting frame itself is
     * only checked against DispatchedCoroutine.
     */
    public static final UndispatchedCoroutine<?> findUndispatchedFrame(CoroutineStackFrame frame) {
        while (!(frame instanceof DispatchedCoroutine)) {
            frame = frame.getCallerFrame();
            if (frame == null) {
                return null;
            }
            if (frame instanceof UndispatchedCoroutine) {
                return (UndispatchedCoroutine) frame;
            }
        }
        return null;
    }

    /**
     * Only continuations that are stack frames qualify, and only when the context carries
     * UndispatchedMarker. The frame found then records coroutineContext and obj through
     * saveThreadContext.
     */
    public static final UndispatchedCoroutine<?> prepareUndispatchedFrame(Continuation<?> continuation, CoroutineContext coroutineContext, Object obj) {
        if (!(continuation instanceof CoroutineStackFrame)) {
            return null;
        }
        if (coroutineContext.get(UndispatchedMarker.INSTANCE) == null) {
            return null;
        }
        UndispatchedCoroutine<?> frame = findUndispatchedFrame((CoroutineStackFrame) continuation);
        if (frame != null) {
            frame.saveThreadContext(coroutineContext, obj);
        }
        return frame;
    }
}
