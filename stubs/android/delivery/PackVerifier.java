package delivery;

import app.playcore.protocol.LazyInstance;

/** Stand-in for Play asset delivery's internal PackVerifier (not served): holds what it is built from. */
public final class PackVerifier {
  public final PackRegistry a0;
  public final LazyInstance a1;
  public final PackStorage a2;
  public final LazyInstance a3;
  public final PackStateStore a4;

  public PackVerifier(PackRegistry a0, LazyInstance a1, PackStorage a2, LazyInstance a3, PackStateStore a4) {
    this.a0 = a0;
    this.a1 = a1;
    this.a2 = a2;
    this.a3 = a3;
    this.a4 = a4;
  }
}
