/*
 * Bundles several callback roles into one class, with target holding whatever each role needs: a
 * Single source, a Completable source, a Play services failure listener, an activity result
 * callback and an RxJava function. Each role casts target to its own type, so the caller must pair
 * the role with a matching target; a mismatch fails with ClassCastException once the callback
 * runs. kind matters only for the Single source, where 0 deletes a file at a path and any other
 * value loads the stored current user.
 */
package app.mapper

import android.net.Uri
import id.co.velrotro.app.extension.fromJson
import id.co.velrotro.app.worker.ContinuousRetryMessageWorker
import id.co.velrotro.domain.model.exception.NoFailedMessagesException
import id.co.velrotro.domain.model.exception.NoNetworkException
import app.model.User
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking
import java.io.File
import java.net.InetAddress
import io.reactivex.CompletableOnSubscribe
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Function

class LambdaAdapter(
    val kind: Int,
    val target: Any
) : SingleOnSubscribe<Any>,
    CompletableOnSubscribe,
    com.google.android.gms.tasks.OnFailureListener,
    androidx.activity.result.ActivityResultCallback<Any>,
    Function<Any, Any> {

    override fun subscribe(emitter: io.reactivex.SingleEmitter<Any>) {
        when (kind) {
            // Deletes the file at the captured path, if it exists.
            0 -> {
                val file = File(target as String)
                if (file.exists()) {
                    emitter.onSuccess(file.delete())
                } else {
                    emitter.onSuccess(false)
                }
            }
            else -> {
                // Any kind other than 0 expects a UserRepositoryImpl; the stored JSON for the
                // current user is parsed into User, and a parse exception is emitted through
                // onError.
                val repository = target as UserRepositoryImpl
                runCatching { User::class.java.fromJson(repository.localData.me) }
                    .onSuccess { emitter.onSuccess(it!!) }
                    .onFailure { emitter.onError(it) }
            }
        }
    }

    // Resolves the API host to tell whether the network is available.
    override fun subscribe(emitter: io.reactivex.CompletableEmitter) {
        // Any exception from parsing the address or resolving the host, such as an unknown host,
        // is reported as NoNetworkException instead of the original error.
        runCatching { InetAddress.getByName(Uri.parse("https://api.messenger.example/").host).toString() }
            .onSuccess { address ->
                if (address.isNotEmpty()) {
                    emitter.onComplete()
                } else {
                    emitter.onError(NoNetworkException())
                }
            }
            .onFailure { emitter.onError(NoNetworkException()) }
    }

    override fun onActivityResult(accepted: Any) {
        val target = (target as ProducerScope<Boolean>)
        // The result counts as granted only if every entry is true, so a single denied permission
        // gives false; an empty result map gives true.
        val allGranted = (accepted as Map<String, Boolean>).entries.all { it.value }
        g50.a_2.a.a("allGranted:$allGranted")
        // The result is sent exactly once, blocking until the channel accepts it, and the channel
        // is then closed so the collecting flow ends.
        target.trySendBlocking(allGranted)
        target.close()
    }

    override fun apply(t: Any): Any {
        val target = (target as ContinuousRetryMessageWorker)
        val third = t as Throwable
        // NoFailedMessagesException and every other error each return the value of a different
        // static factory; both paths first log under the same "retry-wm" tag.
        return when (third) {
            is NoFailedMessagesException -> {
                g50.a_2.a.l("retry-wm")
                g50.a_2.a.a("no more failed messages.")
                androidx.work.c_2.a_2.c_3()
            }
            else -> {
                g50.a_2.a.l("retry-wm")
                g50.a_2.a.j("work(${target.id}) retry failed")
                androidx.work.c_2.a_2.b_2()
            }
        }
    }

    /**
     * Forwards a Play services task failure to the captured Single emitter as its error.
     */
    override fun onFailure(e: Exception) {
        (target as io.reactivex.SingleEmitter<*>).onError(e)
    }
}
