package appupdate;

import app.playcore.protocol.AppUpdateCallbackStub;

/** Stand-in for app-update's package-private callback of this request: the binder that the answer comes back to. */
public abstract class UpdateInfoCallback extends AppUpdateCallbackStub {
}
