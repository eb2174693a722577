/*
 * Drops every mention whose userId matches the given user's, keeping the rest in order.
 */
package app.chat2

import app.lifestyle.Mention

class ExcludeSelfMentionsFilter(private val selfUser: Mention) : (List<Mention>) -> List<Mention> {
    public override operator fun invoke(mentions: List<Mention>) =
            mentions.filter { it.userId != selfUser.userId }
}
