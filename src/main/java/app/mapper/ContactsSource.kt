/*
 * Reads the device contacts through the content resolver and emits them once as a Single result.
 * For each row of the contacts table, a second query fetches that contact's phone rows. Kind 0
 * collects the numbers, keeps only those that the reader's authRepository reports as locked, and
 * emits the string that repository returns for each. Other kinds emit one SystemContact per phone
 * row.
 */
package app.mapper

import android.content.ContentResolver
import android.provider.ContactsContract
import app.model.SystemContact
import app.mapper.CallManager as ContactsReader
import io.reactivex.SingleOnSubscribe
import io.reactivex.internal.operators.single.SingleCreate

// Kind 0 emits the accepted phone numbers, any other kind emits the full system contacts
class ContactsSource(val reader: ContactsReader, val kind: Int) : SingleOnSubscribe<Any> {

    override fun subscribe(emitter: io.reactivex.SingleEmitter<Any>) {
        // Both branches emit a List, which is why the emitter is typed as Any.
        when (kind) {
            0 -> {
                val cr: ContentResolver = reader.context.contentResolver
                val phones = mutableListOf<String>()
                // A null cursor skips the loop, so the emitted list is empty instead of an error.
                cr.query(
                    ContactsContract.Contacts.CONTENT_URI, null, null,
                    null, null
                )?.use { contacts ->
                    while (contacts.moveToNext()) {
                        val uid = contacts.getString(contacts.getColumnIndex(ContactsContract.Contacts._ID))
                        // One extra query runs per contact, and each phone row becomes its own
                        // entry, so a contact with two numbers is listed twice.
                        cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = $uid", null, null)
                            ?.use { phone ->
                                while (phone.moveToNext()) {
                                    val phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                    phones.add(phoneNumber)
                                }
                            }
                    }
                }
                // mapNotNull drops the numbers that are not locked, so the output can be shorter
                // than the list of numbers read.
                val filtered = phones.mapNotNull { phone ->
                    if (reader.authRepository.isLocked(phone)) {
                        reader.authRepository.getString(phone)
                    } else {
                        null
                    }
                }
                emitter.onSuccess(filtered)
            }
            else -> {
                val cr: ContentResolver = reader.context.contentResolver

                val systemContacts = mutableListOf<SystemContact>()
                cr.query(
                    ContactsContract.Contacts.CONTENT_URI, null, null,
                    null, null
                )?.use { contacts ->
                    while (contacts.moveToNext()) {
                        val uid = contacts.getString(contacts.getColumnIndex(ContactsContract.Contacts._ID))
                        cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = $uid", null, null)
                            ?.use { phone ->
                                while (phone.moveToNext()) {
                                    val phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                    val name = phone.getString(phone.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                                    val photoThumbUri = phone.getString(phone.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI))
                                    // The arguments go in the order thumbnail URI, number, then
                                    // name, as the SystemContact constructor receives them.
                                    systemContacts.add(SystemContact(photoThumbUri, phoneNumber, name))
                                }
                            }
                    }
                }
                emitter.onSuccess(systemContacts)
            }
        }
    }

}
