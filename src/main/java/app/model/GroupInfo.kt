/*
 * Holds a group's avatar path and name, each defaulting to an empty string.
 */
package app.model

class GroupInfo(
    val avatarPath: String = "",
    val groupName: String = "",
)
