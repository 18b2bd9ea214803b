/*
 * Lookups by int id that return a dimension or a plain, formatted or quantity-dependent string.
 */
package app.text;

public interface TextResources {

    float getDimension(int id);

    String getFormattedString(int id, Object... objects);

    String getQuantityString(int id, int quantity);

    String getString(int id);

}
