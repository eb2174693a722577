package app.chat.ui

import app.action.setHiddenOrInvisible
import app.model.Message2
import app.model.SearchResult
import id.co.velrotro.app.page.chat.view.ChatActivity
import kotlin.jvm.internal.Lambda

/**
 * Handles the selection of a search hit: stores the hit in the view model,
 * jumps to the message and shows the "position/count" text.
 */
internal class SearchKeywordHandler(
    private val activity: ChatActivity,
    private val keyword: String,
) : Lambda<Unit>(1), ((Pair<Message2, Int>) -> Unit) {

    override fun invoke(pair: Pair<Message2, Int>) {
        val (message, index) = pair

        val binding = activity.binding
        // Hidden or invisible while a hit is shown; SearchQueryHandler shows it again for a
        // non-blank keyword.
        setHiddenOrInvisible(binding.layoutSearchCenter, false)

        val viewModel = activity.mainViewModel
        viewModel.selectedIndex = index
        viewModel.pendingText = keyword
        viewModel.sendMessageReply(message, null)
        activity.setSearchActive(true)

        val searchResult = viewModel.searchResult.value
        val count = searchResult as? SearchResult.SearchKeywordCount
        // The index is zero-based, so the first hit reads "1/n"; without a keyword count,
        // "disable" replaces the total.
        val text = "${index + 1}/" + (count?.count?.toString() ?: "disable")
        binding.countText.text = text
        com.google.android.gms.internal.measurement.c2_2.z(activity, binding.voiceIcon)
    }
}
