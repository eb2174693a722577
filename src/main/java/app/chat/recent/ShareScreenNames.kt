package app.chat.recent

import app.binding.ChatViewBinding
import app.contact.list.ForwardChannelAdapter
import app.contact.list.SelectedContactAdapter
import app.view.ViewSelectableForwardChannel
import io.reactivex.Scheduler
import io.reactivex.Single
import id.co.velrotro.app.page.main.lifestyle.share.ShareDataActivity

// The share screen's members under the names its selection and search lambdas use.

/** The channel list that is searched and ticked. */
internal val ShareDataActivity.searchAdapter: ForwardChannelAdapter get() = getChannelAdapter()

/** The strip of the chosen channels. */
internal val ShareDataActivity.selectedAdapter: SelectedContactAdapter get() = getSelectedAdapter()

internal val ShareDataActivity.binding: ChatViewBinding get() = getBinding()

internal val ShareDataActivity.viewModel: ShareViewModel get() = getMainViewModel()

/** The chosen count ("2/5") follows the selection. */
internal fun ShareDataActivity.onSelectionChanged(list: List<ViewSelectableForwardChannel>) = updateSelectedCount(list)

/** The share button's tint follows the selection. */
internal fun ShareDataActivity.Sub.refreshSelection(activity: ShareDataActivity, list: List<ViewSelectableForwardChannel>) =
    ShareDataActivity.updateSendButtonTint(activity, list)

internal fun ForwardChannelAdapter.setResults(keyword: String, channels: List<ViewSelectableForwardChannel>) =
    updateChannels(keyword, channels)

internal fun SelectedContactAdapter.submit(list: List<ViewSelectableForwardChannel>) = setContacts(list)

internal fun SelectedContactAdapter.clear() = clearContacts()

internal fun SelectedContactAdapter.count(): Int = itemCount

// The share screen's views by the names of its layout ids.
internal val ChatViewBinding.recyclerSelected get() = searchList
internal val ChatViewBinding.recyclerChannels get() = messageList
internal val ChatViewBinding.layoutEmpty get() = emptyText
internal val ChatViewBinding.editSearch get() = messageInput

/** The share screen's results are handed over on [scheduler] (the UI thread). */
internal fun <T : Any> Single<T>.withScheduler(scheduler: Scheduler): Single<T> = observeOn(scheduler)
