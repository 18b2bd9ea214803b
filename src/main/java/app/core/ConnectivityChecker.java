/*
 * Single-method check that answers whether the app is online right now.
 */
package app.core;

public interface ConnectivityChecker {
    boolean isOnline();
}
