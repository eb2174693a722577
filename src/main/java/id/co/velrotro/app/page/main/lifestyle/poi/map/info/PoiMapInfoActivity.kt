/*
 * Shows an information screen for the POI map. A lazy binding inflates the layout, checks that
 * each expected view exists, and wraps the root and toolbar. onCreate reads that binding, which
 * triggers the inflation and checks, and makes the toolbar's navigation button close the screen.
 * The view model is resolved lazily and handed to the base class through getMainViewModel.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.map.info

import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import base.EmptyViewModel
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.MaterialToolbar
import app.base.BaseActivity
import app.base.BaseViewModel
import app.binding.ActivityPoiMapInfoBinding
import id.co.velrotro.app.R
import ao.ViewModelResolver
import views.ViewFinder

class PoiMapInfoActivity : BaseActivity() {
    /**
     * SYNCHRONIZED makes the resolver run at most once, even if several threads read the property
     * for the first time together.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelResolver.resolve(this, EmptyViewModel::class, null)
    }

    // Inflates the layout and binds it, failing if a required view is missing.
    private val binding: ActivityPoiMapInfoBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_poi_map_info, null, false)
        // missingId is set to each ID just before that ID's lookup, so when a check fails it names
        // the view that was not found. For example, if textGuideContent2 is absent, the first two
        // lookups succeed and missingId ends as textGuideContent2.
        var missingId = R.id.animatePoiMapInfo
        if (ViewFinder.findChildViewById<LottieAnimationView>(view, R.id.animatePoiMapInfo) != null) {
            missingId = R.id.textGuideContent1
            if (ViewFinder.findChildViewById<TextView>(view, R.id.textGuideContent1) != null) {
                missingId = R.id.textGuideContent2
                if (ViewFinder.findChildViewById<TextView>(view, R.id.textGuideContent2) != null) {
                    missingId = R.id.textGuideContent3
                    if (ViewFinder.findChildViewById<TextView>(view, R.id.textGuideContent3) != null) {
                        missingId = R.id.textGuideDetail1
                        if (ViewFinder.findChildViewById<TextView>(view, R.id.textGuideDetail1) != null) {
                            missingId = R.id.textGuideDetail2
                            if (ViewFinder.findChildViewById<TextView>(view, R.id.textGuideDetail2) != null) {
                                missingId = R.id.textGuideDetail3
                                if (ViewFinder.findChildViewById<TextView>(view, R.id.textGuideDetail3) != null) {
                                    missingId = R.id.textGuideTitle
                                    if (ViewFinder.findChildViewById<TextView>(view, R.id.textGuideTitle) != null) {
                                        missingId = R.id.toolbar
                                        val toolbar = ViewFinder.findChildViewById<MaterialToolbar>(view, R.id.toolbar)
                                        if (toolbar != null) {
                                            // Only the root and toolbar are kept in the binding;
                                            // the other views are checked for presence but not
                                            // stored. The cast requires the layout's root to be a
                                            // ConstraintLayout.
                                            return@lazy ActivityPoiMapInfoBinding(view as ConstraintLayout, toolbar)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its readable package:type/name form for the
        // error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getMainViewModel(): BaseViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first read of binding, so inflation and the view checks happen here, and a
        // missing view throws during onCreate.
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
