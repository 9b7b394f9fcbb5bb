package useragent;

/** Stand-in for Firebase's user agent publisher (Firebase is not part of this app): the text that names the app's libraries. */
public interface UserAgentSource {
  String getUserAgent();
}
