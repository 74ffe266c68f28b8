/*
 * Converts between TaskDispatcher and Executor in both directions, unwrapping an existing adapter
 * when possible so repeated conversions need not stack wrappers.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class CoroutineExecutorsKt {
   public static final Executor asExecutor(TaskDispatcher $this$asExecutor) {
      ExecutorTaskDispatcher dispatcher;
      // Only an ExecutorTaskDispatcher with a non-null executor is unwrapped; any other
      // dispatcher, or a null executor, gets a new CoroutineExecutor around it.
      if ($this$asExecutor instanceof ExecutorTaskDispatcher) {
         dispatcher = (ExecutorTaskDispatcher)$this$asExecutor;
      } else {
         dispatcher = null;
      }

      if (dispatcher != null) {
         Executor executor = dispatcher.getExecutor();
         if (executor != null) {
            return executor;
         }
      }

      return new CoroutineExecutor($this$asExecutor);
   }

   public static final TaskDispatcher asCoroutineDispatcher(Executor $this$asCoroutineDispatcher) {
      CoroutineExecutor coroutineExecutor;
      // Mirror of asExecutor: a CoroutineExecutor hands back its context field when non-null; any
      // other executor is wrapped in a new ExecutorContext.
      if ($this$asCoroutineDispatcher instanceof CoroutineExecutor) {
         coroutineExecutor = (CoroutineExecutor)$this$asCoroutineDispatcher;
      } else {
         coroutineExecutor = null;
      }

      if (coroutineExecutor != null) {
         TaskDispatcher context = coroutineExecutor.context;
         if (context != null) {
            return context;
         }
      }

      return new ExecutorContext($this$asCoroutineDispatcher);
   }
}
