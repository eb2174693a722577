/*
 * Pairs a count of affected rows with a list of phone strings.
 */
package app.model

data class ImportFriends(
    val affectedRows: Int,
    val phones: List<String>
)
