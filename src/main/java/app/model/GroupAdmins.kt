/*
 * Pairs an isAdmin flag with a list of admin user ids.
 */
package app.model

import java.io.Serializable

data class GroupAdmins(
    val isAdmin: Boolean,
    val adminUserIds: List<Int>
) : Serializable
