package delivery;

/** Stand-in for Play asset delivery's internal PackPatcher (asset delivery is not served). */
public interface PackPatcher {
}
