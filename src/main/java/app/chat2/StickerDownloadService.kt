package app.chat2

import app.chat.message.Sticker
import app.repository.EventTracker
import app.repository.SessionApi
import app.repository.StickerStore
import app.repository.UserService
import app.sticker3.StickerPack
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.io.File
import java.net.UnknownHostException

class StickerDownloadService(
    val stickerRepository: StickerStore,
    val systemRepository: SessionApi,
    val userRepository: UserService,
    val retryRepository: EventTracker,
) {
   /**
    * Each pack's isAvailable and userId decide whether it is filtered out.
    */
   fun observeStickers(z: Boolean): Single<List<StickerPack>> {
      val user = userRepository.getUser()
      return stickerRepository.userSource(user).map { packs ->
         packs.filterNot {
            // A pack is dropped only when it is available, belongs to another user, and z is
            // false.
            it.isAvailable && it.userId != userRepository.getUser().id && !z
         }
      }
   }

   fun fetchStickerGroup(i: Int, s: String?): Single<List<StickerPack>> {
      // Network failures wait until the system is reachable again and then retry; other errors are rethrown.
      val subject = stickerRepository.fetchStickerGroup(userRepository.getUser().id, i, s)
          .retry(Long.MAX_VALUE) { throwable ->
             if (throwable !is UnknownHostException) throw throwable
             // blockingGet blocks the thread delivering the error until the system reports
             // available.
             systemRepository.fetchAuthToken().blockingGet() == null
          }
          .map { it.toMutableList() }
      // Ids of the stored packs; only these count as selected.
      val idsFlable = stickerRepository.getStickerPacks().map { it.map { it.id } }
      // Both sources must succeed; each fetched pack is marked available exactly when its id is
      // among the stored ids.
      return Single.zip(subject, idsFlable,
          BiFunction { groupedPacks: MutableList<StickerPack>, selectedStickerIds: List<Int> ->
             groupedPacks.forEach { pack -> pack.isAvailable = selectedStickerIds.contains(pack.id) }
             groupedPacks
          })
   }

   fun getStickerFile(metadata: Sticker): Single<File> {
      val stickerFile = stickerRepository.getStickerPath(metadata.packId, metadata.id)
      // A file already on disk is reused without downloading.
      return if (stickerFile.exists()) Single.just(stickerFile)
      else stickerRepository.renameSticker(metadata.packId, metadata.id, metadata.url)
   }

   /** The sticker's file, fetched when it is not on the device yet, for the chat room to save. */
   fun saveSticker(sticker: Sticker): io.reactivex.rxjava3.core.Single<File> =
      io.reactivex.rxjava3.core.Single.fromPublisher(getStickerFile(sticker).subscribeOn(io.reactivex.schedulers.Schedulers.io()).toFlowable())

   /**
    * Page [page] of the current user's sticker records (the My stickers list), each pack that is
    * stored on this device marked downloaded. The user is read on subscription and must exist.
    */
   @Suppress("UNCHECKED_CAST")
   fun fetchMyStickerPacks(page: Int): Single<List<StickerPack>> = Single.defer {
      val userId = userRepository.getUser().id
      val records = stickerRepository.fetchStickerRecords(page, userId).map { CopyToArrayList(it) as ArrayList<StickerPack> }
      val storedIds = stickerRepository.getStickerPacks().map { MapToIntIds(it) as List<Int> }
      Single.zip<ArrayList<StickerPack>, List<Int>, List<StickerPack>>(records, storedIds, PackMerger())
   }
}
