package app.mapper

import app.lifestyle.Mention
import id.co.velrotro.app.data.remote.response.lifestyle.ApiMention

/** The users that can be mentioned, in the order the server lists them. */
object MentionListMapper : (List<ApiMention>) -> List<Mention> {
    override fun invoke(mentions: List<ApiMention>): List<Mention> = mentions.map { it.toMention() }
}
