package rxops

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/** Shrunk name of RxJava 2's SingleFlatMapCompletable: maps the single's value to a completable and runs it. */
class MappedContactSingle<T>(
    private val source: SingleSource<T>,
    private val mapper: Function<in T, out Any>
) : Completable() {
    override fun subscribeActual(observer: CompletableObserver) {
        Single.wrap(source).flatMapCompletable { mapper.apply(it) as CompletableSource }.subscribe(observer)
    }
}
