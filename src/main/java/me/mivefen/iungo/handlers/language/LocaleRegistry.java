package me.mivefen.iungo.handlers.language;

import java.util.HashSet;
import java.util.Set;

public class LocaleRegistry {

    private static final Set<LanguageManager.Locale> registeredLocales = new HashSet<>();

    /**
     * Registers a Locale by adding it to the registry.
     *
     * @param locale The Locale to register.
     */
    public static void registerLocale(LanguageManager.Locale locale) {
        // Entries with the same prefix are removed first, so re-registering a prefix replaces the
        // old locale and each prefix appears at most once.
        registeredLocales.removeIf(l -> l.prefix.equals(locale.prefix));
        registeredLocales.add(locale);
    }

    /**
     * Returns the set of registered Locales.
     *
     * @return A set of registered Locales.
     */
    public static Set<LanguageManager.Locale> getRegisteredLocales() {
        // Returns the live set, so changes made by the caller change the registry.
        return registeredLocales;
    }

    /**
     See {@link me.mivefen.iungo.handlers.language.LanguageManager.Locale}
     @param name name of the locale
     @return the locale, or null if not found
     */
    public static LanguageManager.Locale getByName(String name) {
        // Names are not kept unique; with duplicates the HashSet iteration order decides which
        // match is returned.
        for (LanguageManager.Locale locale : registeredLocales) {
            if (locale.name.equals(name)) {
                return locale;
            }
        }
        return null;
    }

}
