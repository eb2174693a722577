package app.mapper

import io.reactivex.functions.Function

/** The one uploaded key of a single-file upload: the first of the keys that the upload gives back. */
object FileNameMapper : Function<List<String>, String> {
    override fun apply(keys: List<String>): String = keys.first()
}
