/*
 * Shows, for one message in a channel, the users who have read it and the users it was delivered
 * to, in two lists. The view binding is built lazily by hand, and onCreate first reads it to set
 * the content view, then attaches one injected adapter to each list. When a message id was passed
 * in, two Rx chains query records from the view model's use case, map and sort them, and hand each
 * result to a lambda built around the view model. The view model's mutableRead and mutableUnread
 * LiveData are observed to fill the adapters and toggle the empty dashes. On destroy, both
 * adapters' disposables are released.
 */
package id.co.velrotro.app.page.readrecord

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.action.addToActivityComposite
import app.action.setVisibleOrGone
import app.base.BaseActivity
import app.base.BaseViewModel
import app.binding.ActivityReadRecordBinding
import app.chat2.ChannelUpdater
import app.chat2.FirstMessageOrThrow
import app.chat2.FunctionAdapter2
import app.chat2.MappingFunctionAdapter
import app.chat2.MessageLookupMapper
import app.chat2.RequireMessage
import app.chat2.RxFunctionAdapter
import app.chat2.SortedIterableLambda
import app.chat2.SortedListMapper
import app.chat2.SwitchMappingAdapter
import app.lifestyle.detail.FunctionAdapter
import app.readrecord.LogErrorFilterLambda
import app.readrecord.LogErrorLambda
import app.readrecord.ReadRecordAdapter
import app.readrecord.ReadRecordViewModel
import app.readrecord.RecordsLoadedLambda
import app.readrecord.UnreadRecordsLoadedLambda
import io.reactivex.rxkotlin.subscribeBy
import id.co.velrotro.app.R
import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import io.reactivex.internal.operators.flowable.FlowableMap
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import io.reactivex.internal.operators.single.SingleFlatMapPublisher
import rv.s_2
import app.model.Message2
import app.model.ReadRecordV2WithContact
import org.reactivestreams.Publisher

class ReadRecordActivity : BaseActivity() {

  private val viewModel: ReadRecordViewModel by viewModel()

  override fun getMainViewModel(): BaseViewModel = viewModel

  /**
   * Falls back to -1 when the extra is absent, and that value is passed to queryRecords unchanged.
   */
  private val channelId by lazy { intent.getIntExtra("key_channel_id", -1) }
  /**
   * Null when the extra is absent, in which case no records are queried at all.
   */
  private val clientMessageId by lazy { intent.getStringExtra("key_client_message_id") }

  private val readAdapter: ReadRecordAdapter by inject()
  private val deliveredAdapter: ReadRecordAdapter by inject()

  /**
   * Inflates without a parent and finds the five child views in a fixed order, stopping at the
   * first one missing. For example, if recyclerDelivered is found but recyclerRecord is not,
   * missingId already holds recyclerRecord, so the exception names that view's resource.
   */
  private val binding: ActivityReadRecordBinding by lazy {
    val root = layoutInflater.inflate(R.layout.activity_read_record, null, false)
    // Id of the view looked up last, reported if that view is missing
    var missingId = R.id.recyclerDelivered
    val recyclerDelivered = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recyclerDelivered)
    if (recyclerDelivered != null) {
      missingId = R.id.recyclerRecord
      val recyclerRecord = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recyclerRecord)
      if (recyclerRecord != null) {
        missingId = R.id.textDeliveredEmptyDash
        val textDeliveredEmptyDash = ViewBindings.findChildViewById<TextView>(root, R.id.textDeliveredEmptyDash)
        if (textDeliveredEmptyDash != null) {
          missingId = R.id.textReadEmptyDash
          val textReadEmptyDash = ViewBindings.findChildViewById<TextView>(root, R.id.textReadEmptyDash)
          if (textReadEmptyDash != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(root, R.id.toolbar)
            if (toolbar != null) {
              // The cast requires the layout's root to be a LinearLayout, otherwise it throws a
              // ClassCastException.
              return@lazy ActivityReadRecordBinding(
                root as LinearLayout,
                recyclerDelivered,
                recyclerRecord,
                textDeliveredEmptyDash,
                textReadEmptyDash,
                toolbar
              )
            }
          }
        }
      }
    }
    val resourceName = root.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This first access to the lazy binding is what inflates the layout, so it must come before
    // any use of binding's views.
    setContentView(binding.root)
    binding.toolbar.setNavigationOnClickListener { finish() }

    binding.recyclerRecord.layoutManager = LinearLayoutManager(this)
    binding.recyclerRecord.setAdapter(readAdapter)
    // A tapped row opens the contact screen for the id the adapter reports; the delivered list
    // below does the same.
    readAdapter.onRecordClicked = { id ->
      ContactInfoV2Activity.IntentLauncher.startWithUserId(this, id)
    }
    binding.recyclerDelivered.layoutManager = LinearLayoutManager(this)
    binding.recyclerDelivered.setAdapter(deliveredAdapter)
    deliveredAdapter.onRecordClicked = { id ->
      ContactInfoV2Activity.IntentLauncher.startWithUserId(this, id)
    }

    clientMessageId?.let { messageId ->
      // Both record lists are loaded from the same source and kept alive until the activity is destroyed
      val readSync = viewModel.readRecordUseCase
      val records = readSync.dataSource.queryRecords(channelId, messageId)
      // Read chain: each emitted query result is reduced by FirstMessageOrThrow, then switched to
      // the publisher that ChannelUpdater builds for that message.
      val firstMapped = records.map(FirstMessageOrThrow.instance)
      val switched = firstMapped.flatMapPublisher { ChannelUpdater(readSync, channelId)(it) as Publisher<List<ReadRecordV2WithContact>> }
      // Each emitted list is passed through SortedListMapper before it reaches
      // RecordsLoadedLambda.
      val mapped = switched.map(SortedListMapper)
      mapped.subscribeBy(onError = LogErrorLambda, onNext = RecordsLoadedLambda(viewModel))
        .addToActivityComposite(this)

      val otherSync = viewModel.readRecordUseCase
      val otherRecords = otherSync.dataSource.queryRecords(channelId, messageId)
      // Delivered chain: the same query runs a second time, but through RequireMessage,
      // MessageLookupMapper and SortedIterableLambda instead.
      val requiredMapped = otherRecords.map { RequireMessage(it) as Message2 }
      val lookedUp = requiredMapped.flatMapPublisher { MessageLookupMapper(otherSync, channelId)(it) as Publisher<List<ReadRecordV2WithContact>> }
      // toList copies the sorted iterable into a list for UnreadRecordsLoadedLambda.
      val sorted = lookedUp.map { SortedIterableLambda(it).toList() }
      // Errors here go to LogErrorFilterLambda rather than LogErrorLambda.
      sorted.subscribeBy(onError = LogErrorFilterLambda, onNext = UnreadRecordsLoadedLambda(viewModel))
        .addToActivityComposite(this)
    }

    viewModel.mutableRead.observe(this, Observer {
      readAdapter.submitList(it)
      // The dash is shown only for an empty list; for example, a list of three records hides it.
      binding.textReadEmptyDash.setVisibleOrGone(it.isEmpty())
    })

    viewModel.mutableUnread.observe(this, Observer {
      deliveredAdapter.submitList(it)
      binding.textDeliveredEmptyDash.setVisibleOrGone(it.isEmpty())
    })
  }

  override fun onDestroy() {
    // The adapters' disposables and the loading subscriptions above end with the activity.
    readAdapter.compositeDisposable.dispose()
    deliveredAdapter.compositeDisposable.dispose()
    super.onDestroy()
  }

  companion object {
    const val DEFAULT_POSITION = 0
  }
}
