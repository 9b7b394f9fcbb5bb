package delivery;

import android.content.Context;
import app.playcore.protocol.LazyInstance;

/** Stand-in for Play asset delivery's internal PackController (not served): holds what it is built from. */
public final class PackController {
  public final Context a0;
  public final PackStorage a1;
  public final PackCoordinator a2;
  public final LazyInstance a3;
  public final PackStateStore a4;
  public final PackListenerRegistry a5;
  public final LazyInstance a6;
  public final LazyInstance a7;
  public final PackNotifier a8;

  public PackController(Context a0, PackStorage a1, PackCoordinator a2, LazyInstance a3, PackStateStore a4, PackListenerRegistry a5, LazyInstance a6, LazyInstance a7, PackNotifier a8) {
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
