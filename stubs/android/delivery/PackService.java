package delivery;

/** Stand-in for Play asset delivery's internal PackService (asset delivery is not served). */
public interface PackService {
}
