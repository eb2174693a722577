package delegates

import id.co.velrotro.app.base.AppLifecycleCallback
import io.reactivex.CompletableSource
import java.util.concurrent.Callable

/** A cold-start step: observes the account on the remote config server. */
class DelegatingCallable(private val kind: Int, private val owner: AppLifecycleCallback) : Callable<CompletableSource> {
    override fun call(): CompletableSource = owner.notificationRepository.observeAccount()
}
