/*
 * Sets the toolbar title from a nullable string, passing null through unchanged.
 */
package app.preview.media

import id.co.velrotro.app.page.preview.v2.PreviewMediaMessageActivity

class TitleUpdater(private val activity: PreviewMediaMessageActivity) : (Any?) -> Unit {
    override fun invoke(s: Any?) {
        activity.binding.toolbar.title = (s as String?)
    }
}
