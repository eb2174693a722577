/*
 * Carries message text plus the user ids it mentions as one send payload.
 */
package chat.message


data class SendTextData(val text: String, val mentionUserIds: List<Int>) : SendMessageData()
