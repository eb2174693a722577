package app.chatinfo

import android.view.View
import id.co.velrotro.app.page.chat.info.OfficialAccountChatInfoActivity
import id.co.velrotro.app.page.shared_media.SharedMediaItem

internal class ChatInfoStateRenderer(private val activity: OfficialAccountChatInfoActivity) : (Pair<List<SharedMediaItem>?, List<ChatInfoItem>?>) -> Unit {
    override fun invoke(it: Pair<List<SharedMediaItem>?, List<ChatInfoItem>?>) {
        val sharedMedia = it.first
        val users = it.second

        // The error view shows only when both lists start with their error markers; a null list
        // never counts as an error.
        val isError = sharedMedia?.firstOrNull() is SharedMediaItem.ErrorItem
                && users?.firstOrNull() is ChatInfoItem.ViewAllItem

        activity.binding.apply {
            groupOnlineData.visibility = if (!isError) View.VISIBLE else View.GONE
            viewRootError.root.visibility = if (!isError) View.GONE else View.VISIBLE
        }

        // A null list is submitted as is, which clears the adapter.
        activity.sharedMediaAdapterLazy.value.submitList(sharedMedia)
        activity.membersAdapterLazy.value.submitList(users)
    }
}
