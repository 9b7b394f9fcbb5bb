package review;

import app.playcore.protocol.ServiceStub;

/** Stand-in for the review library's package-private callback: the binder that the review answer comes back to. */
public abstract class ReviewCallback extends ServiceStub {
  protected ReviewCallback() {
    super("com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
  }
}
