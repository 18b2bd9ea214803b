/*
 * Flag check whose static isEnabled method returns true on every call.
 */
package app.pribelia;

public abstract class SearchFlags {

    public static boolean isEnabled() {
        return true;
    }
}
