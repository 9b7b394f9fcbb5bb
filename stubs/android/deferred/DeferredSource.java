package deferred;

/** Stand-in for Firebase's Deferred: a dependency that may become available later. */
public interface DeferredSource {
  void addListener(DeferredHandler handler);
}
