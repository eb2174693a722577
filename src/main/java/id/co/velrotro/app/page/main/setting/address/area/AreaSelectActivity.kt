/*
 * Shows a list of provinces, cities or districts and returns the chosen item to
 * ProfileAddressActivity. The AreaMode extra in the launching intent sets the toolbar title and
 * picks which repository call fills the list. Each result is mapped with a callback specific to
 * its mode, delivered on the main thread and passed to an action built around the view model,
 * while areaList feeds the adapter. The check action returns selectedItem under "area" with
 * RESULT_OK. AreaSelectNavigator.start launches the screen with request code 0, matching the
 * caller's check.
 */
package id.co.velrotro.app.page.main.setting.address.area

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.area.select.AreaAdapter
import app.area.select.AreaAdapterSubmitListReference
import app.area.select.AreaSelectViewModel
import app.area.select.AreaCheckAction
import app.area.select.AreaErrorLogger
import app.area.select.AreaListInsertAction
import app.area.select.AreaListInsertSecondAction
import app.area.select.AreaListMapper
import app.area.select.AreaListMapperSecond
import app.area.select.AreaListMapperThird
import app.area.select.AreaListSubmitAction
import app.area.select.AreaLoadErrorLogger
import app.area.select.AreaSaveErrorLogger
import app.area.select.AreaSelectedAction
import app.area.select.AreaToggleAction
import app.area.select.ViewModelRefreshAction
import app.area.select.ViewModelReloadAction
import app.area.select.ViewModelRetryAction
import app.location.City
import app.location.District
import app.location.Province
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import app.base.BaseActivity
import app.binding.AreaSelectBinding
import io.reactivex.rxkotlin.addTo
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.setting.address.ProfileAddressActivity
import navigation.ActivityLauncher

class AreaSelectActivity : BaseActivity() {

    /**
     * Same hand-built lookup as the profile screen: recyclerView first, then toolbar, and the ID
     * of the first missing view is reported.
     */
    val binding: AreaSelectBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_area_select, null, false)
        // The ID of the view being looked up, reported if it is missing
        var id = R.id.recyclerView
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
        if (recyclerView != null) {
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            if (toolbar != null) {
                return@lazy AreaSelectBinding(view as ConstraintLayout, recyclerView, toolbar)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Resolved once, on first use. The same instance is attached to the RecyclerView and fed by
     * the areaList observer.
     */
    val adapter: AreaAdapter by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        ab.KoinGetter.getScope(this).get(null, AreaAdapter::class, null)
    }

    public override fun getMainViewModel() = mainViewModel

    @get:JvmName("mainViewModelValue")
    val mainViewModel: AreaSelectViewModel by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        ao.ViewModelResolver.resolve(this, AreaSelectViewModel::class, null)
    }

    /**
     * Nullable cast: without an "area_mode" extra, mode is null, nothing is fetched and the title
     * becomes the text "null".
     */
    private val mode by lazy {
        intent.getSerializableExtra("area_mode") as AreaMode?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initToolbar()
        initList()
        initObserver()
    }

    private fun initToolbar() {
        binding.toolbar.apply {
            // The else branch is reached only for null, because the sealed class has no other
            // subtypes.
            title = when (mode) {
                is AreaMode.ProvinceMode -> getString(R.string.Title_Province)
                is AreaMode.CityMode     -> getString(R.string.Title_Regency)
                is AreaMode.DistrictMode -> getString(R.string.Title_District)
                else                     -> mode.toString()
            }
            setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
            inflateMenu(R.menu.menu_check)
            // The check item starts out disabled.
            menu.findItem(R.id.check).isEnabled = false
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.check -> {
                        // selectedItem travels under "area", the key that
                        // ProfileAddressActivity.onActivityResult reads.
                        setResult(Activity.RESULT_OK, Intent().apply {
                            putExtra("area", mainViewModel.selectedItem)
                        })
                        finish()
                        true
                    }
                    else       -> false
                }
            }
        }
    }

    private fun initList() {
        binding.recyclerView.adapter = adapter
    }

    private fun initObserver() {
        // Each list emitted by areaList is given to the adapter.
        mainViewModel.areaList.observe(this, AreaAdapterSubmitListReference(adapter))
        when (mode) {
            is AreaMode.ProvinceMode -> {
                val viewModel = mainViewModel
                val callback = AreaCheckAction(this)
                @Suppress("UNCHECKED_CAST")
                val provinces = viewModel.profileUseCase.profileRepository.fetchProvinces() as Single<List<Province>>
                // doOnSubscribe runs its action when the fetch is subscribed. doFinally calls
                // hideLoading after success, error or disposal, so loading ends in all three
                // cases.
                provinces.map(AreaListMapperThird(callback, viewModel))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(ViewModelRefreshAction(viewModel))
                    .doFinally { viewModel.hideLoading() }
                    .subscribeBy(onError = AreaLoadErrorLogger, onSuccess = AreaListSubmitAction(viewModel))
                    .addTo(viewModel.disposables)
            }
            is AreaMode.CityMode     -> {
                val viewModel = mainViewModel
                // mode is a delegated property, so Kotlin cannot smart-cast it and needs the
                // explicit cast. Its code chooses which cities are fetched.
                val code = (mode as AreaMode.CityMode).code
                val callback = AreaSelectedAction(this)
                @Suppress("UNCHECKED_CAST")
                val cities = viewModel.profileUseCase.profileRepository.fetchCities(code) as Single<List<City>>
                cities.map(AreaListMapper(callback, viewModel))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(ViewModelReloadAction(viewModel))
                    .doFinally { viewModel.hideLoading() }
                    .subscribeBy(onError = AreaErrorLogger, onSuccess = AreaListInsertAction(viewModel))
                    .addTo(viewModel.disposables)
            }
            is AreaMode.DistrictMode -> {
                val viewModel = mainViewModel
                // Same explicit cast as for cities. The code chooses which districts are fetched.
                val code = (mode as AreaMode.DistrictMode).code
                val callback = AreaToggleAction(this)
                @Suppress("UNCHECKED_CAST")
                val districts = viewModel.profileUseCase.profileRepository.fetchDistricts(code) as Single<List<District>>
                districts.map(AreaListMapperSecond(callback, viewModel))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(ViewModelRetryAction(viewModel))
                    .doFinally { viewModel.hideLoading() }
                    .subscribeBy(onError = AreaSaveErrorLogger, onSuccess = AreaListInsertSecondAction(viewModel))
                    .addTo(viewModel.disposables)
            }
            // With no mode, nothing is fetched and only the areaList observer is active.
            null -> Unit
        }
    }

    /**
     * Request code 0 must stay equal to the check in ProfileAddressActivity.onActivityResult, or
     * picked areas are dropped. The mode travels as the "area_mode" extra that the mode property
     * reads.
     */
    companion object AreaSelectNavigator {
        fun start(activity: ProfileAddressActivity, mode: AreaMode) =
            activity.startActivityForResult(ActivityLauncher.createIntent(activity, AreaSelectActivity::class.java, "area_mode" to mode), 0)
    }
}
