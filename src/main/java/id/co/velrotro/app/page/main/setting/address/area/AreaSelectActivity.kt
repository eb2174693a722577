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
import areaselect.CityErrorHandler
import app.mapper.CityListMapper
import areaselect.CityLoadCallback
import areaselect.CityLoadingConsumer
import areaselect.CityResultHandler
import areaselect.DistrictErrorHandler
import areaselect.DistrictListMapper
import areaselect.DistrictLoadCallback
import areaselect.DistrictLoadingConsumer
import areaselect.DistrictResultHandler
import areaselect.ProvinceErrorHandler
import app.mapper.ProvinceListMapper
import areaselect.ProvinceLoadCallback
import areaselect.ProvinceLoadingConsumer
import areaselect.ProvinceResultHandler
import app.base.BaseActivity
import app.binding.AreaSelectBinding
import io.reactivex.rxkotlin.addTo
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.setting.address.ProfileAddressActivity
import launcher.launchActivity

/**
 * Shows one level of areas, chosen by the "area_mode" extra. The picked item is returned to the
 * caller as "area".
 */
class AreaSelectActivity : BaseActivity() {

    /**
     * The first of these views that is missing is named in the thrown exception.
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
                // The root of activity_area_select must be a ConstraintLayout, or this cast
                // throws.
                return@lazy AreaSelectBinding(view as ConstraintLayout, recyclerView, toolbar)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    val adapter: AreaAdapter by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        ab.w_2.e(this).a(null, AreaAdapter::class, null)
    }

    public override fun getMainViewModel() = mainViewModel

    @get:JvmName("mainViewModelValue")
    val mainViewModel: AreaSelectViewModel by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        ao.a_2.c(this, AreaSelectViewModel::class, null)
    }

    /**
     * This is null when the intent has no "area_mode" extra. Then the title reads "null" and no
     * list is loaded.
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
            title = when (mode) {
                is AreaMode.ProvinceMode -> getString(R.string.Title_Province)
                is AreaMode.CityMode     -> getString(R.string.Title_Regency)
                is AreaMode.DistrictMode -> getString(R.string.Title_District)
                else                     -> mode.toString()
            }
            setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
            inflateMenu(R.menu.menu_check)
            // The check item starts disabled. Nothing in this method enables it.
            menu.findItem(R.id.check).isEnabled = false
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.check -> {
                        setResult(Activity.RESULT_OK, Intent().apply {
                            // The key must stay "area", because ProfileAddressActivity reads that
                            // key and dispatches on the item's type.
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
        // Registered before any fetch, so the adapter receives each list the view model publishes.
        mainViewModel.areaList.observe(this, AreaAdapterSubmitListReference(adapter))
        // All three branches build the same pipeline. Only the fetch call, its code argument and
        // the handler classes differ.
        when (mode) {
            is AreaMode.ProvinceMode -> {
                val viewModel = mainViewModel
                val callback = ProvinceLoadCallback(this)
                val provinces = viewModel.repository.api.fetchProvinces()
                val mapped = rv.s_2(provinces, ProvinceListMapper(callback, viewModel)).h(fv.a_2.a())
                val subscribed = rv.i_2(mapped, ProvinceLoadingConsumer(viewModel))
                // hideLoading is attached here, after the loading consumer, for every mode.
                val finished = rv.f(subscribed) { viewModel.hideLoading() }
                aw.d_2.e(finished, ProvinceErrorHandler, ProvinceResultHandler(viewModel)).addTo(viewModel)
            }
            is AreaMode.CityMode     -> {
                val viewModel = mainViewModel
                // mode is a delegated property, so Kotlin cannot smart-cast it. The explicit cast
                // is required.
                val code = (mode as AreaMode.CityMode).code
                val callback = CityLoadCallback(this)
                val cities = viewModel.repository.api.fetchCities(code)
                val mapped = rv.s_2(cities, CityListMapper(callback, viewModel)).h(fv.a_2.a())
                val subscribed = rv.i_2(mapped, CityLoadingConsumer(viewModel))
                val finished = rv.f(subscribed) { viewModel.hideLoading() }
                aw.d_2.e(finished, CityErrorHandler, CityResultHandler(viewModel)).addTo(viewModel)
            }
            is AreaMode.DistrictMode -> {
                val viewModel = mainViewModel
                val code = (mode as AreaMode.DistrictMode).code
                val callback = DistrictLoadCallback(this)
                val districts = viewModel.repository.api.fetchDistricts(code)
                val mapped = rv.s_2(districts, DistrictListMapper(callback, viewModel)).h(fv.a_2.a())
                val subscribed = rv.i_2(mapped, DistrictLoadingConsumer(viewModel))
                val finished = rv.f(subscribed) { viewModel.hideLoading() }
                aw.d_2.e(finished, DistrictErrorHandler, DistrictResultHandler(viewModel)).addTo(viewModel)
            }
        }
    }

    companion object AreaSelectNavigator {
        /**
         * The mode travels under "area_mode", the same key the mode property reads.
         */
        fun start(activity: ProfileAddressActivity, mode: AreaMode) =
            launchActivity(activity, AreaSelectActivity::class.java, arrayOf("area_mode" to mode))
    }
}
