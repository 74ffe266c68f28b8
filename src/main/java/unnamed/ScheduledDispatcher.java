/*
 * Abstract dispatcher base whose delayed resumption delegates to DelaySupport's default
 * implementation; the marker constructor only chains to the no-argument one.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ScheduledDispatcher extends MainDispatcher implements DelaySupport {
   public ScheduledDispatcher(DefaultConstructorMarker marker) {
      this();
   }

   @Override
   public TimeoutHandle scheduleResumeAfterDelay(long timeMillis, Runnable block, ExecutionContext context) {
      return DelaySupport.DefaultImpls.scheduleResumeAfterDelay(this, timeMillis, block, context);
   }

   public ScheduledDispatcher() {
   }
}
