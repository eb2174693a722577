/*
 * Builds the settings screen: it inflates the layout, looks up each child view into a binding, and
 * then labels the service rows, wires click streams and observes view-model LiveData. The lateinit
 * binding is assigned only in onCreateView and read by every later step, so onViewCreated's
 * helpers must run after the view is created. Click and status-stream subscriptions go into the
 * fragment's composite, while LiveData observers are tied to viewLifecycleOwner. Each resume
 * records a page view and asks the main view model to refresh the profile state.
 */
package id.co.velrotro.app.page.main.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.action.addToFragmentComposite
import app.action.debounceOneSecond
import app.action.hide
import app.action.show
import app.action.throttleClicksInFragment
import app.analytics.AnalyticsProvider
import app.analytics.TrackerComposite
import app.background.ClickTracker
import app.base.BaseFragment
import app.base.MainViewModel as SettingViewModel
import app.binding.SettingBinding2
import com.jakewharton.rxbinding2.view.RxView as ViewClicks
import ab.KoinGetter
import app.log.Logger2
import io.reactivex.android.schedulers.AndroidSchedulers as UiSchedulers
import app.setting.listener.AnnounceListOpener
import app.setting.listener.BadgeVisibilityBinder
import app.setting.listener.ContextLinkOpener
import app.setting.listener.CopyProfileLinkHandler
import app.setting.listener.NotificationRemindBinder
import app.setting.listener.ProfileClickHandler
import app.setting.listener.SettingFragmentReceiptListener as ReceiptGamesClickConsumer
import app.setting.listener.ServiceListUpdater
import app.setting.listener.SettingFragmentListener as SettingCertificateClickConsumer
import app.setting.listener.SettingFragmentAvatarListener
import app.setting.listener.SettingFragmentBadgeListener
import app.setting.listener.SettingFragmentSid9Listener as Sid9WifiClickConsumer
import app.setting.listener.SettingFragmentStickerListener as StickerShopClickConsumer
import id.co.velrotro.app.page.point.PointActivity
import views.ViewFinder
import id.co.velrotro.app.R
import id.co.velrotro.app.widget.SettingServiceItemView
import main.MainViewModel
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.gms.internal.measurement.z8_2

class SettingFragment : BaseFragment() {
    /**
     * Holds the views found in onCreateView; reading it before a successful onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SettingBinding2
    /**
     * The base class receives mainViewModel here, not settingViewModel.
     */
    public override fun getViewModel() = mainViewModel

