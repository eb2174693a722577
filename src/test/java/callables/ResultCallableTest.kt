/*
 * ResultCallable picks the field list by the first value and pairs every value with the field at
 * the same index. It keeps only the pairs whose field is shown, and an unknown first value throws.
 */
package callables

import app.model.DisplayField
import org.junit.Assert.assertEquals
import org.junit.Test

class ResultCallableTest {
    private fun field(name: String, shown: Boolean) = DisplayField(name, "text", "", shown)

    @Test
    fun keepsOnlyTheValuesWhoseFieldIsShown() {
        val fields = mapOf("0003" to listOf(field("type", false), field("name", true), field("id", false), field("date", true)))
        // Values line up with fields by index: 0003 with type, Ani with name, 123 with id, the
        // fourth value with date. extra has no field and is dropped.
        val result = ResultCallable(fields, 10, listOf("0003", "Ani", "123", "2026-01-02", "extra")).call()
        assertEquals(listOf("Ani" to "name", "2026-01-02" to "date"), result.map { it.value to it.format.name })
    }

    @Test(expected = Exception::class)
    fun anUnknownTypeFails() {
        ResultCallable(mapOf("0003" to listOf(field("type", true))), 10, listOf("0009", "x")).call()
    }
}
