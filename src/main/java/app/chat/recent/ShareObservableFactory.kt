/*
 * Builds a new share pipeline on each invoke for the chosen channels. The post is shared with the
 * user's profile, the ids are collected, and further stages run over the channels before the
 * result is wrapped in a ShareObservable. Each stage takes the stage built before it as its
 * source.
 */
package app.chat.recent

import app.chat2.CollectIntoList
import app.chat2.ConsumerDelegate
import app.chat2.ConsumerWrapper
import app.chat2.DelegatingConsumer
import app.chat2.FailedMessagesHandler
import app.chat2.FailedUploadReporter
import app.chat2.ForwardMessagesLambda
import app.chat2.FilterListByIds
import app.chat2.FunctionAdapter2
import app.chat2.MessageIdsMapper
import app.chat2.SaveMessages
import app.chat2.SwitchFunctionAdapter
import app.chat2.SwitchMappingAdapter
import app.view.ViewSelectableForwardChannel
import app.mapper.TaggedConsumer
import app.operators.ContactsFlatMap
import app.operators.ContactsPipeline
import app.operators.SingleCreate
import app.post.SharePost
import app.streams.ShareObservable

/**
 * Builds the share chain for the selected channels from the current user's profile and
 * [ShareViewModel.shareDataUseCase], and wraps it in a [ShareObservable].
 */
class ShareObservableFactory(
    private val viewModel: ShareViewModel,
    private val postShare: SharePost
) : Function1<List<ViewSelectableForwardChannel>, ShareObservable> {
    override fun invoke(
        channels: List<ViewSelectableForwardChannel>
    ): ShareObservable {
        val helper = viewModel.shareDataUseCase
        // This list is new on each invoke and is given to CollectIntoList, FailedUploadReporter
        // and MessageIdsMapper, so all three work on the same list object.
        val ids = ArrayList<Int>()
        // The profile is read here, when invoke runs, and not later when the returned observable
        // is used.
        val shareData = helper.userRepository.getProfile()
        val chain = helper.chatRepository.sharePost(shareData, postShare)
        val target = CollectIntoList(ids)
        val consumer = ConsumerWrapper(1, target)
        val observable = ContactsPipeline(chain, consumer)
        val observable2 = ForwardMessagesLambda(helper, channels)
        val adapter = FunctionAdapter2(20, observable2)
        val finalObservable = SingleCreate(observable, adapter)

        // The second stage builds on finalObservable with the channel filter, then adds the
        // SaveMessages and FailedUploadReporter steps.
        val chain1 = FilterListByIds(helper, channels)
        val function = SwitchMappingAdapter(26, chain1)
        val source = SingleCreate(finalObservable, function)
        val processor = SaveMessages(helper)
        val consumer1 = DelegatingConsumer(1, processor)
        val pipeline = ContactsPipeline(source, consumer1)
        val pipeline1 = FailedUploadReporter(helper, channels, ids)
        val processor1 = ConsumerDelegate(6, pipeline1)
        val finalObservable1 = ContactsFlatMap(pipeline, processor1)

        // Receives the same channels and the same ids list as the earlier stages.
        val chain2 = MessageIdsMapper(helper, channels, ids)
        val counter = SwitchFunctionAdapter(1, chain2)
        val mapper = SingleCreate(finalObservable1, counter)
        
        val supplier = FailedMessagesHandler(helper)
        val finalConsumer = TaggedConsumer(8, supplier)
        val placeholder = ContactsPipeline(mapper, finalConsumer)
        // Only the last stage is wrapped; the earlier stages are reached through its chain of
        // sources.
        return ShareObservable(placeholder)
    }
}
