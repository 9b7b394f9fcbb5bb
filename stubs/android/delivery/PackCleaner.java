package delivery;

import executors.BackgroundExecutor;

/** Stand-in for Play asset delivery's internal PackCleaner (not served): holds what it is built from. */
public final class PackCleaner {
  public final PackStorage a0;
  public final PackRegistry a1;
  public final PackExtractor a2;
  public final BackgroundExecutor a3;

  public PackCleaner(PackStorage a0, PackRegistry a1, PackExtractor a2, BackgroundExecutor a3) {
    this.a0 = a0;
    this.a1 = a1;
    this.a2 = a2;
    this.a3 = a3;
  }
}
