/*
 * Shows the details of one point of interest as a list. It reads a serialized PoiDetail from the
 * launching intent, turns its address, its optional categories and each of its optional entries
 * into list items, and hands them to an injected adapter. The theme is chosen from a numeric
 * index, the toolbar's navigation button closes the screen, and every resume sends a page-view
 * event.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.info.detail

import android.os.Bundle
import app.base.BaseActivity
import app.base.BaseViewModel
import id.co.velrotro.app.R
import id.co.velrotro.app.databinding.ActivityPoiInfoDetailBinding
import app.log.Logger
import app.lifestyle.PoiDetail
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import poidetail.PoiDetailInfoAdapter
import poidetail.PoiDetailInfoItem
import poidetail.PoiDetailBaseItem as PoiDetailInfoViewModel
import app.tracking3.EventTrackingHolder

class PoiInfoDetailActivity : BaseActivity() {

    private val viewModel by viewModel<PoiDetailInfoViewModel>()

    private val binding by lazy {
        ActivityPoiInfoDetailBinding.inflate(layoutInflater)
    }

    private val poiDetail by lazy {
        // The cast throws if the extra is missing or of another type. Because the property is
        // lazy, that happens on first use in onCreate, not when the activity is constructed.
        intent.getSerializableExtra("poi_detail") as PoiDetail
    }

    private val adapter by inject<PoiDetailInfoAdapter>()

    override fun applyTheme(themeIndex: Int) {
        when (themeIndex) {
            // Only these two indices change the theme; any other index keeps the current theme and
            // only logs.
            22000 -> {
                setTheme(R.style.PoiDetailLightTheme)
            }
            22001 -> {
                setTheme(R.style.PoiDetailDarkTheme)
            }
            else -> {
                Logger.verbose("no need to set theme!")
            }
        }
    }

    private val analytics by inject<EventTrackingHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.recyclerView.adapter = adapter
        // Items come in a fixed order: the address first, then a category item if poiCategories is
        // not null, then one item per optional entry in its given order. Example: optional types
        // "price", "wifi", "opening_hours" give PriceRange, Optional, OpenHour after the address.
        adapter.submitList(mutableListOf<PoiDetailInfoItem>(
            PoiDetailInfoItem.Address(item = poiDetail.addressInfo)
        ).apply {
            poiDetail.poiCategories?.let {
                add(PoiDetailInfoItem.Category(item = it))
            }
            poiDetail.optional.forEach {
                when (it.type) {
                    "price" -> {
                        add(PoiDetailInfoItem.PriceRange(item = it))
                    }
                    "opening_hours" -> {
                        add(PoiDetailInfoItem.OpenHour(item = it))
                    }
                    else -> {
                        add(PoiDetailInfoItem.Optional(item = it))
                    }
                }
            }
        })
    }

    public override fun getMainViewModel() = mainViewModel

    /**
     * The renamed JVM getter keeps this property from clashing with getMainViewModel() on the JVM;
     * both return the same view model.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: BaseViewModel
        get() = viewModel

    override fun onResume() {
        super.onResume()
        analytics.eventTrackingManager.trackEvent("Lifestyle_LocationDetail_PageView")
    }
}
