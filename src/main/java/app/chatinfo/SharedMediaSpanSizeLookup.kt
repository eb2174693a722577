/*
 * Gives header, empty, error and loading rows of the shared media grid 4 spans and each media cell
 * 1, so in a four-span grid those rows fill a whole line.
 */
package app.chatinfo

import androidx.recyclerview.widget.GridLayoutManager
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.info.OfficialAccountChatInfoActivity

internal class SharedMediaSpanSizeLookup(private val activity: OfficialAccountChatInfoActivity) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return when(activity.sharedMediaAdapterLazy.value.getItemViewType(position)) {
            R.layout.item_shared_media_header,
            R.layout.item_shared_media_empty,
            R.layout.item_shared_media_error,
            R.layout.item_shared_media_abstract_loading -> 4
            else -> 1
        }
    }
}
