/*
 * Mutable static integer dimension resource IDs for four margin sizes, read by name.
 */
package app.coroutines;

public abstract class DimenResourceIds {
    public static int marginSmallRes = 2132148236;
    public static int marginMediumRes = 2132148237;
    public static int marginLargeRes = 2132148238;
    public static int marginXLargeRes = 2132148239;
}
