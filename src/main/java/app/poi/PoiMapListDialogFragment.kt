/*
 * A dialog that shows one map page's places as a list by hosting a LifestyleFragment. It is themed
 * and titled from the parent fragment's PostFeedViewModel and the map view model, and it closes
 * itself when the parent reports an empty state. onCreate picks the theme, onCreateView builds the
 * binding, and onViewCreated places the child fragment and sets up the toolbar. onDismiss clears
 * the parent's pending scroll position, tracks a page view and disposes the bag.
 */
package app.poi

import androidx.lifecycle.i

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import app.binding.UserProfileBsdBinding
import app.callback.CallbackDispatcher
import app.lifestyle.wiring.FunctionConsumer
import app.lifestyle2.FeedMode
import app.lifestyle2.LifestyleFragment
import app.lifestyle2.PostFeedViewModel
import app.tracking4.EventTrackingHolder
import com.google.android.material.appbar.MaterialToolbar
import disposable.DisposableBag
import explore.ExploreItem
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.poi.map.PoiMapViewModel
import java.io.Serializable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import ao.ViewModelResolver

class PoiMapListDialogFragment : androidx.fragment.app.DialogFragment(), KoinComponent {

    private val viewModel: PoiMapViewModel by viewModel()
    /**
     * The arguments must hold a Param under "key_param". Otherwise requireArguments throws or the
     * cast fails on first access.
     */
    private val lifestylePage by lazy { (requireArguments().getSerializable("key_param") as Param).lifestylePage }
    /**
     * Resolved against the parent fragment, so the dialog must be shown from a fragment;
     * requireParentFragment throws otherwise.
     */
    private val parentCallback by lazy {
        ViewModelResolver.resolve(requireParentFragment(), PostFeedViewModel::class, null) as PostFeedViewModel
    }

    private lateinit var binding: UserProfileBsdBinding

    /**
     * Both lookups read binding, so they are valid only after onCreateView has assigned it.
     */
    private val collapseMenuItem by lazy { (binding.buttonReport as MaterialToolbar).menu.findItem(R.id.info_collapse) }
    private val expandMenuItem by lazy { (binding.buttonReport as MaterialToolbar).menu.findItem(R.id.info_expand) }

    private val disposables = DisposableBag()

    private val analytics: EventTrackingHolder by inject()

    class Param(val lifestylePage: ExploreItem.PoiMap) : Serializable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 22000 picks the light theme and 22001 the dark one; any other value keeps the default
        // style. This runs before the view is inflated, so the theme applies to the layout.
        when (parentCallback.getUserId()) {
            22000 -> setStyle(STYLE_NORMAL, R.style.LightTheme)
            22001 -> setStyle(STYLE_NORMAL, R.style.DarkTheme)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_fragment_lifestyle_poi_map_list, container, false)
        val rootLayout = view as ConstraintLayout
        // id reported when a required child view is missing
        var missingId = R.id.dialogFragmentContainerView
        val containerView = c30.n_2.j(view, R.id.dialogFragmentContainerView) as FragmentContainerView?
        if (containerView != null) {
            missingId = R.id.toolbar
            val toolbar = c30.n_2.j(view, R.id.toolbar) as MaterialToolbar?
            if (toolbar != null) {
                binding = UserProfileBsdBinding(rootLayout, rootLayout, containerView, toolbar, 0)
                return binding.root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, including the one triggered by the empty-state observer.
        parentCallback.clearPendingScrollPosition()
        analytics.eventTrackingManager.trackEvent("Lifestyle_Map_PageView")
        disposables.dispose()
        super.onDismiss(dialog)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val transaction = childFragmentManager.beginTransaction()
        val containerId = (binding.buttonDelete as FragmentContainerView).id
        val item: ExploreItem = lifestylePage
        val mode: FeedMode = FeedMode.RestrictedMode
        // Replaces whatever occupies the container, so a recreated view gets a single
        // LifestyleFragment built from the same page and mode.
        transaction.replace(
            containerId,
            LifestyleFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("key_lifestyle_page", item)
                    putSerializable("key_lifestyle_ui_mode", mode)
                    // The refresh-layout flag is written only for an ExploreCategory in
                    // StandardMode or for a LoadingItem; otherwise the key is absent.
                    if (item is ExploreItem.ExploreCategory && mode is FeedMode.StandardMode || item is ExploreItem.LoadingItem) {
                        putBoolean("key_is_enabled_refresh_layout", true)
                    }
                }
            }
        )
        // commit schedules the transaction rather than running it immediately.
        transaction.commit()

        (binding.buttonReport as MaterialToolbar).apply {
            setNavigationOnClickListener { activity?.onBackPressed() }
            // Starts with only the expand item visible; menu clicks go to CallbackDispatcher with
            // 22 and this fragment.
            collapseMenuItem.isVisible = false
            expandMenuItem.isVisible = true
            setOnMenuItemClickListener(CallbackDispatcher(22, this@PoiMapListDialogFragment))
            title = getString(
                R.string.Title_ExploreCategory,
                if (lifestylePage.poiCategoryName == getString(R.string.String_Explore_All)) {
                    viewModel.locationName.value
                } else {
                    lifestylePage.poiCategoryName
                }
            )
        }

        // Only a true value dismisses; false is ignored, so the dialog never reopens itself.
        val hideOnEmptyState: (Boolean) -> Unit = { hide ->
            if (hide) {
                dismiss()
            }
        }
        parentCallback.emptyStateLiveData.observe(this, FunctionConsumer(8, hideOnEmptyState))
    }

    companion object {
        /** The style flag the list is shown with: the default one. */
        const val DEFAULT_FLAG = 0
    }
}
