/*
 * Contract for parsing an identifier string into a Locale and supplying a config value.
 */
package app.locale;

import java.util.Locale;

public interface LocaleResolver {

    Locale parseLocale(String identifier);

    MakeOfferEvent getConfig();

}
