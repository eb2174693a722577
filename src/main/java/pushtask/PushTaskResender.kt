/*
 * When a subscriber arrives, builds an Rx chain from the worker's PushTaskUseCase. It combines the
 * auth token request and a deferred syncAll, maps the result through UserIdMapper, and pairs it
 * with the fetched push tasks via PushTaskPairing. The pairs are flattened with
 * MessageListAggregator and handled by UserPairMapper. Success reaches the emitter through
 * IndexedRunnable and errors through ErrorForwarder.
 */
package pushtask

import app.action.FlowableBiFunction
import app.action.addToAppComposite
import app.base.IndexedRunnable
import consumers.IndexedConsumer
import dv.w_2
import io.reactivex.SingleOnSubscribe
import app.healthcard.LambdaAdapter
import id.co.velrotro.app.base.App
import id.co.velrotro.app.worker.ResentClickedPushTaskIdWorker
import io.reactivex.internal.operators.single.SingleCreate
import rv.s_2
import app.chat2.FunctionAdapter2
import app.chat2.MappingFunction
import app.chat2.MessageListAggregator
import app.chat2.PushTaskPairing
import app.chat2.PushTaskUseCase
import app.chat2.UserIdMapper
import app.chat2.UserPairMapper
import io.reactivex.internal.operators.single.SingleFlatMapPublisher
import io.reactivex.internal.operators.single.SingleDefer

class PushTaskResender(val worker: Any?) : SingleOnSubscribe, c30.p_2.b_2 {
    override fun c(emitter: SingleCreate.a_3) {
        // Both casts are unchecked. worker must be a ResentClickedPushTaskIdWorker and lazyService
        // must hold a PushTaskUseCase, or a ClassCastException is thrown inside the subscribe
        // call.
        val resentWorker = worker as ResentClickedPushTaskIdWorker
        val useCase = resentWorker.lazyService.value as PushTaskUseCase
        val st = useCase.systemRepository.fetchAuthToken()
        // Wrapped in a Callable for SingleDefer, so syncAll runs only when the deferred single is
        // subscribed, not while the chain is being built.
        val task = java.util.concurrent.Callable { useCase.userRepository.syncAll() }
        val consumerAdapter = SingleDefer(task)
        val disp = st.e(consumerAdapter)
        val mapperAdapter = FunctionAdapter2(11, UserIdMapper)
        val flowedPair = s_2(disp, mapperAdapter)
        val rx = w_2.o(
            flowedPair,
            useCase.pushTaskRepository.fetch(),
            FlowableBiFunction(PushTaskPairing, 4)
        )
        val mapped = MappingFunction(29, MessageListAggregator)
        val mapped2 = SingleFlatMapPublisher(rx, mapped)
        val userPair = UserPairMapper(useCase)
        val adapter = LambdaAdapter(0, userPair)
        val sw = mapped2.h(adapter)
        val onSuccess = IndexedRunnable(16, emitter)
        val wrapper = ResentClickedPushTaskIdWorker.ErrorForwarder(emitter)
        val consumer = IndexedConsumer(22, wrapper)
        val errHandler = sw.m(onSuccess, consumer)
        // App.instance!! throws if no application instance is set. The disposable lives in the
        // App's composite, so the worker does not hold it.
        errHandler.addToAppComposite(App.instance!!)
    }
}
