/*
 * Wraps one Contact as a send payload; equality and copy use only it.
 */
package chat.message

import app.model.Contact

data class SendContactData(val contact: Contact) : SendMessageData()
