/*
 * Keeps sticker data in three places: a remote API, a local DAO, and preference strings holding
 * JSON-encoded sets and maps of pack ids. Network and DAO reads return Rx sources that subscribe
 * on the io scheduler and pass their results through mapper objects. Fire-and-forget operations
 * subscribe inside the method, send errors to the error consumer, and register the subscription
 * through addToAppComposite. Preference updates read the JSON, change the collection, and write it
 * back. Sticker files sit on disk under filesDir/stickers/<packId>.
 */
package id.co.velrotro.app.repository

import android.content.Intent
import io.reactivex.schedulers.Schedulers
import androidx.camera.core.impl.x1_2
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import app.data.dao.AnnounceStore
import app.action.addToAppComposite
import app.repository.StickerStore
import app.entity.EntitySticker
import app.entity.EntityStickerInfo
import id.co.velrotro.app.base.App
import id.co.velrotro.app.data.remote.api.StickerApi
import id.co.velrotro.app.data.remote.request.StickerRecordRequest
import id.co.velrotro.app.extension.toJson
import id.co.velrotro.app.service.CopyDefaultStickerService
import java.io.File
import app.preference.AppPreferences
import mapper.AllStickerPacksMapper
import app.mapper.EmptyResponseMapper
import app.mapper.HomeStickerPacksMapper
import app.mapper.LatestStickerPackIdMapper
import mapper.LoadedStickersMapper
import mapper.ObservedStickersMapper
import app.mapper.RevokedStickerFetcher
import app.mapper.StickerFileDeleter
import mapper.StickerPackErrorMapper
import app.mapper.DradeLorMapper
import app.mapper.StickerPackMapper
import mapper.StickerRecordsMapper
import mapper.StickerStatusMapper
import app.model.Rating
import app.model.User
import app.sticker3.StickerPack
import stickerfile.StickerSource
import tabicon.TabIconSource
import tasks.StickerListTask
import app.support.GsonHolder
import util.ResetStickersStep
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.internal.operators.completable.CompletableDoFinally
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.internal.operators.completable.CompletableCreate
import io.reactivex.internal.operators.flowable.FlowableMap

/**
 * Implements StickerStore over the injected DAO, API and preferences; any file path or Context
 * comes from App.instance, which must be set or the !! throws.
 */
