/*
 * Serializable mentioned user with avatar, nickname, phone and id.
 */
package app.lifestyle

import java.io.Serializable

data class Mention(
    val avatarUrl: String,
    val nickname: String,
    val phone: String,
    val userId: Int
) : Serializable
