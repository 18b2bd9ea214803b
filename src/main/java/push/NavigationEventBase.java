/*
 * Empty abstract base type for navigation event classes, with no members.
 */
package push;

public abstract class NavigationEventBase {
}
