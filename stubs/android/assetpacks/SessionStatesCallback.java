package assetpacks;

import app.playcore.protocol.ServiceStub;

/** Stand-in for Play asset delivery's callback of this request (not served): the binder that the answer comes back to. */
public abstract class SessionStatesCallback extends ServiceStub {
  protected SessionStatesCallback() {
    super("com.google.android.play.core.assetpacks.protocol.IAssetModuleServiceCallback");
  }
}
