package app.chat2

import xt.FileSource

object TextToLinkPreview : (String) -> FileSource.ImageItem, hv.g_2<String, FileSource.ImageItem> {
    override fun invoke(text: String): FileSource.ImageItem {
        // The second Entry field is always null for plain text.
        return FileSource.ImageItem(text, null)
    }

    override fun apply(text: String): FileSource.ImageItem = invoke(text)
}
