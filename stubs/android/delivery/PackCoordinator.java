package delivery;

import app.playcore.protocol.LazyInstance;

/** Stand-in for Play asset delivery's internal PackCoordinator (not served): holds what it is built from. */
public final class PackCoordinator {
  public final PackStorage a0;
  public final LazyInstance a1;
  public final PackDownloader a2;
  public final PackMerger a3;
  public final PackPatcher a4;
  public final PackMover a5;
  public final PackUnzipper a6;
  public final PackVerifier a7;
  public final PackCleaner a8;

  public PackCoordinator(PackStorage a0, LazyInstance a1, PackDownloader a2, PackMerger a3, PackPatcher a4, PackMover a5, PackUnzipper a6, PackVerifier a7, PackCleaner a8) {
    this.a0 = a0;
    this.a1 = a1;
    this.a2 = a2;
    this.a3 = a3;
    this.a4 = a4;
    this.a5 = a5;
    this.a6 = a6;
    this.a7 = a7;
    this.a8 = a8;
  }
}
