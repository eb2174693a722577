package app.chat2

import java.io.File

/**
 * Saves the [File]'s absolute path to the data repository, paired with the value the file
 * repository resolves for [url].
 */
class SaveFilePathAction(
    val uploader: UseCaseDependencies,
    val url: String,
) : Function1<File, Unit> {
    override fun invoke(it: File) {
        // The absolute path goes first and the resolved url second; swapping them changes what is
        // stored.
        uploader.dataRepository.setCustomValue(it.absolutePath, uploader.fileRepository.resolvePath(url))
    }
}
