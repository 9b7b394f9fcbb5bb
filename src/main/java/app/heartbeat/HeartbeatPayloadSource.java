package app.heartbeat;

import tasks.Task;

public interface HeartbeatPayloadSource {
    /**
     * In HeartbeatController this resolves to Base64 gzipped JSON, or "" while locked.
     */
    Task buildPayload();
}
