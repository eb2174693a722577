package start

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import org.robolectric.Robolectric

/**
 * The phone's contacts (the host has no contacts provider): the people a test puts in the phone's address book, as the
 * system's provider answers the app's reads of them (the contacts, their phone rows, and one data row of a contact card).
 */
class PhoneContactsOnHost : ContentProvider() {
    class Person(val id: Long, val name: String, val phone: String)

    companion object {
        val people = mutableListOf<Person>()

        /** The phone's address book holds [entries] (name to phone), from now on: the data row of each, by position. */
        fun fill(vararg entries: Pair<String, String>): List<Uri> {
            people.clear()
            entries.forEachIndexed { i, (name, phone) -> people += Person(i + 1L, name, phone) }
            Robolectric.setupContentProvider(PhoneContactsOnHost::class.java, ContactsContract.AUTHORITY)
            return people.map { Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, it.id.toString()) }
        }
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val phoneColumns = arrayOf(Phone.NUMBER, Phone.DISPLAY_NAME, Phone.PHOTO_THUMBNAIL_URI)
        return when {
            uri == ContactsContract.Contacts.CONTENT_URI -> MatrixCursor(arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME))
                .apply { people.forEach { addRow(arrayOf(it.id, it.name)) } }
            uri == Phone.CONTENT_URI -> MatrixCursor(phoneColumns).apply {
                people.filter { selection == null || selection.replace(" ", "") == "contact_id=${it.id}" }
                    .forEach { addRow(arrayOf(it.phone, it.name, null)) }
            }
            else -> {
                val columns = projection?.map { it }?.toTypedArray() ?: phoneColumns
                MatrixCursor(columns).apply {
                    people.filter { it.id.toString() == uri.lastPathSegment }.forEach { person ->
                        addRow(columns.map { mapOf(Phone.NUMBER to person.phone, Phone.DISPLAY_NAME to person.name)[it] }.toTypedArray())
                    }
                }
            }
        }
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
