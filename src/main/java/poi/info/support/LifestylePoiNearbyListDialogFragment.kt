/*
 * Shows a dialog that hosts a LifestyleFragment listing posts for one nearby point of interest,
 * read from the Param under "key_param". onCreate picks a light or dark style from the parent
 * PostFeedViewModel, onCreateView builds the binding from the layout's container and toolbar, and
 * onViewCreated wires the toolbar and commits the child fragment into that container. On dismiss
 * it compares the child's list positions with the scrolled distance in the shared PoiInfoViewModel
 * to decide whether the list needs a refresh, so the child fragment must already be in the
 * container by then.
 */
package poi.info.support

import androidx.lifecycle.d
import androidx.lifecycle.i
import androidx.lifecycle.k

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentContainerView
import com.google.android.gms.internal.measurement.z8_2
import com.google.android.material.appbar.MaterialToolbar
import app.binding.PostPhotoPreviewBinding
import disposable.DisposableBag
import di.ComponentScopes
import app.koin2.get
import app.koin2.KoinOwner
import app.lifestyle2.FeedMode
import app.lifestyle2.LifestyleFragment
import app.lifestyle2.PostFeedViewModel
import app.tracking3.EventTrackingHolder
import ao.ViewModelResolver
import views.ViewFinder
import explore.ExploreItem
import id.co.velrotro.app.R
import java.io.Serializable
import kotlin.math.ceil

/**
 * @see LifestyleFragment
 *
 * Show post list from detail map
 */
class LifestylePoiNearbyListDialogFragment : DialogFragment(), KoinOwner {

    /**
     * Shared parent post feed view model
     */
    private val parentCallback: PostFeedViewModel by lazy {
        // Looked up against the parent fragment, so the dialog must be shown from inside a
        // fragment; requireParentFragment throws otherwise.
        ViewModelResolver.resolve(requireParentFragment(), PostFeedViewModel::class, null) as PostFeedViewModel
    }

    /**
     * Shared view model between parent activity
     */
    private val viewModel: PoiInfoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        z8_2.b(this, PoiInfoViewModel::class) as PoiInfoViewModel
    }

    /**
     * Preserve key param from dialog launcher
     * Can not be null as it would crash
     */
    @Suppress("DEPRECATION")
    private val lifestylePage: ExploreItem.PoiNearby by lazy {
        (this.requireArguments().getSerializable("key_param") as Param).lifestylePage
    }

    private val disposables = DisposableBag()

    private val analytics: EventTrackingHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Resolved from this fragment's component scope on first use; SYNCHRONIZED lets only one
        // thread run the lookup.
        ComponentScopes.scopeOf(this).get(null, EventTrackingHolder::class, null) as EventTrackingHolder
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Light and dark theme modes of the parent feed
        when (parentCallback.getUserId()) {
            // 22000 selects LightTheme and 22001 selects DarkTheme; any other value keeps the
            // default style.
            22000 -> {
                setStyle(STYLE_NORMAL, R.style.LightTheme)
            }

            22001 -> {
                setStyle(STYLE_NORMAL, R.style.DarkTheme)
            }
        }
    }

    private lateinit var binding: PostPhotoPreviewBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_fragment_lifestyle_poi_nearby_list, container, false)
        val layout = view as ConstraintLayout
        // Id reported when a required child view is missing
        var missingId = R.id.dialogFragmentContainerView
        // The container is checked before the toolbar, and missingId is moved on before each
        // lookup so the exception names the first view not found.
        val containerView = ViewFinder.findChildView(view, R.id.dialogFragmentContainerView) as FragmentContainerView?
        if (containerView != null) {
            missingId = R.id.toolbar
            val toolbar = ViewFinder.findChildView(view, R.id.toolbar) as MaterialToolbar?
            if (toolbar != null) {
                // onViewCreated and onDismiss later read the container back through
                // binding.cancelButton to get its id.
                binding = PostPhotoPreviewBinding(layout, layout, containerView, toolbar, 2)
                return binding.root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Tell the parent page whether its list needs a refresh
     */
    override fun onDismiss(dialog: DialogInterface) {
        parentCallback.clearPendingScrollPosition()
        // The cast has no null check, so this relies on onViewCreated having committed the
        // LifestyleFragment into the container.
        val fragment = childFragmentManager.findFragmentById(
            (binding.cancelButton as FragmentContainerView).id
        ) as LifestyleFragment
        // When the child is not resumed, no refresh flag is set and no page view is tracked; only
        // the cleanup below runs.
        if (fragment.isResumed) {
            val refreshState = viewModel.pendingRefresh
            val scrollOffset = viewModel.pageIndex
            // Items covered by the scrolled distance, three per row
            val loadedCount =
                ceil(scrollOffset.toFloat() / (fragment.binding.recyclerView.width / 3)).toInt() * 3
            // Example: scrollOffset 500 with a 1080-pixel list gives a row size of 360, ceil(1.39)
            // = 2 rows, so loadedCount is 6; with totalSize 30 and startPosition 4, lastPosition
            // is 30 - 4 - 6 = 20, and a negative result becomes 0.
            val lastPosition = (fragment.viewModel.totalSize - fragment.viewModel.startPosition - loadedCount)
                .takeIf { it > 0 } ?: 0
            // The flag is true only when a scroll position is pending (not -1) and falls outside
            // startPosition..lastPosition: with 4..20, a pending 25 gives true and 10 gives false.
            refreshState.i(
                fragment.viewModel.pendingScrollPosition != -1 &&
                        fragment.viewModel.pendingScrollPosition !in fragment.viewModel.startPosition..lastPosition
            )

            analytics.eventTrackingManager.trackEvent("Lifestyle_Location_PageView")
        }

        disposables.clear()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Show back button
        (binding.toolbar as MaterialToolbar).setNavigationOnClickListener {
            // dismiss() closes the dialog, which then runs onDismiss above.
            dismiss()
        }
        (binding.toolbar as MaterialToolbar).inflateMenu(R.menu.menu_action_lifestyle_common)
        // Handle menu action
        (binding.toolbar as MaterialToolbar).setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // The share click returns true to mark it handled; any other item id returns
                // false.
                R.id.action_share_menu_option -> {
                    parentCallback.sharePostToOtherChannel(lifestylePage)
                    true
                }

                else -> false
            }
        }

        // Show list of post fragment from parent poi page
        val transaction = childFragmentManager.beginTransaction()
        // onDismiss looks the child up again by this same container id.
        val containerId = (binding.cancelButton as FragmentContainerView).id
        val args = Bundle()
        val lifestylePage = lifestylePage
        val theme: FeedMode = FeedMode.RestrictedMode
        args.putSerializable("key_lifestyle_page", lifestylePage)
        args.putSerializable("key_lifestyle_ui_mode", theme)
        if (lifestylePage is ExploreItem.ExploreCategory && theme is FeedMode.StandardMode ||
            lifestylePage is ExploreItem.LoadingItem
        ) {
            args.putBoolean("key_is_enabled_refresh_layout", true)
        }
        val fragment = LifestyleFragment()
        fragment.arguments = args
        // replace removes any fragment already in the container before the new list is added.
        transaction.replace(containerId, fragment)
        transaction.commit()
    }

    /**
     * Param passed to this dialog
     */
    class Param(val lifestylePage: ExploreItem.PoiNearby) :
        Serializable

    companion object {
        /** The style flag the list is shown with: the default one. */
        const val INITIAL_MODE = 0
    }
}
