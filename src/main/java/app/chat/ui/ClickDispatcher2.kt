/*
 * One click listener serves three adapters: the type code decides how target is cast and which
 * callback receives the item at position. Position and type are fixed when the listener is built,
 * so a listener made earlier keeps reporting its old position if the row moves.
 */
package app.chat.ui

import android.view.View
import app.healthcard.HealthCardExpandableAdapter
import app.sticker3.Sticker
import id.co.velrotro.app.page.chat.view.MentionAdapter
import app.base.ItemClickListener
import sticker.detail.StickerPreviewAdapter

class ClickDispatcher2(val position: Int, val type: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        // type selects which adapter the clicked item belongs to
        when (type) {
            // Type 0 is the mention list: its click listener receives the MentionMember at
            // position.
            0 -> {
                val adapter = target as MentionAdapter
                val mentionContact = adapter.getItem(position)
                (adapter.clickListener as ItemClickListener<MentionAdapter.MentionMember>).onItemClick(mentionContact)
                return
            }
            // Type 1 is the health card list: the group id at position goes to its PDF callback.
            1 -> {
                val adapter = target as HealthCardExpandableAdapter
                val propertyId = adapter.getGroupId(position)
                adapter.onClickPDF.invoke(propertyId)
                return
            }
            else -> {
                val adapter = target as StickerPreviewAdapter
                val url = (adapter.getItem(position) as Sticker).url
                adapter.onPreviewClick.invoke(view, url)
                return
            }
        }
    }
}
