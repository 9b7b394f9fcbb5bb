package delivery;

/** Stand-in for Play asset delivery's internal PackExtractor (asset delivery is not served). */
public interface PackExtractor {
}
