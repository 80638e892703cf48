/*
 * Pins down MapJson's contract: null-valued entries are dropped on writing and the rest read back
 * equal, empty input reads as null, and a second top-level value is refused.
 */
package app.json

import com.google.gson.JsonParseException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MapJsonTest {
    @Test
    fun mapsRoundTripAndNullValuesAreLeftOut() {
        val json = MapJson.toJson(hashMapOf("ru" to "Радио", "en" to null))
        assertEquals("{\"ru\":\"Радио\"}", json)
        assertEquals(hashMapOf("ru" to "Радио"), MapJson.fromJson(json))
    }

    @Test
    fun anEmptyDocumentReadsAsNull() {
        assertNull(MapJson.fromJson(""))
    }

    @Test(expected = JsonParseException::class)
    fun trailingContentIsRefused() {
        MapJson.fromJson("{}{}")
    }
}
