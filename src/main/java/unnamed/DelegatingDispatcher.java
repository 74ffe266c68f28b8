/*
 * Wraps a coroutine dispatcher under a display name. Dispatch, yield and dispatch-needed checks go
 * straight to the wrapped dispatcher, while timeouts and delayed resumes go to a Delay chosen once
 * in the constructor. toString returns the name instead of the wrapped dispatcher's text.
 */
package unnamed;

public final class DelegatingDispatcher extends CoroutineDispatcher implements Delay {
   public final String name;
   public final CoroutineDispatcher dispatcher;
   public final Delay delay;

   public DelegatingDispatcher(CoroutineDispatcher dispatcher, String name) {
      // When the wrapped dispatcher itself implements Delay, its own timing is used, so delayed
      // work stays with that dispatcher.
      Delay dispatcherDelay = dispatcher instanceof Delay ? (Delay)dispatcher : null;
      // Use a shared delay when the wrapped dispatcher does not provide one
      this.delay = dispatcherDelay != null ? dispatcherDelay : MainDispatchers.getMainDispatcher();
      this.dispatcher = dispatcher;
      this.name = name;
   }

   @Override
   public void dispatch(CoroutineContext context, Runnable block) {
      this.dispatcher.dispatch(context, block);
   }

   @Override
   public void dispatchYield(CoroutineContext context, Runnable block) {
      this.dispatcher.dispatchYield(context, block);
   }

   @Override
   public boolean isDispatchNeeded(CoroutineContext context) {
      return this.dispatcher.isDispatchNeeded(context);
   }

   @Override
   public DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
      // Timeouts go to the chosen Delay, which may differ from the dispatcher that runs ordinary
      // blocks.
      return this.delay.invokeOnTimeout(timeMillis, block, context);
   }

   @Override
   public void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation<? super Unit> continuation) {
      this.delay.scheduleResumeAfterDelay(timeMillis, continuation);
   }

   @Override
   public String toString() {
      return this.name;
   }
}
