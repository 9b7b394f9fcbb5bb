package deferred;

/**
 * Stand-in for Firebase's Deferred.DeferredHandler (Firebase is not in this app): told once a
 * deferred dependency is available.
 */
public interface DeferredHandler {
  void handle(Object provider);
}
