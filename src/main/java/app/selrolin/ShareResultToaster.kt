/*
 * Reacts to the loaded flag after sharing by logging an analytics event when loaded and showing a
 * toast for partly valid, valid or all-invalid files. It then navigates. With more than one
 * selected channel, it opens the first main tab and closes this screen. Otherwise it loads the
 * first selected chat and hands the result to the publisher or error handler, tying the
 * subscription to the view model.
 */
package app.selrolin

import android.widget.Toast
import app.selrolin.errorHandler as ErrorHandler
import app.selrolin.sharedListPublisher as SharedListPublisher
import app.action.addToViewModelComposite
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.page.receiveshared.ReceiveSharedActivity

class ShareResultToaster(
    private val activity: ReceiveSharedActivity,
) : (Boolean) -> Unit {

    override fun invoke(loaded: Boolean) {
        with(activity) {
            if (loaded) {
                this.analytics18.createTrackerA().apply {
                    eventLogger.logEvent("chats_share_from_others_done")
                }
                // selectedPosition is where ShareListUpdater stores the legal file count; for
                // example, 2 against a selectedCount of 3 gives the partly-invalid toast.
                if (mainViewModel.selectedPosition < selectedCount) {
                    Toast.makeText(
                        this,
                        getString(R.string.Toast_ShareMsgPartInvalid),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.Toast_SendingMsg),
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.Toast_ShareMsgAllInvalid),
                    Toast.LENGTH_LONG
                ).show()
            }

            // Navigation runs whether or not anything was loaded.
            if (channelAdapter.selectedChannels.size > 1) {
                // 分享到多个Chat Room，跳转到MainActivity
                MainActivity.IntentFactory.startTab(this, 0)
                finish()
            } else {
                // 分享到单个Chat Room，加载该会话
                mainViewModel.run {
                    // This branch expects at least one selected id, because first() throws on an
                    // empty list.
                    val chatId: Int = selectedChannelsIds.first()
                    chatUseCase.loadChat(chatId)
                        .observeOn(fv.a_2.a())
                        .subscribe(
                            SharedListPublisher(this),
                            ErrorHandler(this)
                        )
                        .addToViewModelComposite(this)
                }
            }
        }
    }

}
