// Stand-in for the D9 decoder SDK's shared converter (shrunk into app.convert), built once with its source.
package app.convert

class DateConverter(val source: Any?) {
    companion object {
        @JvmStatic
        var instance: DateConverter? = null
    }
}
