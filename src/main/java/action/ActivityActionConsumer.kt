package action

import id.co.velrotro.app.page.receiveshared.ReceiveSharedActivity

/** The clear button of the receive-shared search (kind 18): empties the search field. */
class ActivityActionConsumer(val kind: Int, private val activity: ReceiveSharedActivity) :
    io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(click: Any) {
        activity.binding.editSearch.setText("")
    }
}
