package io.valnolix.radio.kg.utils

import java.util.Locale

/**
 * Lower-cases the string and capitalizes its first letter
 */
object CapitalizeFirstLetter : (String) -> String {
    /**
     * Locale.ROOT keeps the result independent of the device locale: "HELLO WORLD" becomes "Hello
     * world".
     */
    override fun invoke(title: String): String {
        return title.toLowerCase(Locale.ROOT).capitalize(Locale.ROOT)
    }
}
