/*
 * Supplies the object that CachedComponentManager keeps after its first non-null get call.
 */
package app.di.hilt;

public interface ComponentProvider {
   Object get();
}
