/*
 * Shows the outcome of a scan as a list, with a toolbar title chosen by the kind of result.
 * onCreate reads the "key_result" extra and splits it on "{?}". It passes every part, along with
 * the security repository's public key map, to a ResultCallable that runs on the io scheduler. The
 * callable's output reaches ListConsumer on the main thread, and errors go to ErrorLogHandler. The
 * view model's results LiveData is observed separately through ScanResultListHandler.
 */
package id.co.velrotro.app.page.main.scan

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.base.BaseViewModel
import binding.ActivityHealthCardScanResultBinding
import callables.ResultCallable
import di.ComponentScopes
import app.koin2.get
import app.action.addToViewModelComposite
import app.action.show
import id.co.velrotro.app.R
import io.reactivex.android.schedulers.AndroidSchedulers as MainSchedulers
import scan.ErrorLogHandler
import scan.ListConsumer
import scan.ScanResultAdapter
import scan.ScanResultListHandler
import scan.SecurityViewModel
import schedulers.SchedulerProvider
import io.reactivex.internal.operators.single.SingleFromCallable as CallableSingle
import viewmodel.ViewModelResolver
import views.ViewFinder

class Sid9ScanResultActivity : BaseActivity() {

    /**
     * Resolved on first access and then cached; SYNCHRONIZED lets only one thread create it.
     */
    private val viewModel: SecurityViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelResolver.getViewModel(this, SecurityViewModel::class, null)
    }
    /**
     * Taken from the component scope tied to this activity, then set on the RecyclerView in
     * onCreate.
     */
    val adapter: ScanResultAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ComponentScopes.scopeOf(this).get(null, ScanResultAdapter::class, null)
    }
    /**
     * The launching intent must carry "key_result"; if it is absent, the !! throws on first access
     * in onCreate.
     */
    private val resultExtra: String by lazy { intent.getStringExtra("key_result")!! }

    // Inflates the layout and binds its views, failing on the first one that is missing
    private val binding: ActivityHealthCardScanResultBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_health_card_scan_result, null, false)
        // Before each lookup, missingId is set to the id about to be looked up. When a lookup
        // returns null, missingId names exactly that view for the exception below.
        var missingId = R.id.recyclerHealthCard
        val recyclerHealthCard = ViewFinder.findChildViewById(view, R.id.recyclerHealthCard) as RecyclerView?
        if (recyclerHealthCard != null) {
            missingId = R.id.textDescription
            val textDescription = ViewFinder.findChildViewById(view, R.id.textDescription) as TextView?
            if (textDescription != null) {
                missingId = R.id.toolbar
                val toolbar = ViewFinder.findChildViewById(view, R.id.toolbar) as Toolbar?
                if (toolbar != null) {
                    // The inflated root must be a LinearLayout, otherwise this cast throws
                    // ClassCastException.
                    return@lazy ActivityHealthCardScanResultBinding(
                        view as LinearLayout,
                        recyclerHealthCard,
                        textDescription,
                        toolbar
                    )
                }
            }
        }
        // Reached only when a lookup returned null. The resource name makes the crash message
        // point at the layout entry.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    public override fun getMainViewModel() = mainViewModel

    /**
     * The JvmName keeps this property's getter from clashing on the JVM with the getMainViewModel
     * override above.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: BaseViewModel
        get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first read of binding happens here, so a missing view fails during onCreate, before
        // any listener is attached.
        setContentView(binding.rootView)

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        binding.recyclerHealthCard.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerHealthCard.adapter = adapter

        // Observation is bound to this activity's lifecycle, so ScanResultListHandler receives
        // updates only while the activity is active.
        viewModel.results.observe(this, ScanResultListHandler(this))

        // split always returns at least one element, so first() cannot fail. For example,
        // "0004{?}x{?}y" gives ["0004", "x", "y"] and type "0004"; a string with no "{?}" gives a
        // one-element list holding the whole string.
        val parts = resultExtra.split("{?}")
        val type = parts.first()

        // "0003" uses the string-resource title and also reveals the description text; "0004" and
        // any other value only change the title.
        when (type) {
            "0003" -> {
                binding.toolbar.setTitle(R.string.Title_DigitalHealthCode)
                binding.textDescription.show()
            }
            "0004" -> {
                binding.toolbar.setTitle("Certificate")
            }
            else -> {
                binding.toolbar.setTitle("Result")
            }
        }

        // The key map is read on the main thread before the background work starts, and the
        // callable captures that snapshot.
        val cardMap = viewModel.securityRepository.getPublicKeyMap()
        // The 10 and the full parts list, type included, go unchanged into ResultCallable. The
        // disposable is added to the view model's composite, so the subscription's lifetime
        // follows the view model rather than this activity.
        CallableSingle(ResultCallable(cardMap, 10, parts))
            .subscribeOn(SchedulerProvider.io)
            .observeOn(MainSchedulers.mainThread())
            .subscribe(ListConsumer(viewModel)::invoke, ErrorLogHandler(viewModel)::invoke)
            .addToViewModelComposite(viewModel)

    }
}
