/*
 * Switches the sticker pager to the pack with a given id. It records that id as selected in the
 * view model, moves the pager to the pack's page, and rebinds that page's fragment to its channel
 * and pack.
 */
package app.chat.ui

import id.co.velrotro.app.page.chat.view.ChatActivity
import kotlin.jvm.internal.Lambda

class StickerPackSelector(private val activity: ChatActivity) : Lambda<Unit>(1), Function1<Int?, Unit> {
    override fun invoke(integer: Int?) {
        val binding = activity.binding
        val adapter = binding.pager.adapter as StickerPagerAdapter
        val infos = adapter.getStickerPackInfos()
        // An id that matches no pack, including null, leaves everything unchanged, so the later
        // non-null assertion only runs after a match.
        val index = infos.indexOfFirst { it.id == integer }
        if (index != -1) {
            activity.mainViewModel.selectedStickerPackId.set(integer!!)
            binding.pager.currentItem = index
            // fragmentsByIndex holds only pages the adapter has already built, so a page not yet
            // created is skipped.
            val fragment = adapter.fragmentsByIndex[index]
            if (fragment != null) {
                val args = fragment.arguments
                // Only rebind when the fragment was created with both ids
                val matchedArgs = args?.takeIf { it.containsKey("package_id") && it.containsKey("channel_id") }
                if (matchedArgs != null) {
                    fragment.bindStickerPackage(matchedArgs.getInt("channel_id"), matchedArgs.getInt("package_id"))
                }
            }
        }
    }
}
