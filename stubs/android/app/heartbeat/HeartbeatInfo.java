package app.heartbeat;

/** Stand-in for Firebase's heartbeat consumer marker (Firebase is not part of this app): a component that counts for heartbeats. */
public interface HeartbeatInfo {
}
