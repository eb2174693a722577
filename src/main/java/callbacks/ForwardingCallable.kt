package callbacks

import id.co.velrotro.app.base.AppLifecycleCallback
import io.reactivex.CompletableSource
import java.util.concurrent.Callable

/** A cold-start step: clears the upload progress and results a former run left behind. */
class ForwardingCallable(private val kind: Int, private val owner: AppLifecycleCallback) : Callable<CompletableSource> {
    override fun call(): CompletableSource = owner.mainRepository.clearAllCaches()
}
