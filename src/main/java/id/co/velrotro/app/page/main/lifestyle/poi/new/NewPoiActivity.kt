/*
 * Shows a form for creating a new place: a name, an address, a category and optional attributes,
 * above a fixed map preview with a marker on the pinned point. The NewPoiData read from the intent
 * is the one mutable record that the screen edits. Text watchers, the location picker result and
 * the save click write into it, and updateSaveButtonState reads its name and category to decide
 * whether saving is allowed. Optional attribute values live in OptionsViewModel: dialogs and the
 * opening-hours screen store picks through putOption, and LiveData observers push the lists back
 * into the adapter. Back hands the partly filled record to the caller with RESULT_CANCELED.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.new

import tracking.EventTrackingHolder
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.RemoteException
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.base.BaseActivity
import camera.CameraMoveFactory
import cameraupdate.CameraMove
import checks.Checks
import colorstate.ColorStates
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import app.binding.SearchScreenBinding
import di.dependencyScope
import diparams.parametersFor
import app.action.addToActivityComposite
import app.action.getThemeColor as getColorWithAttr
import app.action.throttleClicksInActivityDefault
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.poi.open_hour.OpenHourActivity
import intents.IntentFactory
import app.log.Logger
import mapdelegates.UiSettingsDelegate
import mapmodel.MapStyle
import mapmodel.MarkerOptionsHolder
import maps.MapHandle
import com.google.android.gms.maps.OnMapReadyCallback as MapReadyCallback
import id.co.velrotro.app.page.main.lifestyle.poi.categroy.SelectPoiCategoryActivity as CategoryChooserActivity
import app.utils.createMarkerIcon
import app.model.NewPoiData
import app.location.option.AppUtils
import app.location.option.LocationOptionAdapter
import app.location.option.LocationOptionCallback
import app.location.option.OptionsViewModel
import app.location.option.PoiOption
import app.location.option.ResultSetterAction
import app.location.option.SaveLocationClickAction
import app.lifestyle.Choice
import app.lifestyle.MultipleChoice
import app.lifestyle.OpeningHoursChoice
import app.lifestyle.SingleChoice
import resultcontracts.StartForResultContract
import com.jakewharton.rxbinding3.widget.textChanges
import views.ViewFinder
import viewmodels.resolveViewModel

/**
 * The activity is the map-ready callback given to the map fragment in onCreate. It is also the
 * LocationOptionCallback whose onOptionChanged and onItemSelected take changes and taps on option
 * rows.
 */
