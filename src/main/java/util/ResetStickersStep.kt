package util

import android.content.Intent
import id.co.velrotro.app.base.App
import id.co.velrotro.app.service.CopyDefaultStickerService
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.disposables.Disposables

/**
 * After the sticker files are deleted, starts CopyDefaultStickerService so the default packs are
 * copied back. [index] tells which call site created it.
 */
class ResetStickersStep(val index: Int) : CompletableSource {
    override fun subscribe(observer: CompletableObserver) {
        observer.onSubscribe(Disposables.empty())
        try {
            val context = App.instance!!
            context.startService(Intent(context, CopyDefaultStickerService::class.java))
            observer.onComplete()
        } catch (e: RuntimeException) {
            observer.onError(e)
        }
    }
}
