/*
 * Holds one channel search result with its message count and official-account flag.
 */
package app.entity

data class CustomEntitySearch(
    val channelId: Int,
    val name: String,
    val messageCount: Int,
    val avatarUrl: String,
    val channelType: String,
    val isOfficialAccount: Boolean
)
