package assetpacks;

import app.playcore.protocol.ServiceStub;

/** Stand-in for Play asset delivery's callback of this request (not served): the binder that the answer comes back to. */
public abstract class SessionCallback extends ServiceStub {
  protected SessionCallback() {
    super("com.google.android.play.core.assetpacks.protocol.IAssetModuleServiceCallback");
  }
}
