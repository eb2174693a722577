/*
 * Checks that asPublisher turns a Kotlin Flow into an RxJava Flowable that passes on the values in
 * order, then either completion or the same exception the flow threw after emitting 1.
 */
package de

import de.AppUtils.Companion.asPublisher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Test

class AppUtilsTest {
    @Test
    fun flowReachesTheFlowableInOrderAndCompletes() {
        (flowOf(1, 2, 3).asPublisher() as io.reactivex.Flowable<Any?>).test().assertValues(1, 2, 3).assertComplete()
    }

    @Test
    fun flowFailureReachesTheFlowable() {
        val failure = IllegalStateException("no file")
        (flow<Int> { emit(1); throw failure }.asPublisher() as io.reactivex.Flowable<Any?>).test().assertValues(1).assertError(failure)
    }
}
