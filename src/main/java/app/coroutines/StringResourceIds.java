/*
 * Holds a single mutable static string resource ID for lookup.
 */
package app.coroutines;

public abstract class StringResourceIds {
    public static int resourceId = 2131560082;
}
