/*
 * Hosts the main screen: a pager of five fragments, a custom tab bar and a floating button, kept
 * in step by hand. onCreate builds the view binding manually, fills the pager and attaches the
 * observers, then routes the launch intent through handleIntent; onNewIntent repeats that for
 * later intents. Tab changes arrive from deep-link hosts or the "key_switch_tab" extra, from
 * tab-bar taps or from swiping. Tab-bar taps and selectTab end in updateFloatingButton, which
 * combines the current tab with the companion flag floatingVisible. onStart offers a chat-history
 * restore while one is pending, and handleRestoreResult closes that flow through finishRestore.
 */
package id.co.velrotro.app.page.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.action.setHiddenOrInvisible
import app.action.setVisibleOrInvisible
import app.alerts.BrowserFragment
import app.analytics.AnalyticsProvider
import app.analytics.TrackerComposite
import app.base.BaseActivity
import app.base.MainViewModel as StateViewModel
import chatlist.ChatListFragment
import app.newfeature.NewFeatureDialog
import app.restore.RestoreMessageFragment
import app.restore.RestoreResult
import app.selection.AlertDialog2
import app.tracking2.ClientTracker
import app.utils.makeStatusBarTransparent
import asset.PermissionGroups
import app.analytics2.ChannelCategory
import app.binding.MediaManagementBinding
import app.binding.PostPhotoPreviewBinding
import explore.LifestylePortalFragment
import app.util.DimensionUtils
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.setting.SettingFragment
import id.co.velrotro.app.widget.CustomTabView
import id.co.velrotro.app.widget.FixedViewPager
import app.livedata.LiveDataConverter
import main.LoadingStateObserver
import main.MainPagerAdapter
import main.MainViewModel
import main.RestoreFailDialogBuilder
import main.RestoreResultListener
import main.SingleEvent
import main.VersionHintDialogListener
import main.getNews
import main.isRestorePending
import main.markRestoreHandled
import navigation.ActivityLauncher
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import scan.ScanFragment

class MainActivity : BaseActivity() {
    companion object {
        /**
         * This lives in the companion, so it is shared by every instance. FloatingButtonBinder and
         * MgmCloseListener write it, and updateFloatingButton reads it.
         */
        var floatingVisible = false
        /**
         * Maps a pager position to an analytics category. Any index outside 0..4, for example -1,
         * yields Unknown.
         */
        fun tabForIndex(
            activity: MainActivity,
            index: Int,
        ): ChannelCategory =
            when (index) {
                0 -> ChannelCategory.Chats
                1 -> ChannelCategory.Lifestyle
                2 -> ChannelCategory.Sid9
                3 -> ChannelCategory.ChatNews
                4 -> ChannelCategory.IOffice
                else -> ChannelCategory.Unknown
            }
    }

    /**
     * Assigned in onCreate before any other use. As the casts show, imagePhoto holds the pager,
     * buttonEdit the tab bar and imageCancel the floating button binding.
     */
    lateinit var binding: PostPhotoPreviewBinding

    /** The version hint shown over this screen, set while it is up. */
    var contentLoader: NewFeatureDialog? = null
    override fun emptyAction(): () -> Unit = this::makeStatusBarTransparent

    public override fun getMainViewModel() = mainViewModel

    /**
     * The JvmName keeps this property's getter from clashing on the JVM with the explicit
     * getMainViewModel() above.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: MainViewModel by viewModel()

    private val analytics: AnalyticsProvider by inject()

    private val stateViewModel: StateViewModel by inject()

    val tracker = ClientTracker(analytics.trackerComposite)
    private val pagerAdapter by lazy { MainPagerAdapter(supportFragmentManager) }
    /**
     * A non-empty "key_webview_url" extra wins. A null or empty one falls back to the news
     * profile's URL. It reads the current intent, so it follows setIntent in onNewIntent.
     */
    val webViewUrl2: String
        get() {
            val url = intent.getStringExtra("key_webview_url")
            return if (url.isNullOrEmpty()) {
                mainViewModel.profile.getNews().webViewUrl
            } else {
                url
            }
        }

    /**
     * Marking the restore handled stops onStart from offering the restore again. Hints are
     * re-enabled and the model refreshes.
     */
    fun finishRestore() {
        mainViewModel.profile.markRestoreHandled()
        mainViewModel.hintState.setEnabled(true).commit()
        mainViewModel.refresh()
    }

