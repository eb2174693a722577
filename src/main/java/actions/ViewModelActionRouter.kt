package actions

import app.model.RestoreProgress
import app.restore.RestoreViewModel
import io.reactivex.Completable
import io.reactivex.CompletableSource
import java.util.concurrent.Callable

/** The last step of a view model's stream, by [kind]. */
class ViewModelActionRouter(private val kind: Int, private val target: Any) : Callable<CompletableSource> {
    override fun call(): CompletableSource = when (kind) {
        // The restore is through: the bar shows it full.
        2 -> Completable.fromAction { (target as RestoreViewModel).progressLiveData.postValue(RestoreProgress(100)) }
        else -> throw IllegalArgumentException("no view model action of kind $kind")
    }
}