class NewPoiActivity :
    BaseActivity(),
    MapReadyCallback,
    LocationOptionCallback {

    //region ====VARIABLES====
    lateinit var map: MapHandle

    /**
     * Inflated on first access, which happens at setContentView in onCreate. Required views are
     * looked up one by one, and the first missing one ends the lookup and leads to the exception
     * below.
     */
    val binding: SearchScreenBinding by lazy {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.activity_new_poi, null, false)

        // id of the view that is looked up; reported when it is missing
        var missingId = R.id.buttonSave
        // return@run leaves only this block and falls through to the throw, while return@lazy ends
        // the whole initializer with a finished binding.
        run {
            val buttonSave = ViewFinder.findChildViewById<Button>(view, R.id.buttonSave) ?: return@run
            missingId = R.id.editAddress
            val editAddress =
                ViewFinder.findChildViewById<AppCompatEditText>(view, R.id.editAddress) ?: return@run
            missingId = R.id.editCategory
            val editCategory =
                ViewFinder.findChildViewById<AppCompatTextView>(view, R.id.editCategory) ?: return@run
            missingId = R.id.editLocationName
            val editLocationName =
                ViewFinder.findChildViewById<AppCompatEditText>(view, R.id.editLocationName) ?: return@run
            missingId = R.id.groupOptional
            val groupOptional = ViewFinder.findChildViewById<Group>(view, R.id.groupOptional) ?: return@run
            missingId = R.id.imageProfileIcon
            // Some views are only checked for presence and are not passed to the binding, but a
            // missing one still aborts inflation.
            ViewFinder.findChildViewById<AppCompatImageView>(view, R.id.imageProfileIcon) ?: return@run
            missingId = R.id.layoutAddress
            ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.layoutAddress) ?: return@run
            missingId = R.id.layoutCategory
            val layoutCategory =
                ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.layoutCategory) ?: return@run
            missingId = R.id.layoutLocationName
            ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.layoutLocationName) ?: return@run
            missingId = R.id.layoutProgress
            val layoutProgress =
                ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.layoutProgress) ?: return@run
            missingId = R.id.layoutScroll
            ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.layoutScroll) ?: return@run
            missingId = R.id.lineLocationName
            val lineLocationName =
                ViewFinder.findChildViewById<View>(view, R.id.lineLocationName) ?: return@run
            missingId = R.id.progressSave
            ViewFinder.findChildViewById<ProgressBar>(view, R.id.progressSave) ?: return@run
            missingId = R.id.recyclerViewOptional
            val recyclerViewOptional =
                ViewFinder.findChildViewById<RecyclerView>(view, R.id.recyclerViewOptional) ?: return@run
            missingId = R.id.testEditPin
            val testEditPin =
                ViewFinder.findChildViewById<AppCompatTextView>(view, R.id.testEditPin) ?: return@run
            missingId = R.id.textAddress
            ViewFinder.findChildViewById<AppCompatTextView>(view, R.id.textAddress) ?: return@run
            missingId = R.id.textLocationName
            ViewFinder.findChildViewById<AppCompatTextView>(view, R.id.textLocationName) ?: return@run
            missingId = R.id.textOptional
            ViewFinder.findChildViewById<AppCompatTextView>(view, R.id.textOptional) ?: return@run
            missingId = R.id.textTitle
            ViewFinder.findChildViewById<AppCompatTextView>(view, R.id.textTitle) ?: return@run
            missingId = R.id.toolbar
            val toolbar = ViewFinder.findChildViewById<Toolbar>(view, R.id.toolbar) ?: return@run
            missingId = R.id.viewBlocking
            val viewBlocking = ViewFinder.findChildViewById<View>(view, R.id.viewBlocking) ?: return@run
            missingId = R.id.viewLine
            val viewLine = ViewFinder.findChildViewById<View>(view, R.id.viewLine) ?: return@run

            // The arguments are positional. The cast requires the layout's root to be a
            // ConstraintLayout.
            return@lazy SearchScreenBinding(
                view as ConstraintLayout,
                buttonSave,
                editAddress,
                editCategory,
                editLocationName,
                groupOptional,
                layoutCategory,
                layoutProgress,
                lineLocationName,
                recyclerViewOptional,
                testEditPin,
                toolbar,
                viewBlocking,
                viewLine
            )
        }
        // getResourceName returns the full "package:type/name" form, which makes the error message
        // name the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Hands the lazily resolved view model to BaseActivity. Since viewModel is lazy, the order of
     * declaration does not matter.
     */
    public override fun getMainViewModel() = viewModel

    /**
     * Resolved once, on first use, under a lock.
     */
    val viewModel: OptionsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        resolveViewModel(this, OptionsViewModel::class, null)
    }

    /**
     * Null when the extra is missing or is not a NewPoiData. In that case every poiData?. write
     * below does nothing, and the save button stays disabled because a null name counts as empty.
     */
    val poiData: NewPoiData? by lazy {
        intent.getSerializableExtra("key_new_poi_data") as? NewPoiData
    }

    val analyticsHolder: EventTrackingHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Resolved lazily from the activity's dependency scope and used only for the page-view
        // event in onResume.
        dependencyScope(this).get(null, EventTrackingHolder::class, null)
    }
    val optAdapter: LocationOptionAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The adapter is built with this activity as its parameter.
        dependencyScope(this).get({ parametersFor(this) }, LocationOptionAdapter::class, null)
    }

    /**
     * Registered while the activity is being constructed, which meets the Activity Result API rule
     * that registration happen before the activity is started.
     */
    val openHoursActivityResult =
        registerForActivityResult(
            StartForResultContract()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Nothing changes when the result is not OK or the "result" extra is missing.
                val openingHours =
                    result.data?.getParcelableExtra<OpenHourActivity.OpenHourResult>("result")
                openingHours?.let {
                    // Stores the returned hours under the key that came back with them, replacing
                    // any earlier choice for that key.
                    viewModel.putOption(
                        openingHours.key,
                        OpeningHoursChoice(openingHours.selectedItems)
                    )
                }
            }
        }

    val activityResult = registerForActivityResult(
        StartForResultContract()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            // A missing or mistyped extra leaves the record unchanged.
            val resultData = it.data?.getSerializableExtra("key_new_poi_data") as? NewPoiData
                ?: return@registerForActivityResult
            // Only the location fields are copied into the existing record, so the name, category
            // and options already entered are kept.
            poiData?.lat = resultData.lat
            poiData?.lng = resultData.lng
            poiData?.address = resultData.address
            // Setting the text fires the address textChanges subscription, which writes the
            // trimmed text back into poiData.address.
            poiData?.address?.let { address -> binding.firstInput.setText(address) }

            updateSaveButtonState()
        }
    }

    /**
     * Saving needs a non-empty name and a category with an id. For example, the name "Cafe" with
     * no category gives a disabled grey button. A name typed as "  " is trimmed to "" by the
     * watcher and also disables it.
     */
    fun updateSaveButtonState() {
        val isButtonDisabled =
            poiData?.name.isNullOrEmpty() || poiData?.category?.id == null

        // The tint is read from theme attributes, so it follows whichever theme applyTheme set.
        binding.buttonSave.backgroundTintList =
            if (isButtonDisabled) {
                ColorStates.getColorStateList(this, getColorWithAttr(R.attr.disableGrey))
            } else {
                ColorStates.getColorStateList(this, getColorWithAttr(R.attr.colorPrimary))
            }
        binding.buttonSave.isEnabled = !isButtonDisabled
    }
    //endregion

    //region ====FUNCTIONS====
    override fun applyTheme(theme: Int) {
        // onMapReady checks the same 22001 value through getThemeMode to choose the night map
        // style.
        when (theme) {
            // light theme
            22000 -> setTheme(R.style.NewPoiLightTheme)
            // dark theme
            22001 -> setTheme(R.style.NewPoiDarkTheme)
            else -> Logger.log("no need to set theme!")
        }
    }

    /**
     * Row edits are forwarded to the view model as they are, including a null choice.
     */
    override fun onOptionChanged(key: String, choice: Choice?) {
        viewModel.putOption(key, choice)
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(mapHandle: MapHandle) {
        // The handle is stored for the camera moves below.
        map = mapHandle
        mapHandle.setMapToolbarEnabled(false)
        mapHandle.initZoomControl()
        // Scroll, zoom, tilt and rotate gestures are all turned off, so the preview moves only
        // through the camera calls in this method.
        mapHandle.uiSettings.disableScrollGestures()
        mapHandle.uiSettings.disableZoomGestures()
        mapHandle.uiSettings.disableTiltGestures()
        val rotateSettings = mapHandle.uiSettings
        // The delegate calls can throw the checked RemoteException, which is rethrown as the
        // unchecked RuntimeRemoteException.
        try {
            (rotateSettings.delegate as UiSettingsDelegate).disableRotateGestures()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        val compassSettings = mapHandle.uiSettings
        try {
            (compassSettings.delegate as UiSettingsDelegate).disableCompass()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        // dark theme
        if (getThemeMode() == 22001) {
            // The night style is applied only when the theme mode matches the value that
            // applyTheme maps to the dark theme.
            mapHandle.setStyle(
                MapStyle.fromRawResource(this, R.raw.mapstyle_night)
            )
        }

        mapHandle.setMarkerClickListener(AppUtils())

        // Without a record, the camera stays where it is and no marker is added.
        poiData?.let { data ->
            val mapZoom = 14f
            val latitude = data.lat
            val longitude = data.lng
            // Centres the camera on the stored point at zoom level 14.
            val cameraUpdate = CameraMoveFactory.newLatLngZoom(LatLng(latitude, longitude), mapZoom)
            map.moveCamera(cameraUpdate)

            val imageDimen = resources.getDimension(R.dimen.map_imageMarker_size)
            // For a marker size of 48 px, marginTop is -24, so the camera is scrolled by -24 px on
            // the y axis after centring.
            val marginTop = -(imageDimen / 2)
            // shifts the camera so the marker image sits centred over the pinned point
            val cameraUpdateCenter = try {
                val factoryDelegate = CameraMoveFactory.delegate
                Checks.checkNotNull(factoryDelegate, "CameraUpdateFactory is not initialized")
                CameraMove(factoryDelegate.scrollByY(marginTop))
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            // This runs after the centring move, so the scroll is measured from the centred point,
            // and swapping the two moves would lose the offset.
            map.moveCamera(cameraUpdateCenter)

            // The marker is placed at the same coordinates as the camera target, with the icon
            // from createMarkerIcon.
            val marker = MarkerOptionsHolder().apply {
                icon = this@NewPoiActivity.createMarkerIcon()
                position(LatLng(latitude, longitude))
            }
            mapHandle.addMarker(marker)
        }
    }
    //endregion

    //region ====LIFE CYCLE=====
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first access to binding inflates the layout, and a missing required view throws
        // here.
        setContentView(binding.rootLayout)

        with(supportFragmentManager) {
            // If the fragment is absent or is not a SupportMapFragment, onMapReady never runs and
            // map stays uninitialized.
            val mapFragment = findFragmentById(R.id.mapPreview) as? SupportMapFragment
            mapFragment?.getMapAsync(this@NewPoiActivity)
        }

        // The fields are filled before the text subscriptions below. RxBinding's textChanges emits
        // the current text on subscribe, so these values are written back trimmed and the save
        // button state is computed once at start.
        poiData?.name?.let { binding.secondInput.setText(it) }
        poiData?.address?.let { binding.firstInput.setText(it) }
        poiData?.category?.name?.let { binding.labelText.text = it }

        binding.apply {
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }

            // Sends the whole record to the location picker, and activityResult merges the
            // coordinates and address it returns.
            testEditPin.throttleClicksInActivityDefault(this@NewPoiActivity) {
                activityResult.launch(
                    IntentFactory.createIntent(
                        this@NewPoiActivity,
                        LocationPickerActivity::class.java,
                        arrayOf<Pair<String, Any?>>("key_new_poi_data" to poiData)
                    )
                )
            }

            buttonSave.throttleClicksInActivityDefault(this@NewPoiActivity) {
                // The record is refreshed from the view model before the save action runs, so it
                // carries the latest category and checked options.
                poiData?.category = viewModel.category.value
                poiData?.checkedOptionValues = viewModel.checkedOptionValues.value
                // The place is saved on the server; the saved place goes back to the caller
                // (currentSelection, ResultSetterAction).
                SaveLocationClickAction(this@NewPoiActivity)(buttonSave)
            }

            // The chosen category comes back through categoryLauncher.
            layoutCategory.throttleClicksInActivityDefault(this@NewPoiActivity) {
                categoryLauncher.launch(
                    IntentFactory.createIntent(
                        this@NewPoiActivity,
                        CategoryChooserActivity::class.java,
                        arrayOf<Pair<String, Any?>>("key_new_poi_data" to poiData)
                    )
                )
            }

            // The empty handler consumes taps on this view.
            viewBlocking.throttleClicksInActivityDefault(this@NewPoiActivity) {}
            secondInput.textChanges()
                .subscribe {
                    // The name is trimmed, so whitespace-only input counts as empty and disables
                    // saving.
                    poiData?.name = it.toString().trim()
                    updateSaveButtonState()
                }
                .addToActivityComposite(this@NewPoiActivity)

            firstInput.textChanges()
                .subscribe {
                    // The address does not affect the save button, so the state is not recomputed
                    // here.
                    poiData?.address = it.toString().trim()
                }
                .addToActivityComposite(this@NewPoiActivity)
        }

        with(viewModel) {
            selectedOptions.observe(this@NewPoiActivity) {
                // Each emitted option list replaces the adapter's contents.
                optAdapter.submitList(it)
            }

            currentSelection.observe(this@NewPoiActivity, ResultSetterAction(this@NewPoiActivity))

            isLoading.observe(this@NewPoiActivity) {
                // A null loading value is treated as false, which hides the overlay.
                binding.overlay.isVisible = it == true
            }
        }

        binding.listView.adapter = optAdapter
        // Saved options are restored only when the record already has a category. Missing checked
        // values default to an empty map.
        poiData?.let { poiData ->
            val category = poiData.category
            if (category != null) {
                val checkedValues =
                    poiData.checkedOptionValues ?: emptyMap()

                viewModel.checkedOptionValues.value = checkedValues
                viewModel.category.value = category
            }
        }

        // The checked values are passed to the adapter as its filter map every time they change.
        viewModel.checkedOptionValues.observe(this) {
            optAdapter.filterMap = it
        }

        // The optional group is hidden when the combined option list is null or empty.
        viewModel.combinedOptions.observe(this) { options ->
            binding.groupView.isVisible = options.isNullOrEmpty().not()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the picker, category and option screens, so
        // the page-view event can be sent more than once per visit.
        analyticsHolder.eventTrackingManager
            .trackEvent("Lifestyle_CreateLocation_PageView")
    }

    /**
     * The result is RESULT_CANCELED, but it still carries the record with the name re-read from
     * the field and the current checked options.
     */
    override fun onBackPressed() {
        setResult(
            RESULT_CANCELED,
            Intent().apply {
                poiData?.name = binding.secondInput.text.toString()
                poiData?.checkedOptionValues = viewModel.checkedOptionValues.value
                putExtra("key_new_poi_data", poiData)
            }
        )

        finish()
    }
    //endregion

    override fun onItemSelected(option: PoiOption) {
        // Each attribute type opens its own editor, and types not listed here are ignored.
        when (option.option.type) {
            "opening_hours" -> {
                // The current choice prefills the editor, and when there is none, or it is not an
                // opening-hours choice, the list starts empty.
                val id = option.checkedValue as? OpeningHoursChoice
                val openHours = id?.openingHours ?: emptyList()
                val key = option.option.attributeKey
                val openingHourParam = OpenHourActivity.OpenHourParam(
                    key,
                    openHours)

                openHoursActivityResult.launch(
                    IntentFactory.createIntent(
                        this,
                        OpenHourActivity::class.java,
                        arrayOf<Pair<String, Any?>>("param" to openingHourParam)
                    )
                )
            }

            "price", "radio" -> {
                // Price and radio attributes share the single-choice dialog, which receives the
                // option through its arguments bundle.
                val param = SingleChoosePoiOptionDialog.Param(option)
                val priceRangeDialog = SingleChoosePoiOptionDialog()
                priceRangeDialog.arguments = Bundle().apply {
                    putSerializable("key_param", param)
                }
                // The pick is stored under the option's attribute key as a SingleChoice.
                priceRangeDialog.onPriceRangeSelected = {
                    viewModel.putOption(option.option.attributeKey, SingleChoice(it))
                }

                priceRangeDialog.show(
                    supportFragmentManager,
                    "SingleChoosePoiOptionDialog"
                )
            }

            "checkbox" -> {
                // Checkbox attributes use the multiple-choice dialog, and the confirmed ids are
                // stored as one MultipleChoice.
                val param = MultiplePoiOptionDialog.Param(option)
                val multipleChoiceDialog = MultiplePoiOptionDialog()
                multipleChoiceDialog.arguments = Bundle().apply {
                    putSerializable("key_param", param)
                }
                multipleChoiceDialog.onSelectionConfirmed = { optionIdList ->
                    viewModel.putOption(option.option.attributeKey, MultipleChoice(optionIdList))
                }
                multipleChoiceDialog.show(
                    supportFragmentManager,
                    "MultiplePoiOptionDialog"
                )
            }

            else -> {
                // do nothing
            }
        }
    }

    /** Brings the form in line with a newly picked category (the save button needs one). */
    fun refreshForm() = updateSaveButtonState()

    /** Opens the category chooser for a result: the chosen category fills the form (ActionDispatcher's category result). */
    val categoryLauncher = registerForActivityResult(StartForResultContract(), app.callback.ActionDispatcher(19, this))
}
