/*
 * Closes the fragment's shared popup window when the bound view is clicked, whatever that view is.
 */
package app.chatlist

import chatlist.ChatListFragment

import android.view.View

internal class DismissPopupClickLambda(private val fragment: ChatListFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.popupWindow.dismiss()
    }
}
