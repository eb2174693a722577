package util

import android.content.Intent
import id.co.velrotro.app.base.App
import id.co.velrotro.app.service.CopyDefaultStickerService
import io.reactivex.functions.Action

/**
 * Once the sticker files are deleted, starts CopyDefaultStickerService so the default packs are
 * copied back (run as the deletion's finally step). [index] tells which call site created it.
 */
class ResetStickersStep(val index: Int) : Action {
    override fun run() {
        val context = App.instance!!
        context.startService(Intent(context, CopyDefaultStickerService::class.java))
    }
}
