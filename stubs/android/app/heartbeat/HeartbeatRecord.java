package app.heartbeat;

import java.util.List;

/** Stand-in for Firebase's heartbeat result (Firebase is not part of this app): the days a user agent was active. */
public final class HeartbeatRecord {
  private final String userAgent;
  private final List<String> dates;

  public HeartbeatRecord(String userAgent, List<String> dates) {
    this.userAgent = userAgent;
    this.dates = dates;
  }

  public String getUserAgent() {
    return userAgent;
  }

  public List<String> getDates() {
    return dates;
  }
}
