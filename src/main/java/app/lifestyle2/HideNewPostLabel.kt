/*
 * Ignores the event value and calls show on the fragment's new-post text view.
 */
package app.lifestyle2

import app.action.show

internal class HideNewPostLabel(
    private val fragment: LifestyleFragment
) : (Any) -> Unit {
    override fun invoke(event: Any) {
        fragment.binding.textNewPost.show()
    }
}
