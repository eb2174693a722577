/*
 * Reports whether the sticker id is in stickerRepository; when it is and removeMatched is set, it
 * also removes the id, still returning true.
 */
package app.chat2

import app.chat2.StickerDownloadService

class RemoveMatchedFilter(
	private val messageStore: StickerDownloadService,
	private val removeMatched: Boolean) : (Int) -> Boolean {
	public override operator fun invoke(stickerId: Int): Boolean {
		val res = messageStore.stickerRepository.contains(stickerId)
		if (res && removeMatched)
			messageStore.stickerRepository.remove(stickerId)
		return res
	}
}
