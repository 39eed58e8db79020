package com.obvato.commissioningServiceLib.manager;

import java.util.Locale;
import java.util.Map;

/**
 * Manages translation by filtering the suitable language for the set locale.
 */
public class TranslationManager {

    /**
     * The current locale this translator has been instantiated with.
     */
    private String locale;

//region constructors

    /**
     * Instantiates an {@link com.obvato.commissioningServiceLib.manager.TranslationManager}.
     */
    public TranslationManager() {
        // Read once at construction, so later changes to the default locale are not picked up by
        // this instance.
        this.locale = Locale.getDefault().getLanguage();
    }

//endregion

//region methods

    /**
     * Translates the translations to the set locale or the given default and returns the result.
     *
     * @param translations The translations to pick the value from.
     * @param defaultValue The default value to use (may be <code>null</code>).
     * @return The translated value.
     */
    public String translate(final Map<String, String> translations, final String defaultValue) {
        String result = "";

        if (translations != null) {
            // Lookup order: current language, then the given default, then "en", then any value.
            // With a null map only the default is used, and the empty string is returned when
            // nothing matches.
            if (translations.containsKey(locale)) {
                result = translations.get(locale);
            } else if (defaultValue != null) {
                result = defaultValue;
            } else if (translations.containsKey("en")) {
                result = translations.get("en");
            } else if (!translations.isEmpty()) {
                // The value chosen here depends on the map's iteration order, which need not be
                // stable for every map type.
                result = translations.values().iterator().next();
            }
        } else if (defaultValue != null) {
            result = defaultValue;
        }

        return result;
    }

//endregion

}
