/*
 * On each ChatSettings value, which it ignores, saves the captured text and tracks it as a name;
 * when the text is null it does nothing.
 */
package app.chat2

import app.model.ChatSettings

internal class ReleaseOnResultAction(
    private val presenter: ChatInteractor,
    private val text: String?
) : (ChatSettings) -> Unit {

    override fun invoke(it: ChatSettings) {
        val text = this.text
        if (text != null) {
            presenter.dataRepository.saveText(text)
            presenter.retryRepository.trackName(text)
        }
    }
}