    /**
     * FAILURE shows a dialog that cannot be dismissed by back or outside touch and does not call
     * finishRestore. Any value not listed does nothing.
     */
    fun handleRestoreResult(result: RestoreResult) {
        when (result) {
            RestoreResult.FAILURE -> AlertDialog2(this, RestoreFailDialogBuilder(this)).apply {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }.show()
            RestoreResult.CANCELLED, RestoreResult.SKIPPED -> finishRestore()
            RestoreResult.SUCCESS -> {
                Toast.makeText(this, R.string.Toast_RestoreChatHistory, Toast.LENGTH_SHORT).show()
                finishRestore()
            }
            else -> Unit
        }
    }

    /**
     * Tabs 0, 1 and 3 follow floatingVisible. Any other tab, for example 2, gets
     * setHiddenOrInvisible(true) regardless of the flag.
     */
    fun updateFloatingButton() {
        val index = (binding.imagePhoto as FixedViewPager).currentItem
        if (index == 0 || index == 1 || index == 3) {
            (binding.imageCancel as MediaManagementBinding).layout.setVisibleOrInvisible(floatingVisible)
        } else {
            (binding.imageCancel as MediaManagementBinding).layout.setHiddenOrInvisible(true)
        }
    }

    /**
     * A negative index, such as the -1 handleIntent yields with no host and no extra, leaves every
     * view unchanged. The chat list's pending popup is armed only when landing on tab 0.
     */
    fun selectTab(index: Int) {
        if (index < 0) {
            return
        }
        (pagerAdapter.fragments[0] as? ChatListFragment)?.isPopupPendingShow = index == 0
        (binding.imagePhoto as FixedViewPager).currentItem = index
        (binding.buttonEdit as CustomTabView).selectTab(index)
        updateFloatingButton()
    }

