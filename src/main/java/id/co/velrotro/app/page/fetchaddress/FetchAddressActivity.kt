/*
 * Shows a map for picking a place and returns that place to the caller, either as a location to
 * send or through the new-place screen. onCreate sets up the buttons and binds the address line to
 * the view model's location data, and the map arrives later in onMapReady, which wires the camera
 * listeners and the location button. Device fixes reach the screen through two paths: the location
 * callback stores the newest one in lastLocation while the screen is resumed, and
 * moveToCurrentLocation either animates to that fix or, when none exists yet, asks for the cached
 * last location and starts a short polling timer that waits for one. All Rx subscriptions share
 * one CompositeDisposable, which is released in onDestroy.
 */
package id.co.velrotro.app.page.fetchaddress

import app.analytics.AnalyticsProvider
import app.analytics2.TrackingHolder
import android.annotation.SuppressLint
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import app.base.BaseActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.jakewharton.rxbinding4.view.clicks
import asset.PermissionGroups
import app.action.hide
import app.action.show
import app.ext.throttleClick
import app.map.FetchAddressMapListener
import app.map.FetchAddressViewModel
import app.map.MapAction as FetchAddressEntrance
import app.model.EmptyPlaceholder
import app.model.FetchLocationResult
import app.model.LocationStatusError
import app.model.LocationStatusIdle
import app.util.DimensionUtils.hasPermissions
import id.co.velrotro.app.page.main.lifestyle.poi.new.NewPoiActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import id.co.velrotro.app.R
import id.co.velrotro.app.databinding.ActivityFetchAddressBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.model.NewPoiData
import app.log.Logger
import timber.log.Timber
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import tracking.EventTrackingHolder

