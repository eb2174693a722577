/*
 * Opens DradeLorActivity, carrying over the current activity's entrance extra when it has one,
 * then finishes the detail activity.
 */
package sticker.detail

import android.content.Intent
import id.co.velrotro.app.page.sticker.packdetail.StickerDetailActivity
import id.co.velrotro.app.page.sticker.packlist.view.DradeLorActivity

/**
 * Navigates to the sticker pack list screen and finishes the current activity.
 */
class OpenPackListAction(
    private val activity: StickerDetailActivity
) : (() -> Unit) {

    override fun invoke() {
        val entrance = activity.entrance
        val intent = Intent(activity, DradeLorActivity::class.java)
        if (entrance != null) {
            intent.putExtra("entrance", entrance)
        }

        activity.startActivity(intent)
        // Finishing after starting removes the detail screen from the back stack.
        activity.finish()
    }
}
