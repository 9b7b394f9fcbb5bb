package deferred;

/** Stand-in for Firebase's empty deferred provider: nothing is available, so nobody is told. */
public final class EmptyDeferredSource implements DeferredSource {
  @Override
  public void addListener(DeferredHandler handler) {
  }
}
