/*
 * Holds one fixed tag string and returns it through a static getter.
 */
package app.locale;

public abstract class LocaleConstants {

    private static final String localeTag = "Locale";

    public static final String getLocaleTag() {
        return localeTag;
    }

}
