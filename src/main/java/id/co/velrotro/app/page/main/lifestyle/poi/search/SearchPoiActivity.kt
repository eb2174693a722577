/*
 * Screen for searching points of interest near the device and returning the chosen one to the
 * caller. Edits to the keyword are debounced and then passed to searchNearbyPoi, which reads the
 * last known location (null without permission) and sends it to the view model. Results observed
 * from searchResult either fill the PoiAdapter or show the no-permission layout, the connection
 * dialog or a toast. Tapping a suggestion or a detail, or creating a new POI in
 * FetchAddressActivity, sets RESULT_OK with "key_poi_item" and finishes. onStart passes the
 * current permission state to hasPermission, and each value observed there reruns the search for
 * the current text.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.search

import androidx.lifecycle.i
import app.tracking5.EventTrackingHolder
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.jakewharton.rxbinding4.widget.textChanges
import app.utils.AlertConfigurator
import app.utils.IntentHelper
import app.binding.ChatSearchBinding
import app.selection.AlertDialog2
import app.extensions.isConnectionError
import app.action.ActivityTouchListener
import app.action.addToActivityComposite
import app.action.setHiddenOrInvisible
import app.action.setVisibleOrInvisible
import app.action.show
import app.action.throttleClicksInActivityDefault
import id.co.velrotro.app.R
import id.co.velrotro.app.page.fetchaddress.FetchAddressActivity
import id.co.velrotro.domain.model.exception.PoiNoPermissionNoKeywordException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.scan.KeyboardDismisser
import app.map.MapAction
import app.lifestyle.Poi
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.lifestyle.LifestyleSearchViewModel
import ui.lifestyle.LocationForwarder
import ui.lifestyle.LocationResultCallback
import ui.lifestyle.LocationSearchAction
import ui.lifestyle.PermissionDialogConfigurator
import ui.lifestyle.PoiAdapter
import ui.lifestyle.PoiItemCallback
import ui.lifestyle.PoiSearchClickListener
import app.theme.ThemeColors
import app.util.DimensionUtils
import java.util.concurrent.TimeUnit

/**
 * The PoiItemCallback overrides handle list interactions, and the injected adapter receives this
 * activity as its parameter.
 */
class SearchPoiActivity : BaseActivity(), PoiItemCallback {

    private val viewModel: LifestyleSearchViewModel by viewModel()

