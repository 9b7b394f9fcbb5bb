package app.playcore.protocol;

/** Stand-in for Play asset delivery's internal provider type (not served): gives an instance. */
public interface InstanceSource {
  Object provide();
}
