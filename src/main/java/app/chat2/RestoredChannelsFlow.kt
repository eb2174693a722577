/*
 * Builds the restore chain for restored channels. Each channel id is fetched through
 * MessageFetchMapper as a Flowable, progress goes to channelsSubject, the results are flattened
 * with FlattenList, and then success callbacks and a final Completable run in a fixed order.
 */
package app.chat2

import app.mapper.TaggedConsumer
import app.model.Channel
import app.model.Outcome
import java.util.concurrent.atomic.AtomicInteger
import io.reactivex.internal.operators.flowable.FlowableDoOnLifecycle
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.subjects.PublishSubject

class RestoredChannelsFlow(
    private val store: ChannelSyncer,
    private val channelsSubject: PublishSubject<Outcome>
) : (List<Channel>) -> Any {
    override fun invoke(restoredChannels: List<Channel>): Any {
        // The ids keep the order of restoredChannels, and a duplicate id is fetched twice.
        val channelIds = restoredChannels.map { it.channelId }
        // A new counter is made on each invoke and shared with UploadProgressLambda, so every
        // restore run starts its progress count at 0.
        val current = AtomicInteger(0)

        // UploadProgressLambda runs when the Flowable is subscribed, and the request and cancel
        // hooks do nothing.
        val progressIntent = FlowableDoOnLifecycle(
            dv.h_2.fromIterable(channelIds).g(RxFunctionAdapter(5, MessageFetchMapper(store))),
            ConsumerDelegate(5, UploadProgressLambda(channelsSubject, current, channelIds)),
            io.reactivex.internal.functions.Functions.EMPTY_LONG_CONSUMER,
            io.reactivex.internal.functions.Functions.EMPTY_ACTION
        )

        // The success callbacks run innermost first: ReadEventSender, then ChannelRestorer, then
        // RestoredChannelsHandler. RestoredChannelsCompleter then supplies the final Completable,
        // and an error skips all of them.
        return SingleFlatMapCompletable(
            SingleDoOnSuccess(
                SingleDoOnSuccess(
                    SingleDoOnSuccess(
                        rv.s_2(nv.v0_2(progressIntent), MapperAdapter(27, FlattenList.instance)),
                        TaggedConsumer(7, ReadEventSender(channelsSubject))
                    ),
                    ConsumerAdapter(
                        6, ChannelRestorer(
                            store, restoredChannels
                        )
                    )
                ),
                MapperAdapter(0, RestoredChannelsHandler(store, restoredChannels))
            ),
            MapperAdapter(6, RestoredChannelsCompleter(store, restoredChannels))
        )
    }
}
