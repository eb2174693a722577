/*
 * Flags group rows found in channels as selected, then keeps those whose name contains the query,
 * ignoring case.
 */
package app.selrolin

import app.view.ViewSelectableForwardChannel
import java.util.Locale

class SearchFilter2(val query: String, val channels: List<ViewSelectableForwardChannel>) : Function1<List<ViewSelectableForwardChannel>, List<ViewSelectableForwardChannel>> {
    override fun invoke(result: List<ViewSelectableForwardChannel>): List<ViewSelectableForwardChannel> {
        // Each result row needs a non-null group; rows are flagged before filtering, so dropped
        // rows stay flagged.
        for (m in result) {
            channels.find { it.recentChannel != null && m.group!!.channelId == it.recentChannel!!.channelId }
                    ?.let { m.isSelected = true }
            channels.find { it.group != null && m.group!!.channelId == it.group!!.channelId }
                    ?.let {
                        m.isSelected = true
                    }
        }


        if (query.isNotEmpty()) {
            // Lowercasing both sides means the query "Dev" keeps a group named "mobile devs".
            return result.filter { it.group!!.name.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault())) }
        }

        return result
    }
}
