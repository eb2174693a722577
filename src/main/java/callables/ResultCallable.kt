package callables

import app.model.DisplayField
import app.view.ViewFormattedValue
import java.util.concurrent.Callable

/**
 * Formats a scanned SID9 code: [parts] are its values, the first of them its type, which picks the
 * type's fields in [fieldsMap]. Each value is paired with the field at its position, and only the
 * values whose field is displayed are kept. An unknown type throws. [kind] only told the shrunk
 * build's copies of this callable apart.
 */
class ResultCallable(
    private val fieldsMap: Map<String, List<DisplayField>>,
    private val kind: Int,
    private val parts: List<String>,
) : Callable<List<ViewFormattedValue>> {
    override fun call(): List<ViewFormattedValue> {
        val fields = fieldsMap[parts.firstOrNull()] ?: throw Exception("unsupported sid9")
        return parts.mapIndexedNotNull { position, value ->
            fields.getOrNull(position)?.takeIf { it.isDisplay }?.let { ViewFormattedValue(value, it) }
        }
    }
}
