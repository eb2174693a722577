/*
 * Shows the report screen for the ReportType passed in the intent. onCreate sets the texts for
 * that type, wires the click handlers and observes the view model's LiveData. It then fetches the
 * report options for the type's string and hands them to ReportOptionsMapper. A true value on
 * either submitSucceeded or commentLoading sets RESULT_OK with the report type and closes the
 * screen. onResume sends a page-view event for each type.
 */
package id.co.velrotro.app.page.report

import app.action.addToViewModelComposite
import app.action.throttleClicksInActivityDefault
import app.analytics2.ChatInfoTracker as ChatAnalytics
import app.analytics2.ProfileTracker as ProfileAnalytics
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.base.BaseActivity
import id.co.velrotro.app.databinding.ActivityReportBinding
import ab.KoinGetter
import app.selection.AlertDialog2
import id.co.velrotro.app.R
import java.util.LinkedHashMap
import app.report.callback.GuidelinesLinkClickHandler
import app.report.callback.ReportOptionAdapter
import app.report.callback.ReportOptionSelectHandler
import app.report.callback.ReportOptionsMapper
import app.report.callback.ReportReasonLoadHandler
import app.report.callback.ReportSubmitHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import analytics.EventScreenTracker
import ao.ViewModelResolver

class ReportActivity : BaseActivity() {

    /**
     * Resolved once, on first access. Every observer and handler below shares this same instance.
     */
    val viewModel: ReportViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelResolver.resolve(this, ReportViewModel::class, null) as ReportViewModel
    }

    val binding: ActivityReportBinding by lazy { ActivityReportBinding.inflate(layoutInflater) }

    /**
     * Callers must put a ReportType under key_report_type, as start does. If the extra is missing,
     * the cast throws on first access.
     */
    val reportType by lazy {
        intent.getSerializableExtra("key_report_type") as ReportType
    }

    /**
     * Taken from the activity's Koin scope. onCreate attaches it to the options list and sets its
     * click listener.
     */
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

    /**
     * Returns the same ReportViewModel as viewModel, through mainViewModel.
     */
    public override fun getMainViewModel() = mainViewModel

    /**
     * The JvmName rename keeps this property's getter from clashing on the JVM with the
     * getMainViewModel override above.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: ReportViewModel get() = viewModel

    // Leave the screen when the report options are not on screen.
    override fun onNetworkDialogOkClick(dialog: AlertDialog2) {
        // isShown is true only if the group and all its ancestors are visible. The group is
        // visible only once a non-empty option list has arrived. So this dialog closes the screen
        // only when options have not loaded.
        if (!binding.groupReportList.isShown) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // ReportType is sealed, so this when covers all four subclasses. Each one sets its own
        // title, description and hint strings.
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
            // The user name gets an "@" prefix in the button label, so a userName of user1 shows
            // as "@user1".
            binding.buttonBlockUser.text =
                getString(R.string.Btn_BlockUser, "@" + reportType.userName)
        }

        binding.recyclerOptions.adapter = adapter
        binding.imageCancel.throttleClicksInActivityDefault(this) { finish() }
        binding.textDone.throttleClicksInActivityDefault(this) { finish() }
        // Each handler gets this activity, so it can reach the view model, binding and adapter.
        binding.buttonSubmit.throttleClicksInActivityDefault(this, ReportSubmitHandler(this))
        binding.buttonGuideLine.throttleClicksInActivityDefault(this, GuidelinesLinkClickHandler(this))
        binding.buttonBlockUser.throttleClicksInActivityDefault(this, ReportReasonLoadHandler(this))
        // Option taps reach ReportOptionSelectHandler through the adapter, not through a view
        // click listener.
        adapter.optionClickListener = ReportOptionSelectHandler(this)

        // A null or empty list hides the option group. Hiding it is what lets
        // onNetworkDialogOkClick close the screen.
        viewModel.friendList.observe(this) { optionList ->
            binding.groupReportList.visibility =
                if (optionList.isNullOrEmpty()) View.GONE else View.VISIBLE
            adapter.submitList(optionList)
        }

        // Shows the progress overlay only while posting is true.
        viewModel.postLoading.observe(this) { posting ->
            binding.layoutProgress.visibility = if (posting) View.VISIBLE else View.GONE
        }

        // Built once and shared by both close paths below, so the caller always gets back the
        // reportType this screen was opened with.
        val resultIntent = Intent().apply {
            putExtra("key_report_type", reportType)
        }

        // A false value is ignored. Only a true value sets the result and finishes the screen.
        viewModel.submitSucceeded.observe(this) { submitted ->
            if (submitted) {
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        }

        // BlockSuccessTracker sets this to true after a block. So blocking closes the screen with
        // the same RESULT_OK result as a successful submit.
        viewModel.commentLoading.observe(this) { loading ->
            if (loading) {
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        }

        val reasonsViewModel = viewModel
        val type = reportType
        // type.type is the subclass's fixed string, for example "post" for a Post. The result is
        // observed on the main thread, so the mapper and the error branch can set LiveData values
        // directly. A failure is shown as a toast. The subscription is added to the view model's
        // composite.
        reasonsViewModel.reportUseCase.reportRepository.fetchNotification(type.type)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { form -> ReportOptionsMapper(reasonsViewModel).invoke(form as app.report.ReportForm) },
                { error -> reasonsViewModel.toastMessage.value = error.message }
            )
            .addToViewModelComposite(reasonsViewModel)
    }

    /**
     * Runs on every resume, so each return to this screen sends another page-view event.
     */
    override fun onResume() {
        super.onResume()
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
                // The user id is read from the ChatContact type and looked up through
                // loadUserInfo. When the lookup gives null, the event goes out with an empty
                // property map, as in BlockSuccessTracker.
                val userId = reportType.userId
                val props = LinkedHashMap<String, Any?>()
                val contact = tracker.loadUserInfo(userId)
                if (contact != null) {
                    props["is_friend"] = contact.isApproved()
                    props["is_official_account"] = contact.isRegularUser()
                }
                tracker.eventTracker.track("Chat_Report_PageView", props)
            }

            is ReportType.Comment -> lifestyleAnalytics.eventTrackingManager.track(
                "Lifestyle_ReportComment_PageView",
                mapOf("page" to EventScreenTracker.screenNameFor((reportType as ReportType.Comment).lifestylePage))
            )

            is ReportType.Post -> lifestyleAnalytics.eventTrackingManager.track(
                "Lifestyle_ReportPost_PageView",
                mapOf("page" to EventScreenTracker.screenNameFor((reportType as ReportType.Post).lifestylePage))
            )
        }
    }

    companion object {
        /** Read by ResultObserver when it picks this screen's branch. */
        const val NO_FLAGS = 0

        /**
         * Puts the type under the same key that reportType reads, then starts the activity with
         * startActivity.
         */
        fun start(activity: FragmentActivity, reportType: ReportType) {
            val intent = Intent(activity, ReportActivity::class.java).apply {
                putExtra("key_report_type", reportType)
            }
            activity.startActivity(intent)
        }
    }

    /** Opens the report screen, as [Companion.start] does. */
    object Launcher {
        /**
         * Delegates to the companion's start, so both entry points build the same intent.
         */
        fun start(activity: FragmentActivity, reportType: ReportType) = Companion.start(activity, reportType)
    }
}
