package delivery;

/** Stand-in for Play asset delivery's internal PackDownloader (asset delivery is not served). */
public interface PackDownloader {
}
