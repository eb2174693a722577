/*
 * Shows one push task on a detail screen. It reads the task and a back-stack flag from the
 * launching intent and derives a page type from the task's notify type. It fills in a title, a
 * formatted date and a body whose web links it handles itself. On create it starts a fetch for the
 * task's image URL through the view model's repository, with AnnounceDetailError and
 * AnnounceDetailSuccess receiving the outcome. It also marks the matching task category read at
 * the current time. Back navigation reopens the list activity for the same page type.
 */
package id.co.velrotro.app.page.announce.detail

import app.action.addToActivityComposite
import app.action.addToViewModelComposite
import android.os.Bundle
import android.text.SpannableString
import android.text.format.DateFormat
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.Patterns
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.r_2
import androidx.constraintlayout.widget.ConstraintLayout
import announcedetail.AnnounceDetailError
import announcedetail.AnnounceDetailSuccess
import announcedetail.AnnounceDetailViewModel
import announcedetail.LinkSpanClickListener
import announcedetail.NoOpHandler
import announce.list.ListState
import app.base.BaseActivity
import app.base.BaseViewModel
import app.binding.ArticleDetailBinding
import app.binding.ToolbarProgressBinding
import c30.n_2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.announce.list.AnnounceNotificationListActivity
import id.co.velrotro.app.page.main.MainActivity
import app.listeners.ActionClickListener
import app.model.PushTask
import navigation.ActivityLauncher
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.viewModel

class AnnounceNotificationDetailActivity : BaseActivity() {

    private val viewModel: AnnounceDetailViewModel by viewModel()

    /**
     * The cast has no null check, so if the activity is started without key_push_task, the first
     * access throws.
     */
    private val pushTask: PushTask by lazy {
        intent.getSerializableExtra("key_push_task") as PushTask
    }
    /**
     * This is false when the extra is absent, and it picks which route onBackPressed takes.
     */
    private val parentStack by lazy {
        intent.getBooleanExtra("parent_stack", false)
    }

    // Notify types 0 and 3 belong to the general page, 1 and 2 to the SID9 page
    private val pageType: ListState by lazy {
        // Any other notify type throws on the first access of pageType. Every override and
        // onCreate depend on that access.
        when (pushTask.notifyType) {
            0, 3 -> ListState.Empty
            1, 2 -> ListState.Loading
            else -> throw Exception("not supported notify type")
        }
    }
    /**
     * Looks up the three required views in order and updates missingId before each lookup, so the
     * exception names the first view not found. For example, a layout with a progress bar but no
     * toolbar fails with the toolbar's resource name.
     */
    private val rootBinding: ToolbarProgressBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_announce_notification_detail, null, false)
        var missingId = R.id.progress
        val progressBar = n_2.j(view, R.id.progress) as ProgressBar?
        if (progressBar != null) {
            missingId = R.id.toolbar
            val toolbar = n_2.j(view, R.id.toolbar) as Toolbar?
            if (toolbar != null) {
                missingId = R.id.view_notification_detail
                val detailView = n_2.j<View>(view, R.id.view_notification_detail)
                if (detailView != null) {
                    val detailBinding = ArticleDetailBinding.bind(detailView)
                    return@lazy ToolbarProgressBinding(view as ConstraintLayout, progressBar, toolbar, detailBinding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    /**
     * Binds a second ArticleDetailBinding from the included layout's rootScroll instead of reusing
     * rootBinding.includedLayout.
     */
    private val contentBinding: ArticleDetailBinding by lazy {
        ArticleDetailBinding.bind(rootBinding.includedLayout.rootScroll)
    }

    /**
     * Empty keeps the base theme mode, while Loading returns the fixed value 22000.
     */
    override fun getThemeMode(): Int {
        return when (pageType) {
            ListState.Empty -> {
                super.getThemeMode()
            }
            ListState.Loading -> 22000
        }
    }

    override fun getMainViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onBackPressed() {
        // The default back handling runs first, and this screen's own navigation follows it.
        super.onBackPressed()
        if (parentStack) {
            AnnounceNotificationListActivity.Launcher.start(this, true, pageType)
        } else {
            // Without parent_stack, extra screens are started only when this was the sole activity
            // in its task. In that case MainActivity is opened on tab 4 and the list is opened
            // above it. Otherwise nothing more is started.
            if (isTaskRoot) {
                val switchIntent = ActivityLauncher.intentFor(
                    this,
                    MainActivity::class.java,
                    "key_switch_tab" to 4,
                    "key_sharing_new_post" to false
                )
                startActivity(switchIntent)
                AnnounceNotificationListActivity.Launcher.start(this, false, pageType)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(rootBinding.rootLayout)
        rootBinding.toolbar.setNavigationOnClickListener(ActionClickListener(2, this))
        // The progress bar starts hidden, and nothing in this activity shows it again.
        rootBinding.progressBar.visibility = View.GONE

        contentBinding.titleText.text = pushTask.title
        // A null doneAt gives an empty date. Otherwise a date part and a time part are joined by
        // two spaces, and the time formatter is chosen by the device's 24-hour setting.
        contentBinding.dateText.text = pushTask.doneAt?.let {
            "${r_2.x(it)}  ${
                if (DateFormat.is24HourFormat(this)) r_2.t(it) else r_2.y(it)
            }"
        } ?: ""

        val contentBuilder = SpannableString(pushTask.content)
        // Linkify adds a URLSpan over each web URL that Patterns.WEB_URL matches, using a null
        // scheme.
        Linkify.addLinks(contentBuilder, Patterns.WEB_URL, null)
        // Web links get spans that the activity handles itself
        val urlSpans = contentBuilder.getSpans(0, contentBuilder.length, URLSpan::class.java)
        for (span in urlSpans) {
            // The range is read before removeSpan, because the removed span no longer has a
            // position. The replacement covers the same characters with flags 0.
            val start = contentBuilder.getSpanStart(span)
            val end = contentBuilder.getSpanEnd(span)
            contentBuilder.removeSpan(span)
            val clickableSpan = LinkSpanClickListener(this, span)
            contentBuilder.setSpan(clickableSpan, start, end, 0)
        }

        // Without LinkMovementMethod, taps on the spans would not reach their click handlers.
        contentBinding.contentText.movementMethod = LinkMovementMethod.getInstance()
        contentBinding.contentText.text = contentBuilder

        // The fetch result is observed on the scheduler given by fv.a_2.a(), and the subscription
        // is tied to the activity's composite.
        aw.d_2.e(
            viewModel.detailRepository.fetch(pushTask.imageUrl, false).observeOn(fv.a_2.a()),
            AnnounceDetailError(this),
            AnnounceDetailSuccess(this)
        ).addToActivityComposite(this)

        // Empty maps to Pending and Loading to Finished, mirroring the page type derived from the
        // notify type.
        val category = when (pageType) {
            ListState.Empty -> PushTask.NotifyType.Pending
            ListState.Loading -> PushTask.NotifyType.Finished
        }
        val readAt = Date()
        // Unlike the fetch, this subscription is held by the view model's composite.
        aw.d_2.h(
            viewModel.pushTaskRepository.dataSource.markRead(category, readAt),
            NoOpHandler,
            null,
            2
        ).addToViewModelComposite(viewModel)
    }
}
