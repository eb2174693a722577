/*
 * Runs a map screen of places with a bottom sheet of category tabs and pages, an info card for a
 * chosen place and a card that searches the visible area. onCreate first attaches the hand-built
 * binding, then wires the toolbar, cards and sheet, and observes the view model's LiveData, which
 * drives the sheet state, loading card, markers, header text and category list. The toolbar menu,
 * back handling and deselection write BottomSheetEvent values to mapCameraState, and a single
 * observer turns each value into sheet, card and menu changes. mapController and markerManager
 * stay null until assigned from outside this class, and until then searching and deselecting only
 * update the search card.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.map

import app.action.addToViewModelComposite
import app.action.setHiddenOrInvisible
import app.action.show
import app.action.throttleClicksInActivityDefault
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import com.google.maps.android.clustering.ClusterManager as MarkerClusterer
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import app.binding.ActivityPoiMapBinding
import app.binding.LayoutPoiMapContentBinding
import graphics.toBitmapDescriptor
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.poi.info.PoiInfoActivity
import id.co.velrotro.app.widget.ThroughTouchableToolbar
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.launch
import app.lifestyle.PoiDetail
import navigation.launchActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.poi.BottomSheetStateCallback
import app.poi.PoiMapRenderer
import app.poi.PoiMarker
import app.tracking4.EventTrackingHolder
import ui.getToolbarHeight
import app.utils.makeStatusBarTransparent

class PoiMapActivity : BaseActivity() {

    /**
     * Built by hand instead of through generated inflate: the layout is inflated with no parent,
     * and each requireChild throws a NullPointerException naming the missing id. This runs on
     * first access, which is setContentView in onCreate. Views that are looked up but not kept,
     * such as the skeletons, must still exist or the screen fails to open.
     */
    internal val binding by lazy {
        val root = layoutInflater.inflate(R.layout.activity_poi_map, null, false)

        // Looks up a required child view and fails the same way generated view binding does when it is missing.
        fun <T : View> View.requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val appbarLayout = root.requireChild<AppBarLayout>(R.id.appbarLayout)
        val buttonCardClose = root.requireChild<ImageButton>(R.id.buttonCardClose)
        val buttonView = root.requireChild<MaterialButton>(R.id.buttonView)
        val cardInfo = root.requireChild<MaterialCardView>(R.id.cardInfo)
        val cardLoading = root.requireChild<MaterialCardView>(R.id.cardLoading)
        val cardSearch = root.requireChild<MaterialCardView>(R.id.cardSearch)
        val groupPoiMapCardInfo = root.requireChild<Group>(R.id.groupPoiMapCardInfo)
        val imgPoiPostThumbnail = root.requireChild<ShapeableImageView>(R.id.imgPoiPostThumbnail)
        val layoutBottomSheet = root.requireChild<ConstraintLayout>(R.id.layoutBottomSheet)

        val content = root.requireChild<View>(R.id.layoutBsContent)
        content.requireChild<LinearLayout>(R.id.contentSkeleton1)
        content.requireChild<LinearLayout>(R.id.contentSkeleton2)
        content.requireChild<LinearLayout>(R.id.contentSkeleton3)
        content.requireChild<LinearLayout>(R.id.contentSkeleton4)
        content.requireChild<LinearLayout>(R.id.contentSkeleton5)
        content.requireChild<LinearLayout>(R.id.contentSkeleton6)
        val groupPoiMapContent = content.requireChild<Group>(R.id.groupPoiMapContent)
        content.requireChild<ConstraintLayout>(R.id.layoutTabSkeleton)
        val recyclerViewCategoryTabs = content.requireChild<RecyclerView>(R.id.recyclerViewCategoryTabs)
        val shimmerPoiMapContent = content.requireChild<ShimmerFrameLayout>(R.id.shimmerPoiMapContent)
        content.requireChild<ShapeableImageView>(R.id.tabSkeleton1)
        content.requireChild<ShapeableImageView>(R.id.tabSkeleton2)
        content.requireChild<ShapeableImageView>(R.id.tabSkeleton3)
        content.requireChild<ShapeableImageView>(R.id.tabSkeleton4)
        val viewPager = content.requireChild<ViewPager2>(R.id.viewPager)
        // The cast fails with ClassCastException if the root of the included content layout is not
        // a ConstraintLayout.
        val layoutBsContent = LayoutPoiMapContentBinding(
            content as ConstraintLayout,
            groupPoiMapContent,
            recyclerViewCategoryTabs,
            shimmerPoiMapContent,
            viewPager,
        )

        val layoutBsHeader = root.requireChild<ConstraintLayout>(R.id.layoutBsHeader)
        root.requireChild<ConstraintLayout>(R.id.layoutPoiInfo)
        val shadow = root.requireChild<View>(R.id.shadow)
        val shimmerPoiMapDetailCard = root.requireChild<ShimmerFrameLayout>(R.id.shimmerPoiMapDetailCard)
        root.requireChild<ShapeableImageView>(R.id.skeletonButton)
        root.requireChild<ShapeableImageView>(R.id.skeletonPoiDetail1)
        root.requireChild<ShapeableImageView>(R.id.skeletonPoiDetail2)
        root.requireChild<ShapeableImageView>(R.id.skeletonPoiDetail3)
        root.requireChild<ShapeableImageView>(R.id.skeletonPoiPostThumbnail)
        val textDistanceValue = root.requireChild<TextView>(R.id.textDistanceValue)
        val textHeader = root.requireChild<TextView>(R.id.textHeader)
        val textLevel = root.requireChild<TextView>(R.id.textLevel)
        val textOpeningHourState = root.requireChild<TextView>(R.id.textOpeningHourState)
        val textPoiPostTitle = root.requireChild<TextView>(R.id.textPoiPostTitle)
        val toolbar = root.requireChild<ThroughTouchableToolbar>(R.id.toolbar)
        val viewDistanceDivider = root.requireChild<View>(R.id.viewDistanceDivider)
        val viewLevelDivider = root.requireChild<View>(R.id.viewLevelDivider)

        ActivityPoiMapBinding(
            root as ConstraintLayout,
            appbarLayout,
            buttonCardClose,
            buttonView,
            cardInfo,
            cardLoading,
            cardSearch,
            groupPoiMapCardInfo,
            imgPoiPostThumbnail,
            layoutBottomSheet,
            layoutBsContent,
            layoutBsHeader,
            shadow,
            shimmerPoiMapDetailCard,
            textDistanceValue,
            textHeader,
            textLevel,
            textOpeningHourState,
            textPoiPostTitle,
            toolbar,
            viewDistanceDivider,
            viewLevelDivider,
        )
    }

    private val viewModel: PoiMapViewModel by viewModel()

    /**
     * findItem returns null when the inflated menu lacks the id, which is why the sheet observer
     * writes through these with ?.
     */
    internal val collapseMenuItem by lazy { binding.toolbar.menu.findItem(R.id.info_collapse) }
    internal val expandMenuItem by lazy { binding.toolbar.menu.findItem(R.id.info_expand) }

    /**
     * Null if no fragment has that id or it is not a SupportMapFragment.
     */
    internal val mapPreviewFragment by lazy { supportFragmentManager.findFragmentById(R.id.mapPreview) as? SupportMapFragment }

    /**
     * BottomSheetBehavior.from throws IllegalArgumentException unless layoutBottomSheet is a
     * CoordinatorLayout child that carries a BottomSheetBehavior.
     */
    internal val bottomSheetBehavior by lazy { BottomSheetBehavior.from(binding.layoutBottomSheet) }

    /**
     * Koin builds the adapter with a click handler bound to this activity; the pager adapter below
     * gets the activity itself.
     */
    internal val poiListAdapter: CategoryTabAdapter by inject { parametersOf(CategoryTabClickHandler(this)) }

    internal val poiPagerAdapter: CategoryPagerAdapter by inject { parametersOf(this) }

    internal val analytics4: EventTrackingHolder by inject()

    public override fun getMainViewModel() = mainViewModel

    /**
     * The JVM name differs because the default getter name would clash with the getMainViewModel()
     * override above; both return the same view model.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: PoiMapViewModel
        get() = viewModel

    override fun emptyAction(): () -> Unit = this::makeStatusBarTransparent
    var mapController: GoogleMap? = null
    /**
     * Accessing this before something assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var selectionRelay: MarkerClusterer<PoiMarker>
    var markerManager: PoiMapRenderer? = null
    var isInitialized = false
    /**
     * Kept so onDestroy can stop the location stream opened in onCreate.
     */
    private var locationDisposable: Disposable? = null

    /**
     * Reads the item on the pager's current page and returns its category id only when that item
     * is a CategoryFilter.Category, so an All page, a divider or an unknown item yields null,
     * which searchThisArea passes on as no category.
     */
    fun selectedPoiId(): Int? {
        return (poiPagerAdapter.getItem(binding.layoutBsContent.viewPager.currentItem) as? CategoryFilter.Category)?.livingCircleCategory?.id
    }

    /**
     * Logs the click event before opening the info page, passing the place id under the "poi_id"
     * extra.
     */
    fun replaceSelectedSection(poi: PoiDetail) {
        analytics4.eventTrackingManager.trackEvent("Lifestyle_Map_clickViewLocation")
        launchActivity(this, PoiInfoActivity::class.java, "poi_id" to poi.id)
    }

    /** Follows the chosen places and the sheet while the screen lives. */
    private suspend fun PoiMapViewModel.observeMap() =
        kotlinx.coroutines.coroutineScope { ObserveLifecycleJob(this@PoiMapActivity)(this) }

    /**
     * The search card is hidden even when no map exists yet. With a map, the visible bounds, zoom
     * and category go to searchPois, and the camera target becomes the new mapCenter, which in
     * turn fires both mapCenter observers registered in onCreate.
     */
    internal fun searchThisArea(poiId: Int?) {
        binding.cardSearch.setHiddenOrInvisible(false)
        mapController?.let { map ->
            mainViewModel.searchPois(map.projection.visibleRegion.latLngBounds, map.cameraPosition.zoom, poiId)
            mainViewModel.mapCenter.value = map.cameraPosition.target
        }
    }

    /**
     * Only the newest search event counts; nothing happens if there is none or it is not marked
     * selected.
     */
    internal fun deselectPoi() {
        val selectedEvent = mainViewModel.searchEvents.value.lastOrNull() ?: return
        if (selectedEvent.isSelected.not()) return

        markerManager?.apply {
            // The event is unmarked even when no marker is stored for it; a found marker gets the
            // unselected icon and opacity from buildMarkerIcon.
            val marker = markerStore.markers[selectedEvent]
            selectedEvent.isSelected = false
            marker?.let {
                val (icon, opacity) = buildMarkerIcon(selectedEvent, null)
                it.setIcon(icon.icon.toBitmapDescriptor())
                it.alpha = opacity
            }

            // Returning the item to the cluster manager and reclustering lets it merge into
            // clusters again.
            clusterManager.addItem(selectedEvent)
            clusterManager.cluster()
        } ?: return

        mainViewModel.searchEvents.clear()
        mainViewModel.mapCameraState.value = BottomSheetEvent.BottomSheet(BottomSheetBehavior.STATE_COLLAPSED)
    }

    /**
     * First reads the live sheet state, then the requested event: an expanded sheet drops to half,
     * an open info card collapses the sheet and deselects, and only otherwise does the activity
     * close.
     */
    override fun onBackPressed() {
        when {
            bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED -> {
                mainViewModel.mapCameraState.value = BottomSheetEvent.BottomSheet(BottomSheetBehavior.STATE_HALF_EXPANDED)
            }
            mainViewModel.mapCameraState.value is BottomSheetEvent.Hidden -> {
                mainViewModel.mapCameraState.value = BottomSheetEvent.BottomSheet(BottomSheetBehavior.STATE_COLLAPSED)
                deselectPoi()
            }
            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Navigation closes the screen; the menu items only request sheet states, which the
        // mapCameraState observer then applies.
        binding.toolbar.run {
            setNavigationOnClickListener { finish() }
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.info_collapse -> {
                        mainViewModel.mapCameraState.value = BottomSheetEvent.BottomSheet(BottomSheetBehavior.STATE_HALF_EXPANDED)
                        true
                    }
                    R.id.info_expand -> {
                        mainViewModel.mapCameraState.value = BottomSheetEvent.BottomSheet(BottomSheetBehavior.STATE_EXPANDED)
                        true
                    }
                    else -> false
                }
            }
        }

        binding.cardSearch.throttleClicksInActivityDefault(this) { searchThisArea(selectedPoiId()) }
        binding.buttonCardClose.throttleClicksInActivityDefault(this) { deselectPoi() }

        // Returning true consumes every touch on the app bar.
        binding.appbarLayout.setOnTouchListener { _, _ -> true }

        binding.cardInfo.throttleClicksInActivityDefault(this) { }
        // The loading card appears while loading is true and is hidden otherwise.
        mainViewModel.loading.observe(this) { isLoading ->
            if (isLoading) {
                binding.cardLoading.show()
            } else {
                binding.cardLoading.setHiddenOrInvisible(false)
            }
        }

        bottomSheetBehavior.run {
            // Status bar height plus toolbar height.
            val toolbarHeight = getToolbarHeight()
            val statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android")
            peekHeight = (if (statusBarId > 0) resources.getDimensionPixelSize(statusBarId) else 0) + toolbarHeight

            // The header gets the same status bar plus toolbar sum, so it matches the peek height.
            val headerLayoutParams = binding.layoutBsHeader.layoutParams
            val headerToolbarHeight = getToolbarHeight()
            val headerStatusBarId = resources.getIdentifier("status_bar_height", "dimen", "android")
            headerLayoutParams.height = (if (headerStatusBarId > 0) resources.getDimensionPixelSize(headerStatusBarId) else 0) + headerToolbarHeight

            // With hiding off, the Hidden event is shown as a collapsed sheet rather than a hidden
            // one; half expanded sits at half the parent's height.
            isHideable = false
            halfExpandedRatio = 0.5f
            addBottomSheetCallback(BottomSheetStateCallback(this@PoiMapActivity, this))
        }

        // A BottomSheet event applies its state, hides the info card and shows exactly one of the
        // two menu items: collapse when expanded, expand otherwise. Hidden collapses the sheet,
        // shows the info card and hides both items. Other values change nothing.
        mainViewModel.mapCameraState.observe(this) {
            when (it) {
                is BottomSheetEvent.BottomSheet -> {
                    bottomSheetBehavior.state = it.state
                    binding.cardInfo.setHiddenOrInvisible(false)
                    collapseMenuItem?.isVisible = it.state == BottomSheetBehavior.STATE_EXPANDED
                    expandMenuItem?.isVisible = it.state != BottomSheetBehavior.STATE_EXPANDED
                }
                is BottomSheetEvent.Hidden -> {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    binding.cardInfo.show()
                    collapseMenuItem?.isVisible = false
                    expandMenuItem?.isVisible = false
                }
                else -> Unit
            }
        }

        // Only true has an effect, so the skeleton started at the end of onCreate stays up until a
        // search completes.
        mainViewModel.searchCompleted.observe(this) { completed ->
            if (completed) {
                binding.layoutBsContent.groupPoiMapContent.show()
                binding.layoutBsContent.shimmerPoiMapContent.stopShimmer()
                binding.layoutBsContent.shimmerPoiMapContent.setHiddenOrInvisible(false)
            }
        }

        // Every new centre re-expands the app bar.
        mainViewModel.mapCenter.observe(this) {
            binding.appbarLayout.setExpanded(true)
        }
        // The map is asked for once the first centre is known.
        mainViewModel.mapCenter.observe(this, app.poi.MapLocationCallback(this)::invoke)

        // Marker lists that arrive before a renderer is assigned are dropped.
        mainViewModel.poiItems.observe(this) { markers ->
            markerManager?.setMarkers(markers)
        }

        // Runs in lifecycleScope, so the observation is cancelled when the activity is destroyed.
        lifecycleScope.launch { mainViewModel.observeMap() }

        mainViewModel.run {
            // Errors are only printed, and an error ends the stream, so later location changes are
            // not received. The handle is added to the view model composite and also disposed in
            // onDestroy.
            locationDisposable = lifeStyleUseCase
                .observeLocation()
                .subscribeBy(
                    onError = Throwable::printStackTrace,
                    onNext = { onLocationChanged(it) },
                )
            locationDisposable?.addToViewModelComposite(this)
        }

        binding.layoutBsContent.recyclerViewCategoryTabs.adapter = poiListAdapter
        // Swiping is turned off, so pages change only when code sets the current item.
        binding.layoutBsContent.viewPager.isUserInputEnabled = false
        binding.layoutBsContent.viewPager.adapter = poiPagerAdapter
        (binding.layoutBsContent.viewPager.getChildAt(0) as? RecyclerView)?.run {
            isNestedScrollingEnabled = false
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }
        mainViewModel.locationName.observe(this) { location ->
            binding.textHeader.text = location
        }

        // A new PoiListUpdateObserver is created for each emitted list.
        mainViewModel.categoryFilters.observe(this) { categories ->
            app.poi.PoiListUpdateObserver(this)(categories)
        }

        // Readiness triggers one search of the visible area with the current category.
        mainViewModel.isReady.observe(this) {
            if (it) {
                searchThisArea(selectedPoiId())
            }
        }

        mainViewModel.locationReady.observe(this) { isReady ->
            if (isReady) {
                binding.cardSearch.show()
            }
        }

        // Example: loaded categories with ids 4 and 9 become [All([4, 9]), DividerCategory,
        // Category(4), Category(9)]. Results are switched to the main thread before being
        // assigned, and load errors are only printed.
        mainViewModel.run {
            lifeStyleUseCase
                .repository
                .load()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { categories ->
                        categoryFilters.value = listOf(CategoryFilter.All(categories.map { it.id }), CategoryFilter.DividerCategory) +
                            categories.map { CategoryFilter.Category(it) }
                    },
                    { it.printStackTrace() },
                )
                .addToViewModelComposite(this)
        }

        // The content starts hidden behind a running shimmer, which the searchCompleted observer
        // replaces.
        binding.layoutBsContent.groupPoiMapContent.setHiddenOrInvisible(true)
        binding.layoutBsContent.shimmerPoiMapContent.show()
        binding.layoutBsContent.shimmerPoiMapContent.startShimmer()

        // Logged on each onCreate, including recreation after a configuration change.
        analytics4.eventTrackingManager.trackEvent("Lifestyle_Map_PageView")
    }

    override fun onDestroy() {
        // Disposed before the superclass teardown so no location update reaches this activity
        // after it is destroyed.
        locationDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * The static entry goes through replaceSelectedSection, so it logs the same click event before
     * opening the info page.
     */
    companion object {
        /** Opens the place's information page from the map. */
        fun openPoiInfo(activity: PoiMapActivity, poi: PoiDetail) = activity.replaceSelectedSection(poi)
    }
}