class StickerRepositoryImpl(
    private val stickerDao: AnnounceStore,
    val stickerApi: StickerApi,
    val localData: AppPreferences,
) : StickerStore {

    override fun fetchStickerCount(stickerId: Int, sticketType: Int) =
        rv.s_2(stickerApi.postStickerRecord(StickerRecordRequest(stickerId, sticketType)), EmptyResponseMapper)
            .subscribeOn(Schedulers.io())

    /**
     * If the API call fails, SingleResumeNext switches to the Single that StickerPackErrorMapper
     * returns for that error, so callers may receive that value instead of an error.
     */
    override fun fetchStickerPack(id: Int, me: User) =
        SingleResumeNext(
            rv.s_2(stickerApi.getStickerPack(id, me.id), StickerPackMapper),
            StickerPackErrorMapper
        ).subscribeOn(Schedulers.io())

    override fun fetchStickerByName(id: Int, tabIconUrl: String) =
        SingleCreate(TabIconSource(id, tabIconUrl)).subscribeOn(Schedulers.io())

    override fun fetchHomeStickerPacks(userId: Int) =
        rv.s_2(stickerApi.fetchHomeStickerPacks(userId), HomeStickerPacksMapper).subscribeOn(Schedulers.io())

    /**
     * Same name as the remote overload, but this one reads the pack from the local DAO and has no
     * User argument.
     */
    override fun fetchStickerPack(id: Int) =
        rv.s_2(stickerDao.loadById(id), LoadedStickersMapper).subscribeOn(Schedulers.io())

    override fun observeStickers() =
        FlowableMap(stickerDao.observeRows(), ObservedStickersMapper).subscribeOn(Schedulers.io())

    /**
     * Writes the pack's info row first, carrying rating.score, and then one sticker row per
     * sticker. Each sticker row takes packId from the pack, so a pack with no stickers stores only
     * the info row.
     */
    override fun saveStickerSet(stickerPack: StickerPack, rating: Rating) {
        val entityStickerInfo = EntityStickerInfo(
            stickerPack.id,
            stickerPack.name,
            stickerPack.description,
            stickerPack.iconUrl,
            stickerPack.tabIconUrl,
            stickerPack.stickerCount,
            stickerPack.size,
            stickerPack.creatorName,
            stickerPack.isDefault,
            stickerPack.createdAt,
            stickerPack.downloadedAt,
            rating.score
        )
        stickerDao.save(entityStickerInfo)
        stickerPack.stickers.map {
            EntitySticker(
                id = it.id,
                width = it.width,
                height = it.height,
                sort = it.sort,
                packId = stickerPack.id,
                type = it.type.value,
                url = it.url
            )
        }.also {
            stickerDao.saveAll(ArrayList(it))
        }
    }

    override fun refreshStickers() =
        rv.s_2(stickerDao.loadAllRows(), AllStickerPacksMapper).subscribeOn(Schedulers.io())

    /**
     * Read, change, write on a JSON set, so repeated ids collapse: stored [3,5] stays [3,5] for id
     * 5 and becomes [3,5,7] for id 7. The preference must already hold a JSON array.
     */
    override fun saveBrowsedStickerPack(id: Int) {
        val set = GsonHolder.get().fromJson<MutableSet<Int>>(
            localData.browsedStickerPackIds,
            object : TypeToken<MutableSet<Int>>() {}.type
        )
        set.add(id)
        localData.browsedStickerPackIds = GsonBuilder().create()
            .toJson(set, object : TypeToken<MutableSet<Int>>() {}.type)
    }

    /**
     * Compares only against the single id written by hideSticker: after hideSticker(9),
     * isInstalled(9) is false and isInstalled of every other id is true.
     */
    override fun isInstalled(id: Int): Boolean {
        return localData.lastCheckedStickerPackId != id
    }

    /**
     * distinctUntilChanged drops consecutive identical rows before mapping, so observers see only
     * real changes.
     */
    override fun getStickerStatus(id: Int) =
        FlowableMap(stickerDao.observeById(id).distinctUntilChanged(), StickerStatusMapper).subscribeOn(Schedulers.io())

    override fun removeSticker(id: Int) {
        // Updates the row through markRead with flag 1 instead of deleting it.
        stickerDao.markRead(id, 1)
    }

    override fun deleteSticker(id: Int) {
        // Runs in the background with no result returned; a failure goes to the error consumer and
        // never reaches the caller.
        CompletableCreate(StickerFileDeleter(id))
            .subscribeOn(Schedulers.io()).subscribe({ }, { g50.a_2.a.e(it) })
            .addToAppComposite(App.instance!!)
    }

    override fun fetchLatestStickerPack(me: User) =
        rv.s_2(stickerApi.fetchLatestStickerPack(me.id), LatestStickerPackIdMapper).subscribeOn(Schedulers.io())

    override fun fetchStickerList() =
        rv.l_2(SingleFromCallable(StickerListTask(4, this))) { RevokedStickerFetcher(this)(it) as io.reactivex.Single<*> }.subscribeOn(Schedulers.io())

    override fun clearStickers() {
        // Starts CopyDefaultStickerService when no stickers are stored for id 2.
        rv.s_2(stickerDao.loadById(2)) {
            if (it.isEmpty()) {
                // The repository holds no Context of its own, so the service is started from the
                // application instance.
                val context = App.instance!!
                context.startService(Intent(context, CopyDefaultStickerService::class.java))
            }
        }.subscribeOn(Schedulers.io())
            .subscribe({ }, { g50.a_2.a.e(it) })
            .addToAppComposite(App.instance!!)
    }

    override fun saveLastSelectedSticker(id: Int, stickerPackId: Int) {
        // Overwrites any earlier entry for the same id: {"1":4} with saveLastSelectedSticker(1, 6)
        // becomes {"1":6}. Gson writes the Int keys as JSON strings and parses them back on read.
        val map = GsonHolder.get().fromJson<MutableMap<Int, Int>>(
            localData.lastSelectedStickerIdMap,
            object : TypeToken<MutableMap<Int, Int>>() {}.type
        )
        map[id] = stickerPackId
        localData.lastSelectedStickerIdMap = map.toJson()
    }

    override fun resetStickers() {
        // CompletableDoFinally runs ResetStickersStep(3) once the inner completable completes,
        // fails or is disposed.
        CompletableDoFinally(CompletableCreate(x1_2(26)), ResetStickersStep(3))
            .subscribeOn(Schedulers.io()).subscribe({ }, { g50.a_2.a.e(it) })
            .addToAppComposite(App.instance!!)
    }

    override fun saveRevokedStickerPack(id: Int) {
        val set = GsonHolder.get().fromJson<MutableSet<Int>>(
            localData.revokedStickerPackIds,
            object : TypeToken<MutableSet<Int>>() {}.type
        )
        set.add(id)
        localData.revokedStickerPackIds = GsonBuilder().create()
            .toJson(set, object : TypeToken<MutableSet<Int>>() {}.type)
    }

    override fun installStickerPack(id: Int) {
        // Only the side effect of subscribing matters here; the emitted page is discarded.
        stickerDao.getRowPage(id).subscribeOn(Schedulers.io()).subscribe({ }, { g50.a_2.a.e(it) })
            .addToAppComposite(App.instance!!)
    }

    override fun isStickerRevoked(id: Int): Boolean {
        // Parses the whole revoked set on every call; the preference must hold a JSON array.
        return GsonHolder.get().fromJson<Set<Int>>(
            localData.revokedStickerPackIds,
            object : TypeToken<Set<Int>>() {}.type
        ).contains(id)
    }

    override fun fetchStickerRecords(page: Int, userId: Int) =
        rv.s_2(stickerApi.fetchStickerRecords(userId, page), StickerRecordsMapper).subscribeOn(Schedulers.io())

    override fun getStickerFile(id: Int): File {
        // For id 12 this gives <filesDir>/stickers/12/tab.png, in the same folder as the files
        // from getStickerPath.
        return File(
            "${App.instance!!.filesDir}/stickers/${id}",
            TAB_FILE_NAME
        )
    }

    override fun getRevokedStickerPackId(): Set<Int> {
        return GsonHolder.get().fromJson(
            localData.revokedStickerPackIds,
            object : TypeToken<Set<Int>>() {}.type
        )
    }

    override fun hideSticker(id: Int) {
        localData.lastCheckedStickerPackId = id
    }

    /**
     * The fourth API argument is always null here.
     */
    override fun searchStickers(
        page: Int,
        hidden: Int?,
        query: String?
    ) = rv.s_2(stickerApi.fetchDradeLor(page, hidden, query, null), DradeLorMapper)
        .subscribeOn(Schedulers.io())

    /**
     * Nothing changes until the Completable is subscribed. The ids are merged as a set: stored [1]
     * with ids [1,2] becomes [1,2].
     */
    override fun saveRevokedStickerPacks(ids: List<Int>) = CompletableFromAction {
        val set = GsonHolder.get().fromJson<MutableSet<Int>>(
            localData.revokedStickerPackIds,
            object : TypeToken<MutableSet<Int>>() {}.type
        )
        set.addAll(ids)
        localData.revokedStickerPackIds = GsonBuilder().create()
            .toJson(set, object : TypeToken<MutableSet<Int>>() {}.type)
    }

    override fun getLastSelectedStickerPackId(id: Int): Int {
        // Returns NO_RECORD (-1) when the id has no entry, so callers must test for -1 rather than
        // null.
        return GsonHolder.get().fromJson<Map<Int, Int>>(
            localData.lastSelectedStickerIdMap,
            object : TypeToken<Map<Int, Int>>() {}.type
        )[id] ?: NO_RECORD
    }

    override fun renameSticker(id: Int, type: Int, url: String) =
        SingleCreate(StickerSource(id, type, url)).subscribeOn(Schedulers.io())

    override fun isStickerPackBrowsed(id: Int): Boolean {
        return GsonHolder.get().fromJson<Set<Int>>(
            localData.browsedStickerPackIds,
            object : TypeToken<Set<Int>>() {}.type
        ).contains(id)
    }

    override fun getStickerPath(id: Int, type: Int): File {
        // The file name is the type plus .png: id 12 with type 3 gives
        // <filesDir>/stickers/12/3.png.
        return File(
            "${App.instance!!.filesDir}/stickers/${id}",
            "${type}${STICKER_FILE_EXT}"
        )
    }

    companion object {
        @JvmField
        val lock = Any()

        private const val TAB_FILE_NAME = "tab.png"
        private const val STICKER_FILE_EXT = ".png"
        /**
         * Sentinel for a missing entry; a real pack id of -1 would look the same as no entry.
         */
        private const val NO_RECORD = -1
    }

    override fun fetchStickerGroup(userId: Int, page: Int, group: String?): dv.w_2<List<StickerPack>> =
        stickerApi.fetchDradeLor(userId, page, group, null).map { it.toStickerPacks() }.subscribeOn(Schedulers.io())

    /**
     * Reads the same rows as refreshStickers but converts each row with toStickerInfoWithIcons
     * instead of AllStickerPacksMapper.
     */
    override fun getStickerPacks(): dv.w_2<List<StickerPack>> =
        stickerDao.loadAllRows().map { rows -> rows.map { it.toStickerInfoWithIcons() } }.subscribeOn(Schedulers.io())
}
