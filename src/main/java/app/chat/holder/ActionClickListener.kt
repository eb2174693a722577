/*
 * Click listener that runs the given action on every click, whatever _type holds.
 */
package app.chat.holder

import android.view.View

class ActionClickListener(
    private val _type: Int,
    private val action: () -> Unit
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (_type) {
            0 -> action()
            else -> action()
        }
    }
}
