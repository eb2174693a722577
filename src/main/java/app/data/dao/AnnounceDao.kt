package app.data.dao

import app.entity.EntityContact
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.ArrayList
import java.util.Date

interface AnnounceDao {

    object Sync {
        /**
         * Re-inserts only contacts whose status is -1. queryStatuses must return one status per
         * contact, in the same order, because each status index is used to look up the contact. A
         * status list longer than contacts makes that lookup throw.
         */
        fun resendPending(dao: AnnounceDao, contacts: ArrayList<EntityContact>) {
            dao.queryStatuses(contacts)
                .withIndex()
                .filter { it.value == -1L }
                .map { contacts[it.index] }
                .forEach { contact ->
                    contact.username?.let {
                        // A non-null username picks the keyed insert and is passed as the key. A
                        // null username falls back to the insert without a key.
                        dao.insertWithKey(
                            contact.userId,
                            contact.phone,
                            contact.avatarUrl,
                            contact.nickname,
                            contact.isDelete,
                            it
                        )
                    } ?: dao.insert(
                        contact.userId,
                        contact.phone,
                        contact.avatarUrl,
                        contact.nickname,
                        contact.isDelete
                    )
                }
        }
    }

    fun getPage(
        nickname: String,
    ): Completable

    fun observeAll(): Completable

    fun getRowPage(page: Int, size: Int): Completable

    fun loadAll(): Single<List<EntityContact>>

    fun findByIds(type: Int, ids: List<Int>): Maybe<List<EntityContact>>

    fun findByKey(key: String): Completable

    fun loadByCategory(
        category: String,
        ids: List<Int>,
    ): Completable

    fun loadWindow(
        offset: Int,
        limit: Int,
    ): Maybe<List<EntityContact>>

    /**
     * resendPending treats a status of -1 as pending and pairs statuses with contacts by position.
     */
    fun queryStatuses(contacts: ArrayList<EntityContact>): List<Long>

    fun findByTitle(ids: List<Int>): Completable

    fun deleteMany(contacts: ArrayList<EntityContact>)

    fun update(contact: EntityContact)

    fun observeCount(): Single<Int>

    fun updateStatuses(id: Int, statuses: ArrayList<EntityContact>): Completable

    fun updateWithKey(
        id: Int,
        contacts: ArrayList<EntityContact>,
        key: String,
    ): Completable

    fun findByDate(type: Int, date: Date): Maybe<List<EntityContact>>

    fun insert(id: Int, title: String, content: String, imageUrl: String, notifyType: Int)

    fun insertAll(items: List<EntityContact>): Single<List<Long>>

    fun insertWithKey(
        id: Int,
        title: String,
        content: String,
        imageUrl: String,
        notifyType: Int,
        key: String,
    )

    fun saveMany(contacts: ArrayList<EntityContact>)

    fun removeByKey(key: String): Completable

    fun removeById(id: Int): Completable

}
