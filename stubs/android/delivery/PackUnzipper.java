package delivery;

/** Stand-in for Play asset delivery's internal PackUnzipper (asset delivery is not served). */
public interface PackUnzipper {
}