class FetchAddressActivity :
        BaseActivity(),
        OnMapReadyCallback {

    /**
     * Its locationLiveData holds the place at the map centre, and that value drives the address
     * line and both results.
     */
    private val viewModel: FetchAddressViewModel by viewModel()
    val analytics: EventTrackingHolder by inject()
    /**
     * Only its trackerComposite is used here, for the page-view event and the lifestyle tracker.
     */
    private val locationService: AnalyticsProvider by inject()

    /**
     * Registered in onResume and removed in onPause, so it only runs while the screen is in front.
     * It keeps the last fix of each batch, and an empty batch leaves lastLocation unchanged.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            Timber.w("location updated")
            result.let {
                val location = it.locations.lastOrNull()
                if (location != null) {
                    lastLocation = location
                }
            }
        }
    }

    /**
     * Callers must put a MapAction under KEY_ENTRANCE. The cast is non-null, so a missing extra
     * throws on first access, and onCreate makes that first access.
     */
    private val entrance by lazy {
        intent?.getSerializableExtra(KEY_ENTRANCE) as FetchAddressEntrance
    }

    /**
     * When the launched screen returns RESULT_OK, the map recentres on the device location.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    moveToCurrentLocation()
                }
            }

    val binding by lazy { ActivityFetchAddressBinding.inflate(layoutInflater) }

    /**
     * The current polling timer, kept so that its own tick can stop it once a fix is used.
     */
    private var timerDisposable: Disposable? = null

    /**
     * The newest device fix, or null until the callback delivers one. moveToCurrentLocation picks
     * its path by whether this is null.
     */
    private var lastLocation: Location? = null

    /**
     * Set only in onMapReady. Code that can run earlier checks isInitialized before touching it.
     */
    private lateinit var map: GoogleMap

    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * A draft handed back by a cancelled new-place screen. chooseLocation reuses it on the next
     * try.
     */
    var newPoiData: NewPoiData? = null

    public override fun getMainViewModel() = viewModel

    @get:JvmName("mainViewModelValue")
    val mainViewModel: FetchAddressViewModel get() = viewModel

    /** Where the screen was opened from (lifestyle post or chat), and its trackers, for the relocate button. */
    val mapAction: FetchAddressEntrance get() = entrance
    /**
     * Builds a new holder on every read, each wrapping the same trackerComposite.
     */
    val lifestyleTracker: TrackingHolder get() = TrackingHolder(locationService.trackerComposite)
    val chatTracker: EventTrackingHolder get() = analytics

    /** The relocate button: moves the map to the current location. */
    fun relocate() = moveToCurrentLocation()

    /** This screen's own Rx 3 subscriptions, disposed with it. */
    private val compositeDisposable = CompositeDisposable()

    /**
     * The new-place screen: its created place goes back to this screen's caller; a cancelled one
     * may still hand back its draft, kept for the next try.
     */
    private val newPoiLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Passes the created place on under the same key it came back with, then closes
                // this screen.
                setResult(RESULT_OK, Intent().putExtra("key_new_poi_result", result.data?.getSerializableExtra("key_new_poi_result")))
                finish()
            } else if (result.resultCode == RESULT_CANCELED) {
                // The safe cast turns a missing or wrongly typed extra into null, which also drops
                // any earlier draft.
                newPoiData = result.data?.getSerializableExtra("key_new_poi_data") as? NewPoiData
            }
        }

    /** Opens the new-place screen at the map centre, with the draft kept from an earlier try. */
    fun chooseLocation() {
        // Nothing is launched until the view model has a location.
        val location = viewModel.locationLiveData.value ?: return
        // A kept draft keeps its other fields and only takes the new position and address. For
        // example, a draft at (1.0, 2.0) opened while the centre is (3.0, 4.0) is sent at (3.0,
        // 4.0).
        val draft = newPoiData?.copy(lat = location.latitude, lng = location.longitude, address = location.address)
            ?: NewPoiData(null, null, location.latitude, location.longitude, location.address, null)
        newPoiLauncher.launch(Intent(this, NewPoiActivity::class.java).putExtra("key_new_poi_data", draft))
    }

    /** Hands the map centre back to the caller (the chat), even when no address is known. */
    fun sendLocation() {
        // The nullable cast lets key_location carry null when the view model has no value yet.
        setResult(RESULT_OK, Intent().putExtra("key_location", viewModel.locationLiveData.value as FetchLocationResult?))
        finish()
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // Hides the map's own location button, toolbar and compass. Recentring is done by
        // buttonLocation instead.
        googleMap.isBuildingsEnabled = false
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.isCompassEnabled = false

        if (getThemeMode() == 22001) {
            googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.mapstyle_night))
        }

        // The listener gets both this screen and the map.
        googleMap.setOnCameraIdleListener(FetchAddressMapListener(this, googleMap))
        // While the map moves, the address line says that it is locating.
        googleMap.setOnCameraMoveStartedListener { binding.textAddress.text = getString(R.string.String_Locating) }

        // Default camera position until the current location is known
        moveCamera(LatLng(-6.175444, 106.827028))

        // With permission, the device dot is shown and the camera goes to the device. Without it,
        // the map stays at the default point and no prompt is shown until a later
        // moveToCurrentLocation call.
        if (hasPermissions(this, *PermissionGroups.LOCATION_GROUP_PERMISSION)) {
            if (::map.isInitialized) {
                map.isMyLocationEnabled = true
            }
            moveToCurrentLocation()
        }

        // Subscribed only here, after map is set, because moveToCurrentLocation may call
        // map.animateCamera.
        binding.buttonLocation
                .clicks()
                .throttleClick()
                .subscribe { moveToCurrentLocation() }
                .addTo(compositeDisposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val mapFragment = supportFragmentManager
                .findFragmentById(R.id.map) as? SupportMapFragment
        // onMapReady runs later, so map is not usable during onCreate.
        mapFragment?.getMapAsync(this)

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // Choose mode swaps the send layout for the choose button and renames the toolbar.
        if (entrance is FetchAddressEntrance.MapActionSecondary) {
            binding.layoutSend.hide(false)
            binding.buttonChoose.show()
            binding.toolbar.title = getString(R.string.Title_ChooseLocation)

            binding.buttonChoose
                    .clicks()
                    .throttleClick()
                    .subscribe { chooseLocation() }
                    .addTo(compositeDisposable)
        }

        // Subscribed for every entrance, although choose mode hides this layout.
        binding.layoutSend
                .clicks()
                .throttleClick()
                .subscribe { sendLocation() }
                .addTo(compositeDisposable)

        viewModel.locationLiveData.observe(
                this,
                {
                    // Idle shows the resolved address, the placeholder shows the locating text,
                    // and error or any other status shows the unknown-location text.
                    binding.textAddress.text = when (it.status) {
                        LocationStatusIdle -> it.address
                        EmptyPlaceholder -> getString(R.string.String_Locating)
                        LocationStatusError -> getString(R.string.String_UnknownLocation)
                        else -> getString(R.string.String_UnknownLocation)
                    }
                }
        )

        // Created here, before onResume first runs, so requestLocationUpdates always has a client.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
    }

    override fun onResume() {
        super.onResume()
        Timber.w("onResume")

        // The page view is sent again on every resume in choose mode, for example after coming
        // back from the new-place screen.
        if (entrance is FetchAddressEntrance.MapActionSecondary) {
            locationService.trackerComposite.trackEvent("Lifestyle_ChooseLocation_PageView")
        }

        // Without permission, no updates are requested, so lastLocation stays as it was.
        if (!hasPermissions(this, *PermissionGroups.LOCATION_GROUP_PERMISSION)) return
        fusedLocationClient.requestLocationUpdates(
                LocationRequest().apply {
                    // Asks for a fix about every 30 s. Delivery on the main looper means
                    // lastLocation is written on the main thread.
                    interval = 30000
                },
                locationCallback,
                Looper.getMainLooper()
        )
        Timber.w("requestLocation")
    }

    override fun onPause() {
        Timber.w("onPause")

        // The client is created in onCreate, so this guard only matters if onPause runs before
        // onCreate finished.
        if (::fusedLocationClient.isInitialized) {
            fusedLocationClient.removeLocationUpdates(locationCallback)
            Timber.w("removeLocationCallback")
        }
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Checks the whole permission group rather than grantResults, so the request code and the
        // granted set don't matter here.
        if (hasPermissions(this, *PermissionGroups.LOCATION_GROUP_PERMISSION)) {
            Timber.w("onRequestPermissionsResult")
            if (::map.isInitialized) {
                map.isMyLocationEnabled = true
            }
            // Only polls, since lastLocation may fill in from the callback once updates start on
            // the next resume.
            startLocationPolling()
        }
    }

    companion object {

        const val KEY_ENTRANCE = "key_entrance"

        /**
         * Shared by the instant jump in moveCamera and the animated move in moveToCurrentLocation.
         */
        private const val MAP_ZOOM = 14f
    }

    /**
     * Ticks every 600 ms for at most 4 ticks, about 2.4 s in total. The timer is disposed on the
     * first tick after the map is ready on which a fix has arrived.
     */
    private fun startLocationPolling() {
        // For example, a fix stored at 1.0 s is used on the tick at 1.2 s. If no fix has come by
        // 2.4 s, the timer completes and the camera stays where it is.
        timerDisposable = Flowable
                .interval(600L, TimeUnit.MILLISECONDS)
                .take(4L)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            if (::map.isInitialized) {
                                lastLocation?.let { location ->
                                    moveCamera(LatLng(location.latitude, location.longitude))
                                    timerDisposable?.dispose()
                                }
                            }
                        },
                        {
                            // An error is only logged, and the camera is not moved.
                            Logger.error(it)
                        }
                )
                .addTo(compositeDisposable)
    }

    @SuppressLint("MissingPermission")
    private fun moveToCurrentLocation() {
        if (hasPermissions(this, *PermissionGroups.LOCATION_GROUP_PERMISSION)) {
            // With no fix yet, the cached last location and the polling timer can both move the
            // camera, and the later move wins.
            if (lastLocation == null) {
                fusedLocationClient.lastLocation
                        .addOnSuccessListener {
                            if (it != null) {
                                moveCamera(LatLng(it.latitude, it.longitude))
                            }
                        }
                startLocationPolling()
            } else {
                // With a known fix, the camera animates to it at MAP_ZOOM.
                val latLng = LatLng(lastLocation!!.latitude, lastLocation!!.longitude)

                val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                        latLng,
                        MAP_ZOOM
                )
                map.animateCamera(cameraUpdate)
            }
        } else {
            // The answer arrives in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, PermissionGroups.LOCATION_GROUP_PERMISSION, 6005)
        }
    }

    /**
     * Jumps without animation. map must already be set, which holds for every caller here.
     */
    private fun moveCamera(target: LatLng) {
        map.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                        target,
                        MAP_ZOOM
                ))
    }

}
