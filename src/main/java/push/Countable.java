/*
 * Contract for objects that report a count as an int.
 */
package push;

public interface Countable {
    int count();
}
