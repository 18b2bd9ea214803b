/*
 * Produces a value on demand through a single untyped get method.
 */
package app.coroutines;

public interface Supplier {
    Object get();
}
