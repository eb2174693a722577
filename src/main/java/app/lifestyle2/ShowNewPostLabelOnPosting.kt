/*
 * Shows the new-post label only while the fragment is in list layout; the sending value itself is
 * never checked.
 */
package app.lifestyle2

import app.action.show
import app.layout.LayoutModeList

internal class ShowNewPostLabelOnPosting(
    private val fragment: LifestyleFragment
) : (Boolean) -> Unit {
    override fun invoke(sending: Boolean) {
        if (fragment.uiMode is LayoutModeList) {
            fragment.binding.textNewPost.show()
        }
    }
}
