/*
 * Its provide method takes no input and always returns true.
 */
package app.payment.state;

public abstract class PdfFeatures {
    public static boolean provide() {
        return true;
    }
}
