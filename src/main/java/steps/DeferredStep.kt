package steps

import id.co.velrotro.app.base.AppLifecycleCallback
import io.reactivex.CompletableSource
import java.util.concurrent.Callable

/** A cold-start step: sends the saved push token of the signed-in user to the server. */
class DeferredStep(private val kind: Int, private val owner: AppLifecycleCallback) : Callable<CompletableSource> {
    override fun call(): CompletableSource = owner.session.userRepository.syncToken()
}
