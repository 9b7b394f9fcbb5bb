/*
 * Stores one heartbeat for the current user agent at the current wall-clock time. It holds the
 * controller's lock so it cannot interleave with a payload drain, and returns null as its task
 * result.
 */
package app.heartbeat;

import java.util.concurrent.Callable;

import useragent.UserAgentSource;

public final class HeartbeatStoreTask implements Callable {
    public final HeartbeatController heartbeatController;

    public HeartbeatStoreTask(HeartbeatController heartbeatController) {
        this.heartbeatController = heartbeatController;
    }

    @Override
    public final Object call() {
        synchronized (this.heartbeatController) {
            HeartbeatStorage heartbeatStorage = this.heartbeatController.storage.get();
            long currentTimeMillis = System.currentTimeMillis();
            UserAgentSource userAgentSource = this.heartbeatController.userAgentProvider.get();
            heartbeatStorage.storeHeartbeat(userAgentSource.getUserAgent(), currentTimeMillis);
        }
        return null;
    }
}
