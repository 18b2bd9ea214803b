/*
 * Fetches a registered component from AppSettings.getInstance() by its class and asks it, through
 * its a method, for a LanguageIdentifier configured with IdentifierOptions.DEFAULT.
 */
package app.languageid;

import mlkit.AppSettings;

public abstract class LanguageIdProvider {
    public static LanguageIdentifier getIdentifier() {
        com.google.mlkit.nl.languageid.internal.a_2.a_3 languageIdentification =
                (com.google.mlkit.nl.languageid.internal.a_2.a_3) AppSettings.getInstance()
                .get(com.google.mlkit.nl.languageid.internal.a_2.a_3.class);

        IdentifierOptions defaultOptions = IdentifierOptions.DEFAULT;
        return languageIdentification.a(defaultOptions);

    }

}
