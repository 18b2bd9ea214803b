package app.criteo.logging;

/**
 * Adds no members; gives S8.a_2 a name in this package.
 */
public interface LoggerBridge extends S8.a_2 {
}
