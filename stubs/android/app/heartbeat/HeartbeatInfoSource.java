package app.heartbeat;

/** Stand-in for Firebase's heartbeat info interface (Firebase is not part of this app); the controller offers no more than its payload. */
public interface HeartbeatInfoSource {
}
