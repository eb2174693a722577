package app.mapper

/** The one uploaded key of a single-file upload: the first of the keys that the upload gives back. */
object FileNameMapper : hv.g_2<List<String>, String> {
    override fun apply(keys: List<String>): String = keys.first()
}
