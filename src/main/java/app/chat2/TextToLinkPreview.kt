package app.chat2

import app.source.FileSource

object TextToLinkPreview : (String) -> FileSource.Entry {
    override fun invoke(text: String): FileSource.Entry {
        // The second Entry field is always null for plain text.
        return FileSource.Entry(text, null)
    }
}
