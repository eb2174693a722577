/*
 * Runs as an Rx completion action whose job is chosen by kind, with target cast to the owner that
 * job needs. userId is the id each job acts on.
 */
package app.lifestyle.detail

import app.chat2.StickerDownloadService
import app.event.FeedEvent
import app.log.Logger2
import io.reactivex.functions.Action
import profile.ProfileViewModel

// Kind 0 deletes a post, kind 1 finishes an unblock, any other kind marks a sticker pack downloaded (download state 1).
class UnblockRunnable(private val userId: Int, private val kind: Int,
                      private val target: Any) : Action {
    override fun run() {
        when (kind) {
            0 -> (target as PostDetailHost).eventBus.post(FeedEvent.PostDeleted(userId))
            1 -> {
                val viewModel = target as ProfileViewModel
                viewModel.analytics.tracker().logger.logFirebase("settings_unblock_process_success")
                Logger2.forest.verbose("Unblock Friend Success...")
                val contacts = viewModel.mutableContacts
                // Drops every contact with the unblocked user's id, and a null list stays null;
                // ids 3, 5, 3 with userId 3 leave only 5.
                contacts.value = contacts.value?.filter { it.userId != userId }
            }
            else -> (target as StickerDownloadService).stickerRepository.removeSticker(userId)
        }
    }
}
