/*
 * Marker interface for support events such as ShowSupport; it declares no members.
 */
package app.auth;

public interface SupportEvent {
}
