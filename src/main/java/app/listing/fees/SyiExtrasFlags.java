/*
 * Feature switch whose isEnabled check is hard-wired to return true.
 */
package app.listing.fees;

public abstract class SyiExtrasFlags {
    public static boolean isEnabled() {
        return true;
    }
}
