package delivery;

/** Stand-in for Play asset delivery's internal PackMerger (asset delivery is not served). */
public interface PackMerger {
}
