package app.chat.holder

import app.model.Message2
import id.co.velrotro.app.page.chat.view.ChatViewHost

/** The file row's taps: kinds 0 and 1 (the download icon, the row) and 2 (the open icon) fetch the file from the server and open it. */
class FileRowAction(
    private val callback: ChatViewHost.ChatCallback,
    private val message: Message2,
    private val kind: Int,
) : hv.e_2<Any?> {
    override fun accept(value: Any?) {
        callback.onDocumentOpen(message)
    }
}

// The file row's names for its taps.
typealias ConfirmActionDownloader = FileRowAction
typealias ConfirmActionConsumer = FileRowAction
typealias UrlCallbackConsumer = FileRowAction
typealias ConfirmActionDownloader2 = FileRowAction
