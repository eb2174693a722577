/*
 * Puts a value built from the error item into the shared media list, waits 1.5 seconds, then asks
 * the view model to reload shared media for the activity's channel.
 */
package id.co.velrotro.app.page.group.list

import id.co.velrotro.app.page.shared_media.SharedMediaItem
import kotlinx.coroutines.delay

suspend fun GroupMemberListActivity.groupMemberListClickCoroutine() {
    mainViewModel.sharedMediaItems.value = sd.v0_2.y(SharedMediaItem.ErrorItem)
    delay((1000 + 500).toLong())
    mainViewModel.loadSharedMedia(channelId)
}
