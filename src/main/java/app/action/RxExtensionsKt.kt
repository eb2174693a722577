package app.action

import id.co.velrotro.app.base.App
import app.base.BaseActivity
import app.base.BaseFragment
import app.base.BaseViewModel
import app.functions.SwitchFunction
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.internal.operators.completable.CompletableToSingle
import io.reactivex.internal.operators.single.SingleOnErrorReturn

/**
 * The disposable joins the app's session tracker rather than a screen's disposables.
 */
fun gv.c_2.addToAppComposite(app: App) {
    app.sessionTracker.add(this)
}

/**
 * Adds this disposable to the activity's disposables.
 */
fun gv.c_2.addToActivityComposite(activity: BaseActivity) {
    activity.disposables.add(this)
}

/**
 * Adds this disposable to the fragment's disposables.
 */
fun gv.c_2.addToFragmentComposite(fragment: BaseFragment) {
    fragment.disposables.add(this)
}

/**
 * Adds this disposable to the view model's disposables.
 */
fun gv.c_2.addToViewModelComposite(viewModel: BaseViewModel) {
    viewModel.disposables.add(this)
}

/** The call form of [addToActivityComposite]. */
@JvmName("addToActivityCompositeOf")
fun addToActivityComposite(disposable: gv.c_2, activity: BaseActivity) = disposable.addToActivityComposite(activity)

/** The call form of [addToViewModelComposite] that many callers use. */
@JvmName("addToViewModelCompositeOf")
fun addToViewModelComposite(disposable: gv.c_2, viewModel: BaseViewModel) = disposable.addToViewModelComposite(viewModel)

/** The call form of [addToAppComposite] that many callers use. */
@JvmName("addToAppCompositeOf")
fun addToAppComposite(disposable: gv.c_2, app: App) = disposable.addToAppComposite(app)

/** Maps the value to a [Result] and emits it no sooner than 600 ms after subscription. */
@Suppress("UNCHECKED_CAST")
fun dv.w_2<Any>.throttleLatest(): dv.w_2<Any?> {
    // Each value is wrapped as a successful Result so the selector can return it while the timer's
    // true is dropped.
    val mapped = rv.s_2(this, ActionMapper(0, ToResultFunction as (Any?) -> Any?))
    return Single.zip(
        SingleOnErrorReturn(mapped, SwitchFunction(26), null),
        Single.just(true)
            .delay(600L, TimeUnit.MILLISECONDS),
        OperatorBiFunction(ResultValueSelector as (Any?, Any?) -> Any?, 0)
    )
}

/** Emits the value of [source] once [delayTime] ms have also passed. */
@Suppress("UNCHECKED_CAST")
fun <T> delayEmission(
    source: dv.w_2<T>,
    delayTime: Long
): dv.w_2<T> = Single.zip(
    Single.just(true).delay(delayTime, TimeUnit.MILLISECONDS),
    source,
    FlowableBiFunction(SelectSecondAlt as (Any?, Any?) -> Any?, 0)
) as dv.w_2<T>

/**
 * Uses the same 600 ms as throttleLatest.
 */
fun dv.w_2<Any>.delayEmission(): dv.w_2<Any> = delayEmission(this, 600L)

/** [delayEmission] with its default 600 ms (the shrunk build's `delayEmission$default`). */
@JvmName("delayEmissionDefaultOf")
fun <T> delayEmissionDefault(source: dv.w_2<T>): dv.w_2<T> = delayEmission(source, 600L)

fun <T> dv.w_2<T>.delayEmissionDefault(): dv.w_2<T> = delayEmission(this, 600L)

/** Emits the value of this single once [delayTime] ms have also passed. */
@Suppress("UNCHECKED_CAST")
fun <T> dv.w_2<T>.delayWithTimer(delayTime: Long): dv.w_2<T> = Single.zip(
    Single.just(true).delay(delayTime, TimeUnit.MILLISECONDS),
    this,
    TypedBiFunction(SelectFirstSecond as (Any?, Any?) -> Any?, 0)
) as dv.w_2<T>

fun dv.b_2.toDebouncedLiveData(): mv.j_2<Any?> {
    // Shares the 600 ms delay used by delayEmission and throttleLatest.
    val delayed = CompletableToSingle<Any?>(this, ValueSupplier(0), null).delayWithTimer(600L)
    return mv.j_2(delayed)
}

/**
 * The window is 1000 ms.
 */
fun Observable<Any>.debounceOneSecond(): Observable<Any> =
    this.throttleFirst(1000L, TimeUnit.MILLISECONDS)

/** Adds an RxJava 3 disposable to the view model's disposables. */
fun io.reactivex.rxjava3.disposables.Disposable.addToViewModelComposite(viewModel: BaseViewModel) {
    viewModel.disposables.add(io.reactivex.disposables.Disposables.fromAction(this::dispose))
}
