/*
 * Writes the pending request count into the description text, choosing the plural string for
 * counts above 1 and capping the shown number.
 */
package app.chatlist

import chatlist.ChatListFragment

import id.co.velrotro.app.R

internal class RequestCountLabelLambda(private val fragment: ChatListFragment) : Function1<Int, Unit> {
    override fun invoke(count: Int) {
        // Examples: 0 uses Btn_Request with "0", 1 uses Btn_Request with "1", and 150 uses
        // Btn_Requests with "99+".
        String.format(
            fragment.getString(
                if (count > 1) {
                    R.string.Btn_Requests
                } else {
                    R.string.Btn_Request
                }
            ),
            if (count > 99) "99+" else count.toString()
        ).let {
            fragment.binding.descriptionText.text = it
        }
    }
}
