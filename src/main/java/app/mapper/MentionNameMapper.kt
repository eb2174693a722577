/*
 * Turns a mention match into "@name", using group 1 as a numeric user id; unknown ids give
 * "@Unknown User".
 */
package app.mapper

class MentionNameMapper(private val userNames: LinkedHashMap<Int, String>) : (MatchResult) -> String {
    override fun invoke(matchData: MatchResult): String {
        val userId = matchData.groupValues[1].toInt()
        val userName = userNames[userId] ?: "Unknown User"
        return "@$userName"
    }
}
