package app.mapper

import android.content.Context
import api.AuthenticatedApiClient
import app.data.dao.AnnounceDao
import app.data.dao.ContactDao
import app.entity.EntityContact
import app.model.Contact
import app.preference.AppPreferences
import id.co.velrotro.app.data.database.VelroTroDatabase
import id.co.velrotro.app.data.remote.api.Api
import id.co.velrotro.app.data.remote.api.AuthApi
import id.co.velrotro.app.data.remote.api.GetTokenApi

/**
 * The signed-in user's side of the app: sign-up, login and token calls (authApi, getTokenApi),
 * the authenticated API, the preferences that hold the session, and the stored contacts.
 */
class UserRepositoryImpl(
    val context: Context,
    val authenticatedApiClient: AuthenticatedApiClient,
    appPreferences: AppPreferences,
    val db: VelroTroDatabase,
    val announceDao: AnnounceDao,
    userService: AuthApi,
    val getTokenApi: GetTokenApi,
    val contactDao: ContactDao,
) {
    val localData: AppPreferences = appPreferences

    val authApi: AuthApi = userService

    /** The authenticated API, which sends the session's access token. */
    fun getApi(): Api = authenticatedApiClient.createService(Api::class.java)

    /** The signed-in user's id, read from the stored profile (`me`). */
    fun getSessionId(): Int = localData.currentUserId

    /** Stores a contact as the contacts table keeps it (its user type as the raw code). */
    fun saveContact(contact: Contact) {
        announceDao.insert(
            EntityContact(
                contact.userId, contact.isApprove, contact.isImport, contact.isDelete,
                contact.approveAt, contact.createAt, contact.phone, contact.nickname,
                contact.avatarUrl, contact.isOnline, contact.username, contact.userType.value
            )
        )
    }
}