    /**
     * Inflated on first access, which is setContentView in onCreate; later accesses reuse the same
     * views.
     */
    private val binding: ChatSearchBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_search_poi, null, false)
        // Every required view is looked up in layout order; the first missing one fails the binding
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val editKeyword = findRequiredView<AppCompatEditText>(R.id.editKeyword)
        val imageBackArrow = findRequiredView<AppCompatImageView>(R.id.imageBackArrow)
        val imageDelete = findRequiredView<AppCompatImageView>(R.id.imageDelete)
        // Looked up only so that its absence fails the binding; it is not passed to
        // ChatSearchBinding.
        findRequiredView<AppCompatImageView>(R.id.imageLocationPermission)
        val layoutLoading = findRequiredView<ConstraintLayout>(R.id.layoutLoading)
        val layoutNoPermission = findRequiredView<ConstraintLayout>(R.id.layoutNoPermission)
        val recyclerViewSearchPoi = findRequiredView<RecyclerView>(R.id.recyclerViewSearchPoi)
        findRequiredView<AppCompatTextView>(R.id.textLocationNoPerm)
        val textTurnOnLocationServices = findRequiredView<AppCompatTextView>(R.id.textTurnOnLocationServices)
        findRequiredView<ConstraintLayout>(R.id.toolbar)
        // The root is cast to ConstraintLayout, so a layout with a different root type throws
        // ClassCastException here.
        ChatSearchBinding(
            view as ConstraintLayout,
            editKeyword,
            imageBackArrow,
            imageDelete,
            layoutLoading,
            layoutNoPermission,
            recyclerViewSearchPoi,
            textTurnOnLocationServices
        )
    }

    /**
     * Built only when showNoConnectDialog first runs. The lambda handed to AlertConfigurator hides
     * the loading overlay, and neither back nor an outside touch dismisses the dialog.
     */
    private val noConnectionDialog by lazy {
        AlertDialog2(this,
            AlertConfigurator(getString(R.string.AlertsContent_NoConnect),
                this, { binding.layoutLoading.setHiddenOrInvisible(true) }
            )
        ).apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }
    /**
     * The loading overlay is shown first. With permission, one location fix is requested and
     * delivered to LocationResultCallback, which wraps a LocationSearchAction holding the typed
     * keyword. Without permission, the overlay is hidden again and a toast is shown.
     */
    override fun onUseCurrentLocation() {
        analytics.eventTrackingManager.trackEvent("Lifestyle_PostLocation_clickUseCurrentLocation")
        val keyword = binding.editKeyword.text.toString()
        binding.layoutLoading.show()
        val locationSearchCallback = LocationSearchAction(
            activity = this,
            query = keyword
        )
        if (DimensionUtils.hasLocationPermission(this)) {
            // A single update is requested
            val locationRequest = LocationRequest().apply {
                interval = 1000
                numUpdates = 1
            }
            // Passing the main looper makes the callback run on the UI thread.
            fusedLocationClient.requestLocationUpdates(
                locationRequest,
                LocationResultCallback(locationSearchCallback),
                Looper.getMainLooper()
            )
        } else {
            binding.layoutLoading.setHiddenOrInvisible(true)
            Toast.makeText(this, "No permission!", Toast.LENGTH_SHORT).show()
        }
    }

    override fun showNoConnectDialog() {
        noConnectionDialog.show()
    }
    /**
     * The launched screen's result is handled by createLocationLauncher, not here.
     */
    override fun onCreateNewPoi() {
        analytics.eventTrackingManager.trackEvent("Lifestyle_PostLocation_clickCreateNewLocation")
        createLocationLauncher.launch(Intent(
            this,
            FetchAddressActivity::class.java
        ).putExtra("key_entrance", MapAction.MapActionSecondary))
    }

    /**
     * Returns the POI exactly as onPoiClick does; only the tracked event name differs.
     */
    override fun onPoiDetailClick(poi: Poi) {
        analytics.eventTrackingManager.trackEvent("Lifestyle_PostLocation_clickSearchList")

        val intent = Intent()
        intent.putExtra("key_poi_item", poi)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onPoiClick(poi: Poi) {
        analytics.eventTrackingManager.trackEvent("Lifestyle_PostLocation_clickSuggestion")

        val intent = Intent()
        intent.putExtra("key_poi_item", poi)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Returns the same instance as viewModel.
     */
    public override fun getMainViewModel() = mainViewModel

    /**
     * Without the renamed getter, this property's JVM getter would be getMainViewModel(), which
     * clashes with the function above.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: LifestyleSearchViewModel
        get() = viewModel

    override fun onOpenStreetMapClick() {
        IntentHelper.openUrl(this, "http://www.openstreetmap.org/copyright")
    }

    override fun onMapboxClick() {
        IntentHelper.openUrl(this, "https://www.mapbox.com/about/maps")
    }

    /**
     * The keyword chooses the view model call: "" leads to updateLocation(location), and "cafe"
     * leads to searchNearby(location, "cafe"). The loading overlay shown here is hidden by the
     * searchResult observer in onCreate.
     */
    fun searchNearbyPoi(keyword: String) {
        binding.layoutLoading.show()

        val locationCallback: (Location?) -> Unit = { location ->
            if (keyword.isEmpty()) {
                mainViewModel.updateLocation(location)
            } else {
                mainViewModel.searchNearby(location, keyword)
            }
        }
        if (DimensionUtils.hasLocationPermission(this)) {
            // Without permission the callback runs at once with null, so the view model always
            // receives a request even when no location is available.
            fusedLocationClient.lastLocation.addOnSuccessListener(
                LocationForwarder(
                    onLocation = locationCallback
                )::invoke
            )
        } else {
            locationCallback.invoke(null)
        }
    }

    /**
     * Resolved lazily; the first use is when onCreate attaches it to the RecyclerView.
     */
    private val resultsAdapter: PoiAdapter by inject { parametersOf(this) }

    internal val analytics by inject<EventTrackingHolder>()

    /**
     * Assigned in onCreate; any location call before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Registered as a field initializer, so it is in place before the activity reaches STARTED, as
     * the result API requires. A cancelled result, a missing extra or an extra of another type
     * (the as? cast gives null) leaves this screen open.
     */
    private val createLocationLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            val poi = it.data?.getSerializableExtra("key_new_poi_result") as? Poi
            if (poi != null) {
                val intent = Intent()
                intent.putExtra("key_poi_item", poi)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = ThemeColors.resolveColor(this, R.attr.velrotroBackground)
        }
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        binding.imageBackArrow.throttleClicksInActivityDefault(this) {
            onBackPressed()
        }
        // Clearing the text also emits through textChanges, so after the debounce an empty-keyword
        // search runs, which calls updateLocation.
        binding.imageDelete.throttleClicksInActivityDefault(this) {
            binding.editKeyword.text?.clear()
        }

        // skipInitialValue stops a search when the view is created. debounce means fast typing of
        // "caf" yields a single search for "caf" after 300 ms of quiet. debounce emits on RxJava's
        // computation scheduler, so observeOn moves the work back to the main thread before any
        // view is touched. The list is emptied before each new search starts.
        val disposable = binding.editKeyword.textChanges()
            .skipInitialValue()
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { searchText ->
                binding.imageDelete.setVisibleOrInvisible(searchText.isNotEmpty())
            }
            .doOnNext {
                resultsAdapter.submitList(emptyList())
            }
            .subscribe { searchText -> searchNearbyPoi(searchText.toString()) }
        // Wrapped so the activity's disposables container also disposes this subscription.
        disposables.add(io.reactivex.disposables.Disposables.fromAction { disposable.dispose() })

        binding.recyclerViewSearchPoi.layoutManager = LinearLayoutManager(this)
        // With no animator, submitList swaps whole result sets without item animations.
        binding.recyclerViewSearchPoi.itemAnimator = null
        binding.recyclerViewSearchPoi.adapter = resultsAdapter

        binding.recyclerViewSearchPoi.setOnTouchListener(ActivityTouchListener(this, 0))

        // Opens the location-permission dialog built by PermissionDialogConfigurator.
        binding.textTurnOnLocationServices.throttleClicksInActivityDefault(this) {
            AlertDialog2(
                context = this,
                config = PermissionDialogConfigurator(
                    this
                )
            ).show()
        }

        // On success, the no-permission layout is hidden and the results are shown; a successful
        // null list changes nothing. On failure, the no-permission exception shows its layout,
        // connection errors open the dialog, and any other error shows a toast. The loading
        // overlay is hidden in every case.
        mainViewModel.searchResult.observe(this) {
            val poiList = it.getOrNull()
            if (poiList != null) {
                binding.layoutNoPermission.setHiddenOrInvisible(true)
                resultsAdapter.submitList(poiList)
            }
            it.onFailure { throwable ->
                when (throwable) {
                    is PoiNoPermissionNoKeywordException -> {
                        binding.layoutNoPermission.show()
                    }

                    else -> {
                        if (throwable.isConnectionError()) {
                            showNoConnectDialog()
                        } else {
                            Toast.makeText(this, R.string.Toast_ErrorUnknown, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            binding.layoutLoading.setHiddenOrInvisible(true)
        }

        // The emitted value is ignored; any emission reruns the search with whatever text is in
        // the field.
        mainViewModel.hasPermission.observe(this) {
            searchNearbyPoi(binding.editKeyword.text.toString())
        }

        KeyboardDismisser(binding.root).setListener(
            PoiSearchClickListener(this)
        )
    }

    /**
     * Runs on every start, including a return from another screen, so the page view and the
     * permission state are tracked each time.
     */
    override fun onStart() {
        super.onStart()
        val hasPermission = DimensionUtils.hasLocationPermission(this)
        analytics.eventTrackingManager.trackEventWithProperties(
            "Lifestyle_PostLocation_PageView", mapOf("location_permission" to hasPermission))
        mainViewModel.hasPermission.i(hasPermission)
    }
}
