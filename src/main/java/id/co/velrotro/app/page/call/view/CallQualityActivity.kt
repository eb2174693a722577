/*
 * Collects feedback after a call through a rating, a typed note, and three buttons that call
 * again, dismiss or report. The channel and call IDs arrive as intent extras, first in onCreate
 * and again in onNewIntent. They are copied into the view model before any listener uses them.
 * Each UI stream is debounced, and each subscription is passed along with disposables, which
 * onDestroy disposes.
 */
package id.co.velrotro.app.page.call.view

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.action.debounceOneSecond
import app.binding.RatingBinding
import app.call.CallFeedbackViewModel
import app.call.ui.PhoneNumberObserver
import app.call.ui.QualityNoteChangeListener
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.R
import id.co.velrotro.app.service.call.LiveKitService
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.CompositeDisposable

class CallQualityActivity : AppCompatActivity() {

    val viewModel: CallFeedbackViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ao.ViewModelResolver.getViewModel(this, CallFeedbackViewModel::class, null)
    }
    private val disposables = CompositeDisposable()
    /**
     * The first access inflates the layout and makes it the content view. That happens at the
     * first use of binding in onCreate, after the window flags are set. The binding gets this
     * activity as lifecycle owner so its LiveData expressions update.
     */
    val binding by lazy {
        val ratingBinding = DataBindingUtil.setContentView<RatingBinding>(this, R.layout.activity_call_quality)
        ratingBinding.lifecycleOwner = this
        ratingBinding.viewModel = viewModel
        ratingBinding
    }

    /**
     * Keeps -1 when the intent carries no channel ID, because that is the getIntExtra default
     * below.
     */
    private var channelId: Int = -1
    private lateinit var callId: String

    companion object {
        fun start(channelId: Int, context: LiveKitService, callId: String) {
            Intent(context, CallQualityActivity::class.java).apply {
                putExtra("key_channel_id", channelId)
                putExtra("key_call_id", callId)
                // NEW_TASK is needed because the context is a service rather than an activity.
                // CLEAR_TOP removes any activities stacked above an existing instance of this
                // screen.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }.let(context::startActivity)
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        intent.also {
            channelId = it.getIntExtra("key_channel_id", -1)
            // The call ID is required. A missing extra throws here, before any listener is set.
            callId = it.getStringExtra("key_call_id")!!
            viewModel.channelId = channelId
        }

        // The rating is truncated to Int, so 3.5 stars is sent as 3, together with the current
        // callId.
        binding.rating
            .setOnRatingChangeListener { value ->
                viewModel.setCallQuality(callId, value.toInt())
            }

        // The note is passed on only after 300 ms without a change. Typing a quick word therefore
        // reaches QualityNoteChangeListener once, not once per keystroke.
        c2_2.g(
            bj.b_2.b(binding.note)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(fv.a_2.a())
                .subscribe(QualityNoteChangeListener(this)),
            disposables
        )

        c2_2.g(
            aj.a_2.a(binding.call)
                .debounceOneSecond()
                .observeOn(fv.a_2.a())
                .subscribe { onClickCall() },
            disposables
        )

        c2_2.g(
            aj.a_2.a(binding.cancel)
                .debounceOneSecond()
                .observeOn(fv.a_2.a())
                .subscribe { onAlamakClick() },
            disposables
        )

        c2_2.g(
            aj.a_2.a(binding.message)
                .debounceOneSecond()
                .observeOn(fv.a_2.a())
                .subscribe { onReportClick() },
            disposables
        )

        viewModel.phoneNumber.observe(this, PhoneNumberObserver(this))
    }

    private fun onClickCall() {
        viewModel.startCall(channelId)
    }

    /**
     * Feedback is saved before the screen closes.
     */
    private fun onAlamakClick() {
        viewModel.saveFeedback()
        finish()
    }

    /**
     * The phone call is started with this activity before it finishes.
     */
    private fun onReportClick() {
        viewModel.makePhoneCall(this)
        finish()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Reads both extras again from the new intent, so later rating and call actions use the latest
     * call.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        intent?.also {
            channelId = it.getIntExtra("key_channel_id", -1)
            callId = it.getStringExtra("key_call_id")!!
            viewModel.channelId = channelId
        }
    }
}
