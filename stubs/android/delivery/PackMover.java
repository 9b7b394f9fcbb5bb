package delivery;

/** Stand-in for Play asset delivery's internal PackMover (asset delivery is not served). */
public interface PackMover {
}