    /**
     * The JVM getter is named mainViewModelValue instead of getMainViewModel; the lazy has no
     * locking, so first access is expected from a single thread.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: MainViewModel by lazy(LazyThreadSafetyMode.NONE) {
        z8_2.b(this, MainViewModel::class) as MainViewModel
    }
    /**
     * SettingViewModel is an import alias for app.base.MainViewModel, a different type from
     * main.MainViewModel. It is resolved through KoinGetter.scope(this) on first access, with
     * synchronized initialization.
     */
    val settingViewModel: SettingViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinGetter.scope(this).get(null, SettingViewModel::class, null) as SettingViewModel
    }
    val items = ArrayList<Int>()
    /**
     * The lazy's value is read at once, so AnalyticsProvider is resolved while the fragment
     * instance is constructed, not on first click. Its trackerComposite is wrapped in a
     * ClickTracker.
     */
    val analytics = ClickTracker(
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            KoinGetter.scope(this).get(null, AnalyticsProvider::class, null) as AnalyticsProvider
        }.value.trackerComposite
    )

    /**
     * The view is inflated without attaching it to container. id always holds the ID being
     * checked, so after an early exit it names the first missing view. For example, if imageAvatar
     * is absent, the block exits with id = R.id.imageAvatar.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        // Every required child view is looked up; a missing one fails with its resource name.
        var id = R.id.cardProfile
        // Each ?: return@run leaves only this block and falls through to the throw below; the only
        // way to return normally is to find every view and reach return root.
        run {
            val cardProfile = ViewFinder.findChildViewById(view, id) as MaterialCardView? ?: return@run
            id = R.id.flow
            val flow = ViewFinder.findChildViewById(view, id) as Flow? ?: return@run
            id = R.id.imageAvatar
            val imageAvatar = ViewFinder.findChildViewById(view, id) as AppCompatImageView? ?: return@run
            id = R.id.imageMySid9
            val imageMySid9 = ViewFinder.findChildViewById(view, id) as AppCompatImageView? ?: return@run
            id = R.id.imageNotification
            val imageNotification = ViewFinder.findChildViewById(view, id) as ShapeableImageView? ?: return@run
            id = R.id.imageNotificationRemind
            val imageNotificationRemind = ViewFinder.findChildViewById(view, id) as AppCompatImageView? ?: return@run
            id = R.id.imageSetting
            val imageSetting = ViewFinder.findChildViewById(view, id) as ShapeableImageView? ?: return@run
            id = R.id.imageSettingRemind
            val imageSettingRemind = ViewFinder.findChildViewById(view, id) as AppCompatImageView? ?: return@run
            id = R.id.imageShare
            val imageShare = ViewFinder.findChildViewById(view, id) as AppCompatImageView? ?: return@run
            id = R.id.layoutCertificate
            val layoutCertificate = ViewFinder.findChildViewById(view, id) as SettingServiceItemView? ?: return@run
            id = R.id.layoutChild
            // This and several later lookups discard the result, so these views are only checked
            // for presence and are not placed in the binding.
            ViewFinder.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = R.id.layoutDevTool
            ViewFinder.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = R.id.layoutFreeWiFi
            val layoutFreeWiFi = ViewFinder.findChildViewById(view, id) as SettingServiceItemView? ?: return@run
            id = R.id.layoutGames
            val layoutGames = ViewFinder.findChildViewById(view, id) as SettingServiceItemView? ?: return@run
            id = R.id.layoutPoint
            val layoutPoint = ViewFinder.findChildViewById(view, id) as SettingServiceItemView? ?: return@run
            id = R.id.layoutReceipt
            val layoutReceipt = ViewFinder.findChildViewById(view, id) as SettingServiceItemView? ?: return@run
            id = R.id.layoutServices
            val layoutServices = ViewFinder.findChildViewById(view, id) as ConstraintLayout? ?: return@run
            id = R.id.layoutShop
            val layoutShop = ViewFinder.findChildViewById(view, id) as SettingServiceItemView? ?: return@run
            id = R.id.layoutStickerGallery
            val layoutStickerGallery = ViewFinder.findChildViewById(view, id) as SettingServiceItemView? ?: return@run
            id = R.id.layoutUserInfo
            ViewFinder.findChildViewById(view, id) as ConstraintLayout? ?: return@run
            // The inflated root itself must be a ConstraintLayout; any other root type makes this
            // cast throw ClassCastException.
            val root = view as ConstraintLayout
            id = R.id.scrollView
            ViewFinder.findChildViewById(view, id) as NestedScrollView? ?: return@run
            id = R.id.spaceAvatarMiddle
            ViewFinder.findChildViewById(view, id) as Space? ?: return@run
            id = R.id.switchMqtt
            ViewFinder.findChildViewById(view, id) as SwitchMaterial? ?: return@run
            id = R.id.switchPush
            ViewFinder.findChildViewById(view, id) as SwitchMaterial? ?: return@run
            id = R.id.textClearAds
            ViewFinder.findChildViewById(view, id) as AppCompatTextView? ?: return@run
            id = R.id.textInfo
            ViewFinder.findChildViewById(view, id) as AppCompatTextView? ?: return@run
            id = R.id.textLogOut
            ViewFinder.findChildViewById(view, id) as AppCompatTextView? ?: return@run
            id = R.id.textPushToken
            ViewFinder.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.textRestoreMessage
            ViewFinder.findChildViewById(view, id) as AppCompatTextView? ?: return@run
            id = R.id.textServiceTitle
            ViewFinder.findChildViewById(view, id) as AppCompatTextView? ?: return@run
            id = R.id.textUserInfoSubtitle
            val textUserInfoSubtitle = ViewFinder.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.textUserInfoTitle
            val textUserInfoTitle = ViewFinder.findChildViewById(view, id) as AppCompatTextView? ?: return@run
            id = R.id.textVersionName
            val textVersionName = ViewFinder.findChildViewById(view, id) as AppCompatTextView? ?: return@run
            id = R.id.title
            ViewFinder.findChildViewById(view, id) as AppCompatTextView? ?: return@run
            // The 21 arguments are passed by position, so their order must match SettingBinding2's
            // constructor parameters.
            binding = SettingBinding2(
                root, cardProfile, flow, imageAvatar, imageMySid9,
                imageNotification, imageNotificationRemind, imageSetting, imageSettingRemind, imageShare,
                layoutCertificate, layoutFreeWiFi, layoutGames, layoutPoint, layoutReceipt,
                layoutServices, layoutShop, layoutStickerGallery, textUserInfoSubtitle, textUserInfoTitle,
                textVersionName
            )
            return root
        }
        // getResourceName returns the package:type/entry form, so a missing avatar view would
        // produce a message ending in id/imageAvatar.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * This runs on every resume, including a return from an activity opened by a click handler, so
     * the page-view event and profile refresh repeat each time.
     */
    override fun onResume() {
        super.onResume()
        (analytics.tracker as TrackerComposite).track("iOffice_Main_PageView")
        mainViewModel.refreshProfileState()
    }

    /**
     * The three helpers all read binding, so they are only valid once onCreateView has assigned
     * it; subscribeStatusUpdates needs an attached context for requireContext.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        callObserver()
        subscribeStatusUpdates()
    }

    /**
     * The source is subscribed on the io scheduler and its results are delivered on the main
     * thread. The subscription lives in the fragment composite alongside the click streams.
     */
    private fun subscribeStatusUpdates() {
        val statusUpdates = com.google.gson.internal.b_2.r(requireContext())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(UiSchedulers.mainThread())
        val onStatus: (a8.a_2) -> Unit = { event ->
            val enabled = event.e
        }
        // Under the Rx contract an error ends the subscription, so after this log line no further
        // status events arrive until the view is created again.
        val onError: (Throwable) -> Unit = { error -> Logger2.forest.error(error, error.message) }
        statusUpdates.subscribe(onStatus, onError).addToFragmentComposite(this)
    }

    /**
     * Fills the version label from the String_Version format string and gives each service row its
     * localized text through setServiceText.
     */
    private fun initView() {
        binding.textVersionName.setText(String.format(getString(R.string.String_Version), "2.57.0"))
        binding.layoutReceipt.setServiceText(getString(R.string.Btn_SID9ReceiptWallet))
        binding.layoutStickerGallery.setServiceText(getString(R.string.Btn_StickerGallery))
        binding.layoutFreeWiFi.setServiceText(getString(R.string.Btn_FreeWifi))
        binding.layoutCertificate.setServiceText(getString(R.string.Label_MyLorreDex))
        binding.layoutPoint.setServiceText(getString(R.string.Btn_Point))
        binding.layoutGames.setServiceText(getString(R.string.Btn_Games))
        binding.layoutShop.setServiceText(getString(R.string.Title_GiftShop))
    }

    /**
     * Two click styles are used: throttleClicksInFragment for the profile card, notification and
     * share icons, and RxView clicks with debounceOneSecond for the rest. Each consumer class
     * below is created twice, once with 0 and once with 1, and the second argument tells the two
     * subscriptions sharing a class apart.
     */
    private fun initListener() {
        binding.cardProfile.throttleClicksInFragment(this, ProfileClickHandler(this))
        // This stream and the imageMySid9 one switch back to the main thread after the debounce,
        // before their consumer runs.
        ViewClicks.clicks(binding.imageSetting).debounceOneSecond()
            .observeOn(UiSchedulers.mainThread())
            .subscribe(SettingCertificateClickConsumer(this, 0))
            .addToFragmentComposite(this)
        binding.imageNotification.throttleClicksInFragment(this, AnnounceListOpener(this))
        ViewClicks.clicks(binding.imageMySid9).debounceOneSecond()
            .observeOn(UiSchedulers.mainThread())
            .subscribe(Sid9WifiClickConsumer(this, 0))
            .addToFragmentComposite(this)
        binding.imageShare.throttleClicksInFragment(this, CopyProfileLinkHandler(this))
        // layoutReceipt uses index 0 of ReceiptGamesClickConsumer, and layoutGames further down
        // uses index 1. The same pairing applies to StickerShopClickConsumer with
        // layoutStickerGallery (0) and layoutShop (1).
        ViewClicks.clicks(binding.layoutReceipt).debounceOneSecond().subscribe(ReceiptGamesClickConsumer(this, 0)).addToFragmentComposite(this)
        ViewClicks.clicks(binding.layoutStickerGallery).debounceOneSecond().subscribe(StickerShopClickConsumer(this, 0)).addToFragmentComposite(this)
        // The click is logged under the entry name of R.string.Btn_Point, which is the text
        // Btn_Point, before PointActivity starts with false.
        ViewClicks.clicks(binding.layoutPoint).debounceOneSecond().subscribe {
            analytics.trackClick(resources.getResourceEntryName(R.string.Btn_Point))
            PointActivity.start(requireActivity(), false)
        }.addToFragmentComposite(this)
        // These are the index-1 counterparts of the consumers already subscribed for imageSetting,
        // imageMySid9, layoutReceipt and layoutStickerGallery.
        ViewClicks.clicks(binding.layoutCertificate).debounceOneSecond().subscribe(SettingCertificateClickConsumer(this, 1)).addToFragmentComposite(this)
        ViewClicks.clicks(binding.layoutFreeWiFi).debounceOneSecond().subscribe(Sid9WifiClickConsumer(this, 1)).addToFragmentComposite(this)
        ViewClicks.clicks(binding.layoutGames).debounceOneSecond().subscribe(ReceiptGamesClickConsumer(this, 1)).addToFragmentComposite(this)
        ViewClicks.clicks(binding.layoutShop).debounceOneSecond().subscribe(StickerShopClickConsumer(this, 1)).addToFragmentComposite(this)
    }

    /**
     * All observers use viewLifecycleOwner, so they are removed when the view is destroyed, and a
     * recreated view registers a fresh set instead of stacking duplicates.
     */
    private fun callObserver() {
        mainViewModel.userState.observe(
            viewLifecycleOwner,
            SettingFragmentAvatarListener(this)::invoke)

        // The badge is set right away from the current value: only an explicit true shows it, and
        // both null and false hide it. The isConnected observer below then keeps it in sync.
        if (settingViewModel.isConnected.value == true) {
            (binding.layoutStickerGallery.binding.imageBadge as AppCompatImageView).show()
        } else {
            binding.layoutStickerGallery.binding.imageBadge.hide(false)
        }

        settingViewModel.isConnected.observe(
            viewLifecycleOwner,
            SettingFragmentBadgeListener(this)::invoke)

        settingViewModel.isUpdateAvailable.observe(
            viewLifecycleOwner,
            NotificationRemindBinder(this)::invoke)

        settingViewModel.isSupportAvailable.observe(
            viewLifecycleOwner,
            BadgeVisibilityBinder(this)::invoke)

        // Changes to the setting view model's items LiveData are handed to ServiceListUpdater.
        settingViewModel.items.observe(viewLifecycleOwner, ServiceListUpdater(this)::invoke)

        // Values from the main view model's toastMessage2 are passed to ContextLinkOpener while
        // the view exists.
        mainViewModel.toastMessage2.observe(
            viewLifecycleOwner,
            ContextLinkOpener(this)::invoke)

    }
}
