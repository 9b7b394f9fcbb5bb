package app.playcore.protocol;

/** Stand-in for Play asset delivery's internal lazy type (not served): the instance, made once. */
public interface LazyInstance {
  Object get();
}
