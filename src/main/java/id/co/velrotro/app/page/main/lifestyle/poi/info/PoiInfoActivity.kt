/*
 * Shows one point of interest, read by id from the launching intent, with a collapsing header, a
 * toolbar menu for map navigation and sharing, and a two-tab pager of feeds. onCreate first wires
 * the views and listeners. It then observes the view model's LiveData and fetches the detail
 * through the view model's repository. The fetched detail is stored in detailState, which hides
 * the skeleton and sets the title. The navigation, share and detail-screen actions all read
 * detailState when they run, so each one does nothing, or does less, until the detail has arrived.
 * PoiInfoTabListener reads the public analytics and pagerAdapter fields.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.info

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.ActivityPoiInfoBinding
import app.action.addToViewModelComposite
import app.action.throttleClicksInActivityDefault
import app.utils.IntentHelper
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.poi.info.PoiInfoPagerAdapter.PoiInfoTab
import id.co.velrotro.app.page.main.lifestyle.poi.info.detail.PoiInfoDetailActivity
import id.co.velrotro.app.page.main.lifestyle.share.ShareDataActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import app.lifestyle.PoiDetail
import app.lifestyle2.LifestyleFragment
import navigation.ActivityLauncher
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import poi.info.support.MapChooserBottomSheet
import poi.info.support.PoiInfoViewModel
import share.ShareData
import app.tracking3.EventTrackingHolder
import kotlin.math.abs

class PoiInfoActivity : BaseActivity() {

    companion object {
        private const val DEFAULT_INDEX = 0

        /**
         * Opens the detail screen and passes the loaded PoiDetail under "poi_detail". If
         * detailState has no value yet, the call does nothing. Because it lives in the companion,
         * it takes the activity as a parameter, and the click lambdas pass this@PoiInfoActivity.
         */
        fun openPoiDetail(activity: PoiInfoActivity) {
            activity.mainViewModel.detailState.value?.let {
                ActivityLauncher.startActivity(
                    activity,
                    PoiInfoDetailActivity::class.java,
                    arrayOf<Pair<String, Any?>>("poi_detail" to it)
                )
            }
        }
    }

    /**
     * Exposes the same instance as mainViewModel through the base-class override.
     */
    public override fun getMainViewModel() = mainViewModel

    /**
     * The JVM getter is renamed because the property's default getter, getMainViewModel(), would
     * have the same JVM signature as the override above.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: PoiInfoViewModel by viewModel<PoiInfoViewModel>()
    /**
     * Inflates the layout by hand and looks up each required view in a fixed order. Some views,
     * such as layoutCategory, layoutHeader and the shimmer placeholders, are only checked for
     * presence and are not stored in the binding.
     */
    internal val binding: ActivityPoiInfoBinding by lazy {
        val rootView = layoutInflater.inflate(R.layout.activity_poi_info, null, false)
        // Id of the view being looked up, reported by name when it is missing
        var missingId = R.id.appbarLayout
        // return@run leaves only this block, so a failed lookup falls through to the throw below.
        // Only a complete set of lookups reaches return@lazy.
        run {
            val appbarLayout =
                ViewBindings.findChildViewById<AppBarLayout>(rootView, R.id.appbarLayout) ?: return@run
            missingId = R.id.imageCategory
            val imageCategory =
                ViewBindings.findChildViewById<ImageView>(rootView, R.id.imageCategory) ?: return@run
            missingId = R.id.layoutCategory
            ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.layoutCategory) ?: return@run
            missingId = R.id.layoutContent
            val layoutContent =
                ViewBindings.findChildViewById<CoordinatorLayout>(rootView, R.id.layoutContent) ?: return@run
            missingId = R.id.layoutDistance
            val layoutDistance =
                ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.layoutDistance) ?: return@run
            missingId = R.id.layoutHeader
            ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.layoutHeader) ?: return@run
            missingId = R.id.layoutLevel
            val layoutLevel =
                ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.layoutLevel) ?: return@run
            missingId = R.id.layoutOpenHour
            val layoutOpenHour =
                ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.layoutOpenHour) ?: return@run
            missingId = R.id.layoutPoiDetail
            val layoutPoiDetail =
                ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.layoutPoiDetail) ?: return@run
            missingId = R.id.layoutShimmer1
            ViewBindings.findChildViewById<LinearLayoutCompat>(rootView, R.id.layoutShimmer1) ?: return@run
            missingId = R.id.layoutShimmer2
            ViewBindings.findChildViewById<LinearLayoutCompat>(rootView, R.id.layoutShimmer2) ?: return@run
            missingId = R.id.layoutShimmer3
            ViewBindings.findChildViewById<LinearLayoutCompat>(rootView, R.id.layoutShimmer3) ?: return@run
            missingId = R.id.layoutShimmer4
            ViewBindings.findChildViewById<LinearLayoutCompat>(rootView, R.id.layoutShimmer4) ?: return@run
            missingId = R.id.layoutSkeleton
            val layoutSkeleton =
                ViewBindings.findChildViewById<ShimmerFrameLayout>(rootView, R.id.layoutSkeleton) ?: return@run
            missingId = R.id.pager
            val pager = ViewBindings.findChildViewById<ViewPager2>(rootView, R.id.pager) ?: return@run
            missingId = R.id.scrollOther
            val scrollOther =
                ViewBindings.findChildViewById<HorizontalScrollView>(rootView, R.id.scrollOther) ?: return@run
            missingId = R.id.tab
            val tab = ViewBindings.findChildViewById<TabLayout>(rootView, R.id.tab) ?: return@run
            missingId = R.id.textCategoryName
            val textCategoryName =
                ViewBindings.findChildViewById<TextView>(rootView, R.id.textCategoryName) ?: return@run
            missingId = R.id.textDistance
            ViewBindings.findChildViewById<TextView>(rootView, R.id.textDistance) ?: return@run
            missingId = R.id.textDistanceValue
            val textDistanceValue =
                ViewBindings.findChildViewById<TextView>(rootView, R.id.textDistanceValue) ?: return@run
            missingId = R.id.textLevel
            val textLevel = ViewBindings.findChildViewById<TextView>(rootView, R.id.textLevel) ?: return@run
            missingId = R.id.textLevelValue
            val textLevelValue =
                ViewBindings.findChildViewById<TextView>(rootView, R.id.textLevelValue) ?: return@run
            missingId = R.id.textOpeningHourState
            val textOpeningHourState =
                ViewBindings.findChildViewById<TextView>(rootView, R.id.textOpeningHourState) ?: return@run
            missingId = R.id.textOpeningHourTime
            val textOpeningHourTime =
                ViewBindings.findChildViewById<TextView>(rootView, R.id.textOpeningHourTime) ?: return@run
            missingId = R.id.textTitle
            val textTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.textTitle) ?: return@run
            missingId = R.id.textViewInfo
            val textViewInfo =
                ViewBindings.findChildViewById<TextView>(rootView, R.id.textViewInfo) ?: return@run
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(rootView, R.id.toolbar) ?: return@run
            missingId = R.id.toolbarLayout
            ViewBindings.findChildViewById<CollapsingToolbarLayout>(rootView, R.id.toolbarLayout) ?: return@run
            missingId = R.id.viewMapPreview
            val viewMapPreview =
                ViewBindings.findChildViewById<View>(rootView, R.id.viewMapPreview) ?: return@run
            missingId = R.id.viewPadding
            val viewPadding = ViewBindings.findChildViewById<View>(rootView, R.id.viewPadding) ?: return@run
            missingId = R.id.viewShimmer1
            ViewBindings.findChildViewById<ShapeableImageView>(rootView, R.id.viewShimmer1) ?: return@run
            missingId = R.id.viewShimmer2
            ViewBindings.findChildViewById<ShapeableImageView>(rootView, R.id.viewShimmer2) ?: return@run
            missingId = R.id.viewShimmer3
            ViewBindings.findChildViewById<ShapeableImageView>(rootView, R.id.viewShimmer3) ?: return@run
            // All arguments are positional, so their order must match the order of the binding
            // constructor's parameters.
            return@lazy ActivityPoiInfoBinding(
                rootView as ConstraintLayout,
                appbarLayout,
                imageCategory,
                layoutContent,
                layoutDistance,
                layoutLevel,
                layoutOpenHour,
                layoutPoiDetail,
                layoutSkeleton,
                pager,
                scrollOther,
                tab,
                textCategoryName,
                textDistanceValue,
                textLevel,
                textLevelValue,
                textOpeningHourState,
                textOpeningHourTime,
                textTitle,
                textViewInfo,
                toolbar,
                viewMapPreview,
                viewPadding
            )
        }
        // Reached only when a lookup failed. For example, if R.id.pager is absent, missingId still
        // holds R.id.pager and its resource name is reported.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }
    /**
     * Falls back to -1 when the extra is absent. The value is then used for the fetch, the share
     * data and the pager adapter.
     */
    private val poiId: Int by lazy { intent.getIntExtra("poi_id", -1) }
    /**
     * Set in onCreate. PoiInfoTabListener and the isRefreshing observer both act only when it is
     * non-null.
     */
    var pagerAdapter: PoiInfoPagerAdapter? = null
    var pendingTab = PoiInfoTab.Post.ordinal

    /**
     * Public so that PoiInfoTabListener sends its Nearby event through the same holder.
     */
    val analytics by inject<EventTrackingHolder>()

    /**
     * Shows the map chooser sheet. Its Google Maps callback reads detailState when the user picks,
     * not when the sheet opens, and does nothing if no detail is loaded. The label passed is the
     * POI name, or the address when the name is empty.
     */
    fun openNavigation() {
        analytics.eventTrackingManager.trackEvent("Lifestyle_Location_clickNavigation")
        MapChooserBottomSheet().apply {
            onGoogleMapSelected = {
                mainViewModel.detailState.value?.apply {
                    IntentHelper.openGoogleMaps(
                        this@PoiInfoActivity,
                        lat, lng, if (name.isEmpty()) addressInfo.address else name
                    )
                }
            }
        }.show(supportFragmentManager, MapChooserBottomSheet::class.simpleName)
    }

    /**
     * Registered during construction, before the activity reaches STARTED, as
     * registerForActivityResult requires.
     */
    private val shareLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { res ->
            res.data?.apply {

            }
        }

    /**
     * Builds ShareData from the loaded detail and the participantNames value, which goes in as
     * imageUrls (an empty list when null). It then starts ShareDataActivity for a result. With no
     * detail loaded, only the first analytics event fires.
     */
    fun sharePoi() {
        val participants = mainViewModel.participantNames.value
        val poiDetail = mainViewModel.detailState.value
        analytics.eventTrackingManager.trackEvent("Lifestyle_Location_clickNavigation")
        poiDetail?.let { detail ->
            analytics.eventTrackingManager.trackEvent("Lifestyle_Location_clickShare")

            val sharedData = ShareData(
                poiId = poiId,
                name = detail.name,
                lat = detail.lat,
                lng = detail.lng,
                imageUrls = participants.orEmpty(),
            )
            shareLauncher.launch(
                Intent(this, ShareDataActivity::class.java).apply {
                    // Put under "key_shared_data", so ShareData must match one of Intent's
                    // putExtra overloads, such as Parcelable or Serializable.
                    putExtra(
                        "key_shared_data",
                        sharedData
                    )
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding here runs the lazy lookup, so a missing view throws at this point.
        setContentView(binding.root)

        binding.toolbar.apply {
            setNavigationOnClickListener { finish() }
            // Item ids from this menu are matched below. Any other id returns false, so that click
            // is not consumed.
            inflateMenu(R.menu.menu_location_info)
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.menu_navigation -> {
                        openNavigation()
                        true
                    }

                    R.id.menu_share -> {
                        sharePoi()
                        true
                    }

                    else -> false
                }
            }
        }

        // Tints the back arrow black once the app bar is fully collapsed and white otherwise.
        // Fully collapsed means the offset's magnitude equals the total scroll range, for example
        // an offset of -300 with a range of 300. mutate() keeps the tint from altering drawable
        // state shared with other users of the same resource.
        binding.appbarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                if (appBarLayout.totalScrollRange == abs(verticalOffset)) {
                    binding.toolbar.navigationIcon?.mutate()
                        ?.setTint(ContextCompat.getColor(this@PoiInfoActivity, R.color.black))
                } else {
                    binding.toolbar.navigationIcon?.mutate()
                        ?.setTint(ContextCompat.getColor(this@PoiInfoActivity, R.color.white))
                }
            }
        )

        // The listener null-checks pagerAdapter, so tab selections before the adapter is set below
        // only log analytics.
        binding.tab.addOnTabSelectedListener(PoiInfoTabListener(this))

        // Both this text and the whole detail block open the same detail screen through the
        // companion helper.
        binding.textViewInfo.throttleClicksInActivityDefault(this) {
            openPoiDetail(this@PoiInfoActivity)
        }

        binding.layoutPoiDetail.throttleClicksInActivityDefault(this) {
            openPoiDetail(this@PoiInfoActivity)
        }

        binding.viewMapPreview.throttleClicksInActivityDefault(this) {
            openNavigation()
        }


        // Two pages, Post and Nearby, each a feed scoped to the same poiId.
        pagerAdapter = PoiInfoPagerAdapter(
            this,
            poiId = poiId,
        )
        binding.pager.apply {
            adapter = pagerAdapter
            setCurrentItem(PoiInfoTab.Post.ordinal)
            // Swiping is off, so pages change only through the tabs.
            isUserInputEnabled = false
        }
        // Creates one tab per adapter item and titles it from the enum entry at the same position,
        // so the enum order must match the positions used in createFragment.
        TabLayoutMediator(binding.tab, binding.pager) { tab, position ->
            with(PoiInfoTab.values()[position]) {
                tab.text = getString(titleResId)
            }
        }.attach()

        mainViewModel.run {
            // Errors are shown by forwarding them to toastMessage, the same sink the sharedResult
            // observer uses.
            errorMessage.observe(this@PoiInfoActivity) { errorMsg -> toastMessage.value = errorMsg }
            collapseEvent.observe(this@PoiInfoActivity) {
                // Expands the app bar with animation each time collapseEvent emits.
                binding.appbarLayout.setExpanded(true, true)
            }
            isEmpty.observe(this@PoiInfoActivity) { empty ->
                binding.tab.scrollX = if (empty == true) 0 else -10000
            }
            // A null detail shows the skeleton; a non-null one hides it and sets the title to the
            // POI name.
            detailState.observe(this@PoiInfoActivity) { detail ->
                binding.run {
                    detail?.apply {
                        layoutSkeleton.visibility = View.GONE
                        textTitle.text = name
                    } ?: let {
                        layoutSkeleton.visibility = View.VISIBLE
                    }
                }
            }
            sharedResult.observe(this@PoiInfoActivity) { poiError ->
                toastMessage.value = poiError
            }
            isLoading.observe(this@PoiInfoActivity) { isLoading ->
                if (isLoading) showLoading() else hideLoading()
            }
            // On each emission, finds the first LifestyleFragment in the activity's fragment
            // manager whose post adapter has no items and calls refreshFeed(false) on it.
            isRefreshing.observe(this@PoiInfoActivity) { isRefreshing ->
                pagerAdapter?.apply {
                    supportFragmentManager.fragments.firstOrNull {
                        it is LifestyleFragment && it.postAdapter.items.isEmpty()
                    }?.let { (it as LifestyleFragment).refreshFeed(false) }
                }
            }

            // This is the only call shown that fills detailState. Results are moved to the main
            // thread because they are written with .value, which LiveData accepts only there. The
            // subscription is added to the view model's composite, which ties it to the view
            // model's lifetime.
            repository.fetchPoiDetail(poiId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { error -> errorMessage.value = error.message },
                    onSuccess = { detail -> detailState.value = detail as PoiDetail }
                )
                .addToViewModelComposite(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, including returns from the detail, share and map screens.
        analytics.eventTrackingManager.trackEvent("Lifestyle_Location_PageView")
    }
}
