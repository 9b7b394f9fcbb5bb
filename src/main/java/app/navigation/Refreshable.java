/*
 * Declares one no-argument, no-result refresh() callback for implementers.
 */
package app.navigation;

public interface Refreshable {
  void refresh();
}
