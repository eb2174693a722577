/*
 * Builds an ImageItem from the text with null as its second argument. apply delegates to invoke,
 * so Kotlin and RxJava callers get identical results.
 */
package app.chat2

import xt.FileSource
import io.reactivex.functions.Function

object TextToLinkPreview : (String) -> FileSource.ImageItem, Function<String, FileSource.ImageItem> {
    override fun invoke(text: String): FileSource.ImageItem {
        return FileSource.ImageItem(text, null)
    }

    override fun apply(text: String): FileSource.ImageItem = invoke(text)
}
