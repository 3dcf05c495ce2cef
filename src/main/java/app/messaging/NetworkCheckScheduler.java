/*
 * Starts periodic network checks when a message arrives. The checker's executor and future are
 * shared state created lazily here, and a NetworkCheckTask runs every 1000 ms starting at once.
 */
package app.messaging;

import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

public class NetworkCheckScheduler implements MessageHandler {

    public final NetworkChecker checker;

    public NetworkCheckScheduler(final NetworkChecker checker) {
        this.checker = checker;
    }

    @Override
    public void handleMessage(final Message message) {
        if (checker.executor == null) checker.executor = Executors.newSingleThreadScheduledExecutor();
        // The future acts as a started flag, so later messages do nothing. If scheduling is
        // rejected it stays null, and the next message tries again.
        if (checker.future == null) {
            try {
                checker.future = checker.executor.scheduleAtFixedRate(new NetworkCheckTask(checker), 0L, 1000L, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                Log2.log(0, 0, "Error when scheduling network checks: " + e.toString(),
                        true);
            }
            // check() is also called directly, even when scheduling was rejected.
            checker.check();
        }
    }
}
