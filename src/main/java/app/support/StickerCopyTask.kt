/*
 * An Rx Action whose id chooses its work. Ids 0 and 2 do nothing, id 1 passes a birthday message
 * to g50.a_2.a.g, and any other id starts the default sticker copy.
 */
package app.support

import android.content.Intent
import io.reactivex.functions.Action
import id.co.velrotro.app.base.App
import id.co.velrotro.app.service.CopyDefaultStickerService

class StickerCopyTask(val id: Int) : Action {
    override fun run() {
        when (id) {
            0 -> { /* no-op */ }
            1 -> g50.a_2.a.g("birthday uploaded")
            2 -> return
            else -> saveStickerDefaultOnDatabase()
        }
    }

    private fun saveStickerDefaultOnDatabase() {
        // Throws NullPointerException if the App instance is not set yet.
        val context = App.instance!!
        val defaultStickerIntent = Intent(context, CopyDefaultStickerService::class.java)
        context.startService(defaultStickerIntent)
    }
}
