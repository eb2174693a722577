package app.mapper

import android.util.Patterns
import app.repository.ListProvider

/** Finds the links in a text (the app's ListProvider): what a message or comment links to. */
class LinkPreviewParser : ListProvider {

    /** The web addresses in [filter], in the order they appear. */
    override fun getAllROApps(filter: String): ArrayList<Any> {
        val links = ArrayList<Any>()
        val matcher = Patterns.WEB_URL.matcher(filter)
        while (matcher.find()) links.add(matcher.group())
        return links
    }

    /** Each link once, with http:// put before those written without a scheme. */
    override fun getRelevantUserList(fromId: List<Any>): ArrayList<Any> =
        fromId.map { link ->
            val text = link.toString()
            if (text.contains("://")) text else "http://$text"
        }.distinct().toCollection(ArrayList())
}
