/*
 * Routes a finished share: more than one channel id opens the main screen on tab 0, and a single
 * id loads that chat and reports back through the view model.
 */
package app.chat.recent

import app.action.addToViewModelComposite
import app.chat2.ConsumerAdapter
import app.lifestyle.detail.IndexedConsumer
import app.schedulers.MainSchedulers
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.page.main.lifestyle.share.ShareDataActivity

/**
 * Several channel ids open the main screen; a single id is loaded through the chat use case.
 */
class ForwardChannelsLambda(
    private val activity: ShareDataActivity,
) : Function1<List<Int>, Unit> {
    override fun invoke(channelList: List<Int>) {
        if (channelList.size > 1) {
            MainActivity.IntentFactory.startTab(activity, 0)
        } else {
            val viewModel = activity.viewModel
            // Reached for sizes 0 and 1, so an empty list makes first() throw
            // NoSuchElementException.
            val channelId = channelList.first()
            val single = viewModel.chatUseCase.loadChat(channelId).withScheduler(MainSchedulers.main())
            val onSuccess = ConsumerAdapter(0, ChannelResultLambda(viewModel))
            val onError = ChannelErrorLambda(viewModel)
            // The subscription is passed to the view model through addToViewModelComposite.
            single.subscribe(onSuccess, IndexedConsumer(26, onError)).addToViewModelComposite(viewModel)
        }
    }

}
