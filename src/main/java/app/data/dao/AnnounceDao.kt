package app.data.dao

import app.entity.EntityContact
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.ArrayList
import java.util.Date

/**
 * DAO for the Contacts table (ContactDaoImpl).
 */
interface AnnounceDao {

    object Sync {
        /**
         * Updates only the contacts whose insert was ignored (row id -1). upsertContacts must return
         * one id per contact, in the same order, because each index is used to look up the contact.
         */
        @JvmStatic
        fun resendPending(dao: AnnounceDao, contacts: ArrayList<EntityContact>) {
            dao.upsertContacts(contacts)
                .withIndex()
                .filter { it.value == -1L }
                .map { contacts[it.index] }
                .forEach { contact ->
                    contact.username?.let {
                        // A non-null username is written too; a null one leaves the stored one.
                        dao.updateProfileWithUsername(
                            contact.userId,
                            contact.phone,
                            contact.avatarUrl,
                            contact.nickname,
                            contact.isDelete,
                            it
                        )
                    } ?: dao.updateProfile(
                        contact.userId,
                        contact.phone,
                        contact.avatarUrl,
                        contact.nickname,
                        contact.isDelete
                    )
                }
        }
    }

    fun getContactsByIds(userIds: List<Int?>): Single<List<EntityContact>>

    /** Inserts new contacts and updates the ones already stored, in one transaction. */
    fun replaceContacts(contacts: ArrayList<EntityContact>)

    fun insert(contact: EntityContact)

    fun exists(userId: Int, isApprove: Int): Single<Boolean>

    fun getByPhone(phone: String?): Single<List<EntityContact>>

    fun updateStatus(userId: Int, status: Int): Completable

    fun observeUnapprovedContacts(): Flowable<List<EntityContact>>

    fun getByUsername(username: String?): Single<List<EntityContact>>

    fun getByUserId(userId: Int): Single<List<EntityContact>>

    fun getApprovedContactsExcluding(limit: Int, excludedIds: ArrayList<Int?>): Single<List<EntityContact>>

    fun observeContactsByIds(userIds: List<Int?>): Flowable<List<EntityContact>>

    fun insertAll(contacts: ArrayList<EntityContact>)

    fun updateApproveStatus(status: Int, userIds: List<Int?>): Completable

    /** Row ids of the inserted contacts, -1 for each one already stored. */
    fun upsertContacts(contacts: ArrayList<EntityContact>): List<Long>

    fun observeApprovedContacts(): Flowable<List<EntityContact>>

    fun updateApproveAt(userId: Int, approveAt: Date?): Completable

    fun updateProfile(userId: Int, phone: String?, avatarUrl: String?, nickname: String?, isDelete: Int)

    fun updateProfileWithUsername(userId: Int, phone: String?, avatarUrl: String?, nickname: String?, isDelete: Int, username: String?)

    fun searchContactsByIds(keyword: String?, userIds: List<Int?>): Single<List<EntityContact>>

    fun searchApprovedContactsExcluding(limit: Int, excludedIds: ArrayList<Int?>, keyword: String?): Single<List<EntityContact>>

    fun searchApprovedContacts(keyword: String?): Single<List<EntityContact>>

    fun getApprovedContacts(): Single<List<EntityContact>>
}
