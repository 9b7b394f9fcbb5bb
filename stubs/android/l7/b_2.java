package l7;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Stand-in for Firebase Crashlytics' file store constants (not part of this app): the charset its files are written in. */
public final class b_2 {
  public static final Charset d_3 = StandardCharsets.UTF_8;

  private b_2() {
  }
}
