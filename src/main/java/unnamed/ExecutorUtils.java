package unnamed;

import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class ExecutorUtils {
    /**
     * Blocks until the executor terminates, waiting up to a day per attempt. The first interrupt
     * forces shutdownNow, and later interrupts only keep it waiting.
     */
    public static void shutdownAndAwait(ExecutorService executor) {
        // The common pool cannot be shut down.
        if (Build.VERSION.SDK_INT > 23 && executor == ForkJoinPool.commonPool()) {
            return;
        }
        boolean zIsTerminated = executor.isTerminated();
        if (zIsTerminated) {
            return;
        }
        executor.shutdown();
        boolean zInterrupted = false;
        while (!zIsTerminated) {
            try {
                zIsTerminated = executor.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException unused) {
                if (!zInterrupted) {
                    executor.shutdownNow();
                    zInterrupted = true;
                }
            }
        }
        // Restores the interrupt status that was swallowed while waiting.
        if (zInterrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