    fun handleIntent(intent: Intent?) {
        if (intent == null) return
        // The deep-link host takes precedence over the extra. Note that "news" maps to 3 and
        // "sid9" to 2.
        val index = when (intent.data?.host) {
            "chat" -> 0
            "lifestyle" -> 1
            "news" -> 3
            "sid9" -> 2
            "ioffice" -> 4
            else -> intent.getIntExtra("key_switch_tab", -1)
        }
        val newPost = intent.getBooleanExtra("key_sharing_new_post", false)
        selectTab(index)
        // The new-post flag matters only together with tab 1.
        if (index == 1 && newPost) {
            mainViewModel.tabOneVisible.value = true
        }
        if (index == 3) {
            mainViewModel.titleText.value = webViewUrl2
        }
        // This also fires for index -1, so any intent that does not target tab 2 sets
        // dialogVisible.
        if (index != 2) {
            mainViewModel.dialogVisible.value = true
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After default back handling, if no dispatcher callback is enabled, finishAffinity also
        // finishes the activities below this one in the task that share its affinity.
        if (!onBackPressedDispatcher.hasEnabledCallbacks()) {
            finishAffinity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each required child is looked up by ID. A missing one throws a NullPointerException
        // naming the resource, so the binding is never built with a null view.
        val inflate2 = layoutInflater
        val root2 = inflate2.inflate(R.layout.activity_main, null, false) as ConstraintLayout
        val customTab2 = ViewBindings.findChildViewById<CustomTabView>(root2, R.id.customTab)
        if (customTab2 == null) {
            val missingId2 = "Missing required view with ID: ".plus(root2.resources.getResourceName(R.id.customTab))
            throw NullPointerException(missingId2)
        }
        val mainFloatingButton2 = ViewBindings.findChildViewById<android.view.View>(root2, R.id.layoutMainFloatingButton)
        if (mainFloatingButton2 == null) {
            val missingId2 = "Missing required view with ID: ".plus(root2.resources.getResourceName(R.id.layoutMainFloatingButton))
            throw NullPointerException(missingId2)
        }
        val cancelButton2 = MediaManagementBinding.bindMgmActions(mainFloatingButton2)
        val photoView2 = ViewBindings.findChildViewById<FixedViewPager>(root2, R.id.viewpager)
        if (photoView2 == null) {
            val missingId2 = "Missing required view with ID: ".plus(root2.resources.getResourceName(R.id.viewpager))
            throw NullPointerException(missingId2)
        }
        // Arguments in order: root, tab bar, floating button binding, pager, and 1.
        binding = PostPhotoPreviewBinding(
            root2,
            customTab2,
            cancelButton2,
            photoView2,
            1,
        )
        setContentView(root2)
        // The order of addFragment calls fixes the tab indices used by handleIntent,
        // updateFloatingButton and tabForIndex.
        pagerAdapter.apply {
            addFragment(ChatListFragment())
            addFragment(LifestylePortalFragment())
            addFragment(ScanFragment.newInstance(ScanFragment.Sid9Mode.SCAN_AND_PARSE))
            addFragment(
                BrowserFragment().apply {
                    arguments = Bundle().apply {
                        // The URL is read once at creation, so a later intent changes titleText
                        // but not this argument.
                        putParcelable("key_param", BrowserFragment.UrlArgs(this@MainActivity.webViewUrl2))
                    }
                },
            )
            addFragment(SettingFragment())
        }
        (binding.imagePhoto as FixedViewPager).offscreenPageLimit = 5
        (binding.imagePhoto as FixedViewPager).adapter = pagerAdapter
        (binding.imagePhoto as FixedViewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) = Unit
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
            // This runs for swipes and programmatic changes alike. The switch is tracked only when
            // the position differs from the previous one. previousPosition starts at -1, so the
            // first selection is always tracked.
            override fun onPageSelected(position: Int) {
                mainViewModel.tabIndex.value = position
                (pagerAdapter.fragments[0] as? ChatListFragment)?.isPopupPendingShow = position == 0
                if (previousPosition != position) {
                    val currentPage = tabForIndex(this@MainActivity, position)
                    (tracker.target as TrackerComposite).trackEventWithProperties("TabBar_SwitchTab", mapOf("type" to currentPage.symbols))
                }
                previousPosition = position
            }

            var previousPosition = -1
        })
        (binding.buttonEdit as CustomTabView).onTabItemClicked = { index ->
            (binding.imagePhoto as FixedViewPager).currentItem = index
            updateFloatingButton()
        }
        // This runs after the adapter is set, so selectTab can move the pager to the requested
        // page.
        handleIntent(intent)
        stateViewModel.loadingState.observe(this, Observer(LoadingStateObserver(this)))
        stateViewModel.toastMessage.observe(this, Observer(SingleEvent(this)))
        // The binding built here over the floating button layout is what FloatingButtonBinder
        // fills for each item.
        val cancelButton = MediaManagementBinding.bindMgmActions((binding.imageCancel as MediaManagementBinding).layout)
        val activeAdSource = LiveDataConverter.convert(stateViewModel.currentItem)
        activeAdSource.observe(this, Observer(FloatingButtonBinder(this, cancelButton)))
        mainViewModel.hintVersions.observe(this, Observer(VersionHintDialogListener(this)))
        // Restore outcomes come back as fragment results under the key "b".
        supportFragmentManager.setFragmentResultListener("b", this, RestoreResultListener(this))
        // Permissions are requested with code 6006, and only when at least one is missing.
        if (!DimensionUtils.hasPermissions(this, *PermissionGroups.permissions)) {
            ActivityCompat.requestPermissions(
                this,
                PermissionGroups.permissions,
                6006,
            )
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent has to come first so that webViewUrl2 and later reads see the new extras.
        setIntent(intent)
        handleIntent(intent)
    }

    object IntentFactory {
        /**
         * Targets tab 3 and carries the URL that webViewUrl2 reads.
         */
        fun newWebViewIntent(
            context: Context,
            webViewUrl: String,
        ): Intent = ActivityLauncher.createIntent(context, MainActivity::class.java, "key_switch_tab" to 3, "key_webview_url" to webViewUrl)

        fun newTabIntent(
            context: Context,
            index: Int,
            sharingNewPost: Boolean,
        ): Intent = ActivityLauncher.createIntent(context, MainActivity::class.java, "key_switch_tab" to index, "key_sharing_new_post" to sharingNewPost)

        fun startTab(
            activity: FragmentActivity,
            index: Int,
        ) {
            val intent = newTabIntent(activity, index, false)
            activity.startActivity(intent)
        }

        /**
         * NEW_TASK with CLEAR_TASK replaces the existing task. No tab extra is sent, so
         * handleIntent gets -1 and the pager keeps its default page.
         */
        fun startClearTop(activity: BaseActivity) {
            Intent(activity, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }.run { activity.startActivity(this) }
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the restore dialog reappears until finishRestore marks the
        // restore handled.
        if (mainViewModel.profile.isRestorePending()) {
            RestoreMessageFragment().show(
                supportFragmentManager,
                RestoreMessageFragment::class.java.simpleName,
            )
        }
    }
}
