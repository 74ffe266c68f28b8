/*
 * Shuts an ExecutorService down and blocks the calling thread until it has terminated, escalating
 * to shutdownNow if the wait is interrupted.
 */
package unnamed;

import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class ExecutorUtils {
    public static void shutdownAndAwait(ExecutorService executor) {
        // The common pool cannot be shut down.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && executor == ForkJoinPool.commonPool()) {
            return;
        }
        // An executor that has already terminated returns at once, with no shutdown call.
        boolean terminated = executor.isTerminated();
        if (terminated) {
            return;
        }
        executor.shutdown();
        boolean interrupted = false;
        // Waits in one-day slices until termination. The first interrupt triggers shutdownNow and
        // later ones are swallowed. The interrupt flag is restored at the end, so the caller still
        // sees it.
        while (!terminated) {
            try {
                terminated = executor.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException unused) {
                if (!interrupted) {
                    executor.shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
