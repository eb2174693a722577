package app.callbacks2

import java.io.File

/** Hands a downloaded file (the quoted sticker's) to the chat view model's reply preview. */
class SaveFileAction(private val viewModel: ChatViewModel2) : (File) -> Unit {
    override fun invoke(file: File) {
        viewModel.onExportFile(file)
    }
}
