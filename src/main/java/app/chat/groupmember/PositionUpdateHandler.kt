/*
 * Posts the received Int, which may be null, to mediaCount from any thread.
 */
package app.chat.groupmember

class PositionUpdateHandler(private val viewModel: ChannelMediaViewModel) : ((Int?) -> Unit) {

    override fun invoke(position: Int?) {
        viewModel.mediaCount.postValue(position)
    }
}
