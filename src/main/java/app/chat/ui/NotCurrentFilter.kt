/*
 * Passes only strings that differ from the activity's searchKeyword at the moment of the call.
 */
package app.chat.ui

import id.co.velrotro.app.page.chat.view.ChatActivity
import kotlin.jvm.internal.Lambda

class NotCurrentFilter(val activity: ChatActivity) : Lambda<Boolean>(1), (String) -> Boolean {
    override fun invoke(it: String): Boolean = it != activity.searchKeyword
}
