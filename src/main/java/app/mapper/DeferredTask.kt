/*
 * Runs one deferred action chosen by kind. Kind 0 stores index as the current theme type. Any
 * other kind shows a sticker-added toast and removes index from the service's subscriptions.
 */
package app.mapper

import android.widget.Toast
import id.co.velrotro.app.R
import id.co.velrotro.app.service.StickerService
import io.reactivex.rxjava3.functions.Action

class DeferredTask(
    val index: Int,
    val kind: Int,
    val target: Any
) : Action {

    override fun run() {
        when (kind) {
            0 -> (target as ThemeOwner).preferences.currentThemeType = index
            else -> {
                // For any kind other than 0, target must be a StickerService; otherwise this cast
                // throws ClassCastException.
                val service = target as StickerService
                Toast.makeText(
                    service,
                    service.getString(R.string.Toast_StickerAdd),
                    Toast.LENGTH_SHORT
                ).show()
                service.subscriptions.remove(index)
            }
        }
    }
}
