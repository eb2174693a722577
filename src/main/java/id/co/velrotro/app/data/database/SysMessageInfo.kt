/*
 * Holds a message's client-side id, its channel id and its numeric id together.
 */
package id.co.velrotro.app.data.database

data class SysMessageInfo(
    val clientMessageId: String,
    val channelId: Int,
    val id: Long,
)
