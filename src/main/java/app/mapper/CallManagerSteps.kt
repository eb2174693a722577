package app.mapper

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import id.co.velrotro.app.base.App
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.File

// The small steps of CallManager's streams. [index] tells which call site made an adapter.

/** Puts [text] on the clipboard (run on the main thread). */
internal class TextAction(private val text: String) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        val clipboard = App.instance!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
        emitter.onComplete()
    }
}

/** Kind 0: the device's maker and model; kind 1: whether a user is signed in. */
internal class IndexedCallable(private val owner: CallManager, private val kind: Int) : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        when (kind) {
            0 -> emitter.onSuccess("${Build.MANUFACTURER} ${Build.MODEL}")
            else -> emitter.onSuccess(owner.userRepository.isLoggedIn())
        }
    }
}

/** Kind 1: completes once a network is connected (the wait of [CallManager.refreshToken]). */
internal class IndexedAction(private val kind: Int, private val owner: CallManager) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        emitter.setDisposable(owner.refreshToken().subscribe({ emitter.onComplete() }, { emitter.tryOnError(it) }))
    }
}

internal class IndexedTransform<T : Any, R : Any>(val index: Int, private val block: (T) -> R) : io.reactivex.functions.Function<T, R> {
    override fun apply(t: T): R = block(t)
}

internal class IndexedFunction<T : Any, R : Any>(val index: Int, private val block: (T) -> R) : io.reactivex.functions.Function<T, R> {
    override fun apply(t: T): R = block(t)
}

internal class IndexedPredicate<T : Any>(val index: Int, private val block: (T) -> Boolean) : io.reactivex.functions.Predicate<T> {
    override fun test(t: T): Boolean = block(t)
}

/** Any answer of the portal means it is reachable. */
internal object UrlCheckMapper : (okhttp3.ResponseBody) -> Boolean {
    override fun invoke(body: okhttp3.ResponseBody): Boolean {
        body.close()
        return true
    }
}

/** Deletes the file at a path (a media file that an edited copy replaced); false when nothing was deleted. */
internal object PathMapper : (String) -> Boolean {
    override fun invoke(path: String): Boolean = File(path).delete()
}

/** Lets through the states in which a network is connected. */
internal object AppEventFilter : (a8.a_2) -> Boolean {
    override fun invoke(state: a8.a_2): Boolean = state.e
}

internal object AppEventMapper : (a8.a_2) -> Boolean {
    override fun invoke(state: a8.a_2): Boolean = state.e
}

/** A network state as whether a network is connected. */
internal object ConnectivityMapper : (a8.a_2) -> Boolean {
    override fun invoke(state: a8.a_2): Boolean = state.e
}
