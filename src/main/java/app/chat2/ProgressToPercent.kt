/*
 * A fraction f is emitted as 50 plus f times 40, truncated; for example, 0.5 gives 70.
 */
package app.chat2

import io.reactivex.subjects.PublishSubject

class ProgressToPercent(private val emitter: PublishSubject<Int>) : (Float) -> Unit {
    override fun invoke(it: Float) = emitter.onNext(50 + (it * 40).toInt())
}
