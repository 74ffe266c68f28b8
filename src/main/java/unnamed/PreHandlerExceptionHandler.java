/*
 * Coroutine exception handler that, only on Android API levels 26 and 27, passes an exception to
 * the uncaught exception pre-handler of the thread. The pre-handler getter is looked up once by
 * reflection on Thread and cached in a volatile field. That field uses the instance itself as a
 * sentinel for "not yet looked up", so a stored null means the lookup ran and found nothing.
 */
package unnamed;

import android.os.Build;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class PreHandlerExceptionHandler extends AbstractHandler implements ExceptionHandler {
   // Holds this instance until the lookup has run, then the found method or null
   @Nullable
   private volatile Object _preHandler;

   public PreHandlerExceptionHandler() {
      super(ExceptionHandler.Key);
      this._preHandler = this;
   }

   @Nullable
   public final Method getPreHandler() {
      // Two threads may both see the sentinel and run the lookup, and each stores the same result.
      Object current = this._preHandler;
      if (current != this) {
         return (Method)current;
      } else {
         Method preHandlerMethod = null;

         try {
            Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
            // Only a public static getter is accepted, because it is later invoked with a null
            // receiver.
            if (Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers())) {
               preHandlerMethod = declaredMethod;
            }
         } catch (Throwable ignored) {
            // the method is not available; no pre-handler is used
         }

         this._preHandler = preHandlerMethod;
         return preHandlerMethod;
      }
   }

   @Override
   public void handleException(@NotNull CoroutineContext context, @NotNull Throwable exception) throws IllegalAccessException, InvocationTargetException {
      // Build.VERSION_CODES.O is 26 and P is 28, so the check passes for levels 26 and 27 only.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
         Object result;
         label21: {
            Method preHandlerMethod = this.getPreHandler();
            if (preHandlerMethod != null) {
               result = preHandlerMethod.invoke(null);
               if (result != null) {
                  break label21;
               }
            }

            result = null;
         }

         Object candidate = result;
         // A null result, or one that is not an UncaughtExceptionHandler, leaves nothing to call,
         // and the exception is then not passed on.
         if (!(candidate instanceof Thread.UncaughtExceptionHandler)) {
            candidate = null;
         }

         Thread.UncaughtExceptionHandler handler = (Thread.UncaughtExceptionHandler)candidate;
         if (handler != null) {
            handler.uncaughtException(Thread.currentThread(), exception);
         }
      }

   }
}
