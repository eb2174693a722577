package id.co.velrotro.app.page.report

import app.action.addToViewModelComposite
import app.action.throttleClicksInActivityDefault
import analytics.ChatAnalytics
import analytics.ProfileAnalytics
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import views.ViewFinder
import databinding.ActivityReportBinding
import ab.KoinGetter
import app.selection.AlertDialog2
import id.co.velrotro.app.R
import java.util.LinkedHashMap
import app.report.callback.ReportOptionAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import analytics.EventScreenTracker
import viewmodel.ViewModelResolver

class ReportActivity : BaseActivity() {

    val viewModel: ReportViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelResolver.resolve(this, ReportViewModel::class, null) as ReportViewModel
    }

    val binding: ActivityReportBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_report, null, false)

        // Fails the same way a generated binding does when a required view is absent.
        fun missingView(id: Int): Nothing {
            // Uses the resource entry name rather than the raw int, so the message names the
            // missing view.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val buttonBlockUser = ViewFinder.findChildView<Button>(view, R.id.buttonBlockUser)
            ?: missingView(R.id.buttonBlockUser)
        val buttonGuideLine = ViewFinder.findChildView<Button>(view, R.id.buttonGuideLine)
            ?: missingView(R.id.buttonGuideLine)
        val buttonSubmit = ViewFinder.findChildView<Button>(view, R.id.buttonSubmit)
            ?: missingView(R.id.buttonSubmit)
        val groupReportList = ViewFinder.findChildView<Group>(view, R.id.groupReportList)
            ?: missingView(R.id.groupReportList)
        val imageCancel = ViewFinder.findChildView<AppCompatImageView>(view, R.id.imageCancel)
            ?: missingView(R.id.imageCancel)
        // Only checked for presence; the binding does not keep this view.
        ViewFinder.findChildView<ConstraintLayout>(view, R.id.layoutInfo)
            ?: missingView(R.id.layoutInfo)
        val layoutProgress = ViewFinder.findChildView<ConstraintLayout>(view, R.id.layoutProgress)
            ?: missingView(R.id.layoutProgress)
        ViewFinder.findChildView<ProgressBar>(view, R.id.progressSave)
            ?: missingView(R.id.progressSave)
        val recyclerOptions = ViewFinder.findChildView<RecyclerView>(view, R.id.recyclerOptions)
            ?: missingView(R.id.recyclerOptions)
        val textDescription = ViewFinder.findChildView<TextView>(view, R.id.textDescription)
            ?: missingView(R.id.textDescription)
        val textDone = ViewFinder.findChildView<AppCompatTextView>(view, R.id.textDone)
            ?: missingView(R.id.textDone)
        val textHint = ViewFinder.findChildView<TextView>(view, R.id.textHint)
            ?: missingView(R.id.textHint)
        val textTitle = ViewFinder.findChildView<TextView>(view, R.id.textTitle)
            ?: missingView(R.id.textTitle)
        ViewFinder.findChildView<ConstraintLayout>(view, R.id.toolbar)
            ?: missingView(R.id.toolbar)

        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        ActivityReportBinding(
            view as ConstraintLayout, buttonBlockUser, buttonGuideLine, buttonSubmit,
            groupReportList, imageCancel, layoutProgress, recyclerOptions, textDescription,
            textDone, textHint, textTitle
        )
    }

    /**
     * The extra must be present. A missing extra casts null to a non-null type and throws on first
     * access. start() always puts it.
     */
    val reportType by lazy {
        intent.getSerializableExtra("key_report_type") as ReportType
    }

    val adapter: ReportOptionAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinGetter.scope(this).get(null, ReportOptionAdapter::class, null) as ReportOptionAdapter
    }

    private val profileAnalytics: ProfileAnalytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinGetter.scope(this).get(null, ProfileAnalytics::class, null) as ProfileAnalytics
    }
    private val chatAnalytics: ChatAnalytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinGetter.scope(this).get(null, ChatAnalytics::class, null) as ChatAnalytics
    }
    private val lifestyleAnalytics: EventScreenTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinGetter.scope(this).get(null, EventScreenTracker::class, null) as EventScreenTracker
    }

    public override fun getMainViewModel() = mainViewModel

    @get:JvmName("mainViewModelValue")
    val mainViewModel: ReportViewModel get() = viewModel

    // Leave the screen once the report options are on screen.
    override fun onNetworkDialogOkClick(dialog: AlertDialog2) {
        // isShown is true only if the group and all its ancestors are visible. The group is
        // visible only once a non-empty option list has arrived. So this dialog closes the screen
        // only after options have loaded.
        if (binding.groupReportList.isShown) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first access to binding, so the layout is inflated here.
        setContentView(binding.rootView)

        reportType.let { type ->
            when (type) {
                is ReportType.Post -> {
                    binding.textTitle.text = this@ReportActivity.getString(R.string.Title_ReportPost)
                    binding.textDescription.text = this@ReportActivity.getString(R.string.Content_ReportPost)
                    binding.textHint.text = this@ReportActivity.getString(R.string.String_ReportPost)
                }

                is ReportType.ContactInfo -> {
                    binding.textTitle.text = this@ReportActivity.getString(R.string.Title_ReportAccount)
                    binding.textDescription.text = this@ReportActivity.getString(R.string.Content_ReportAccount)
                    binding.textHint.text = this@ReportActivity.getString(R.string.String_ReportAccount)
                }

                is ReportType.ChatContact -> {
                    binding.textTitle.text = this@ReportActivity.getString(R.string.Title_ReportContact)
                    binding.textDescription.text = this@ReportActivity.getString(R.string.Content_ReportContact)
                    binding.textHint.text = this@ReportActivity.getString(R.string.String_ReportContact)
                }

                is ReportType.Comment -> {
                    binding.textTitle.text = this@ReportActivity.getString(R.string.Title_ReportComment)
                    binding.textDescription.text = this@ReportActivity.getString(R.string.Content_ReportComment)
                    binding.textHint.text = this@ReportActivity.getString(R.string.String_ReportComment)
                }
            }
            binding.buttonBlockUser.text =
                getString(R.string.Btn_BlockUser, "@" + reportType.userName)
        }

        binding.recyclerOptions.adapter = adapter
        binding.imageCancel.throttleClicksInActivityDefault(this) { finish() }
        binding.textDone.throttleClicksInActivityDefault(this) { finish() }
        binding.buttonSubmit.throttleClicksInActivityDefault(this) { viewModel.submitReport(reportType) }
        binding.buttonGuideLine.throttleClicksInActivityDefault(this) {
            viewModel.onGuidelineClick()
        }
        binding.buttonBlockUser.throttleClicksInActivityDefault(this) {
            viewModel.onBlockUser(reportType)
        }
        adapter.optionClickListener = { option -> viewModel.selectOption(option) }

        viewModel.friendList.observe(this) { optionList ->
            binding.groupReportList.visibility =
                if (optionList.isNullOrEmpty()) View.GONE else View.VISIBLE
            adapter.submitList(optionList)
        }

        viewModel.postLoading.observe(this) { posting ->
            binding.layoutProgress.visibility = if (posting) View.VISIBLE else View.GONE
        }

        // The result echoes the reported item back so the caller can tell which one was handled.
        val resultIntent = Intent().apply {
            putExtra("key_report_type", reportType)
        }

        // A successful submit returns RESULT_OK and closes the screen.
        viewModel.submitSucceeded.observe(this) { submitted ->
            if (submitted) {
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        }

        // BlockSuccessTracker sets this flag after a block. A block therefore also ends the screen
        // with RESULT_OK.
        viewModel.commentLoading.observe(this) { loading ->
            if (loading) {
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        }

        val reasonsViewModel = viewModel
        val type = reportType
        // This runs on every onCreate, including recreation after a configuration change. Results
        // are delivered on the main thread, and errors are shown as a toast. The subscription is
        // added to the view model's composite.
        reasonsViewModel.reportRepository.reportApi.getReportReasons(type.type)
            .observeOn(AndroidSchedulers.mainThread())
            .consume(
                { reasons -> reasonsViewModel.friendList.value = reasons },
                { error -> reasonsViewModel.toastMessage.value = error.message }
            )
            .addToViewModelComposite(reasonsViewModel)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the screen logs the page view again.
        when (reportType) {
            is ReportType.ContactInfo -> {
                val tracker = profileAnalytics
                tracker.eventTracker.track(
                    "Profile_Report_PageView",
                    mapOf("is_official_account" to tracker.isOfficialAccount)
                )
            }

            is ReportType.ChatContact -> {
                val tracker = chatAnalytics
                val userId = reportType.userId
                val props = LinkedHashMap<String, Any?>()
                // If the contact cannot be loaded, the event is sent with no properties.
                val contact = tracker.loadUserInfo(userId)
                if (contact != null) {
                    props["is_friend"] = contact.isApproved
                    props["is_official_account"] = contact.isRegularUser
                }
                tracker.eventTracker.track("Chat_Report_PageView", props)
            }

            is ReportType.Comment -> lifestyleAnalytics.eventTracker.track(
                "Lifestyle_ReportComment_PageView",
                mapOf("page" to EventScreenTracker.screenNameFor((reportType as ReportType.Comment).lifestylePage))
            )

            is ReportType.Post -> lifestyleAnalytics.eventTracker.track(
                "Lifestyle_ReportPost_PageView",
                mapOf("page" to EventScreenTracker.screenNameFor((reportType as ReportType.Post).lifestylePage))
            )
        }
    }

    companion object {
        /**
         * setResult above only reaches a caller that launches for a result. This helper uses
         * startActivity, so no result is delivered to the caller.
         */
        fun start(activity: FragmentActivity, reportType: ReportType) {
            val intent = Intent(activity, ReportActivity::class.java).apply {
                putExtra("key_report_type", reportType)
            }
            activity.startActivity(intent)
        }
    }
}
