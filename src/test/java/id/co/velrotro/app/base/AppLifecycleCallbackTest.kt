package id.co.velrotro.app.base

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.RawContacts
import id.co.velrotro.app.R
import androidx.lifecycle.ProcessLifecycleOwner
import app.repository.UserService
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.service.lifestyle.AddLifestylePostService
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.social
import start.ServerBeforeApp
import start.bindServices
import start.releaseAppDatabase
import start.settle
import start.storeSession

@RunWith(RobolectricTestRunner::class)
class AppLifecycleCallbackTest : ServerBeforeApp() {

    companion object {
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    /** The app's cold start syncs the signed-in user's profile from the server; coming to the foreground syncs again without a fault. */
    @Test
    fun aColdStartSyncsTheProfile() {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app, MqttService::class.java, AddLifestylePostService::class.java)
        storeSession("Me")
        server.signIn("token", 1)
        server.social.addUser(1, "Budi Santoso", "+620000000001")
        // Android's start-up (the manifest's androidx.startup provider, which the host does not run) attaches the
        // process lifecycle, as ProcessLifecycleInitializer does: ON_CREATE.
        ProcessLifecycleOwner::class.java.getMethod("init\$lifecycle_process_release", Context::class.java).invoke(null, app)
        settle(20)
        val synced = GlobalContext.get().get<UserService>().getUser().nickname
        // The first screen brings the process to the foreground: ON_START.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settle(30)
        assertEquals("Budi Santoso", synced)
    }

    /** The start's friends sync writes each friend found in the phone book into it as the app's contact, with its message and call rows. */
    @Test
    fun theStartsFriendsSyncWritesFriendsIntoThePhoneBook() {
        val app = RuntimeEnvironment.getApplication()
        val phoneBook = Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)
        bindServices(app, MqttService::class.java, AddLifestylePostService::class.java)
        storeSession("Me")
        server.signIn("token", 1)
        server.social.addUser(1, "Me", "+620000000001")
        // Budi is in the phone book; Sari is not.
        server.social.addUser(31, "Budi", "+6281234567890")
        server.social.addUser(32, "Sari", "+6281298765432")
        server.social.befriend(1, 31)
        server.social.befriend(1, 32)
        // The app comes to the foreground: the process lifecycle's ON_START (the friends sync is due on the first start).
        GlobalContext.get().get<AppLifecycleCallback>().onHotStart()
        repeat(100) { if (phoneBook.data.size < 3) settle(1) }
        assertEquals(listOf("+620000000001" to app.getString(R.string.account_type)),
            phoneBook.rawContacts.map { it.getAsString(RawContacts.ACCOUNT_NAME) to it.getAsString(RawContacts.ACCOUNT_TYPE) })
        assertEquals(listOf(StructuredName.CONTENT_ITEM_TYPE to "Budi", app.getString(R.string.mimetype_message) to "+6281234567890",
            app.getString(R.string.mimetype_voice_call) to "+6281234567890"),
            phoneBook.data.map { it.getAsString(ContactsContract.Data.MIMETYPE) to it.getAsString(ContactsContract.Data.DATA1) })
    }

    /** The phone book (Android's contacts provider, which the host lacks): Budi's and Joko's numbers, and the rows apps write. */
    class PhoneBook : ContentProvider() {
        val rawContacts = java.util.concurrent.CopyOnWriteArrayList<ContentValues>()
        val data = java.util.concurrent.CopyOnWriteArrayList<ContentValues>()
        private val numbers = mapOf(7L to ("Budi" to "0812-3456-7890"), 8L to ("Joko" to "0813-1111-2222"))

        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor = when (uri.path) {
            ContactsContract.Contacts.CONTENT_URI.path -> MatrixCursor(arrayOf(ContactsContract.Contacts._ID)).apply { numbers.keys.forEach { addRow(arrayOf(it)) } }
            Phone.CONTENT_URI.path -> MatrixCursor(arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER)).apply {
                numbers.filterKeys { selection == "${Phone.CONTACT_ID} = $it" }.values.forEach { addRow(arrayOf(it.first, it.second)) }
            }
            else -> MatrixCursor(projection ?: arrayOf(ContactsContract.Data.CONTACT_ID)) // no raw contacts of the app's account yet
        }

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val rows = if (uri.path == RawContacts.CONTENT_URI.path) rawContacts else data
            rows += values!!
            return ContentUris.withAppendedId(uri, rows.size.toLong())
        }

        override fun getType(uri: Uri): String? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    }
}
