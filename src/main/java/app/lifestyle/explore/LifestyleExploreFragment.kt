/*
 * Shows a screen of category pages in a ViewPager2, with a row of category tabs above it and a
 * grid of the same categories for a popup. onCreateView builds the binding, and everything after
 * it relies on that binding. onViewCreated attaches the adapters and observes two streams from the
 * view model, both fed by loadCategories. A categories result updates the page adapter, then the
 * tabs, then the error or content layout. The loading state decides when the shimmer skeleton
 * shows, and onResume and onPause register and dispose a refresh listener that reloads the
 * categories.
 */
package app.lifestyle.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import analytics.ExploreGridTracker
import app.action.setHiddenOrInvisible
import app.action.setVisibleOrInvisible
import app.action.show
import app.action.throttleClicksInFragment
import app.base.BaseFragment
import app.binding.FragmentLifestyleExploreBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.imageview.ShapeableImageView
import disposables.DisposableOps
import id.co.velrotro.app.R
import observers.CallbackObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import views.ViewFinder

class LifestyleExploreFragment : BaseFragment() {

    /**
     * Set only in onCreateView, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentLifestyleExploreBinding

    /**
     * The property's JVM getter would also be named getViewModel() and clash with the override
     * below, so it is renamed.
     */
    @get:JvmName("viewModelValue")
    private val viewModel by viewModel<LifestyleExploreViewModel>()
    /**
     * Koin builds this with the fragment as its parameter. The categories observer edits its items
     * list in place.
     */
    val categoryAdapter by inject<LifestyleFragmentAdapter> {
        parametersOf(this)
    }
    /**
     * Despite its name, this is the tab adapter. Koin builds it with a TabClickAdapter bound to
     * this fragment, and getCategoryGridAdapter copies its items and selection.
     */
    val exploreViewModel by inject<LifestyleTabAdapter> {
        parametersOf(TabClickAdapter(this))
    }
    internal val analytics by inject<ExploreGridTracker>()

    /**
     * Holds the listener from onResume until onPause disposes it.
     */
    var refreshDisposable: CallbackObserver? = null

    /**
     * lateinit, so hideCategoryPopup calling dismiss() throws if this was never assigned.
     */
    lateinit var categoryPopupWindow: PopupWindow

    /**
     * Runs on a retry tap. The new result arrives through the categoriesResult observer, not as a
     * return value.
     */
    fun reloadContent() {
        binding.appbarLayout.setExpanded(true)
        // Sets the page adapter on the pager again.
        binding.viewPager.adapter = categoryAdapter
        // Clears the tabs until the new categories arrive.
        exploreViewModel.setItems(emptyList())
        viewModel.loadCategories()
    }

    override fun getViewModel(): LifestyleExploreViewModel {
        return viewModel
    }

    /**
     * Looks up every required child view, including skeleton views that are only checked, and
     * builds the binding by hand.
     */
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        val newView = layoutInflater.inflate(R.layout.fragment_lifestyle_explore, viewGroup, false)
        // Bind the inflated layout, failing on the first required view that is missing
        var missingId: Int
        // do/while(false) with a labelled break acts as a block that can be left early. missingId
        // always holds the view being looked up, so the exception names the first one missing. For
        // example, if textRetry is absent, the break leaves missingId = R.id.textRetry.
        bind@ do {
            missingId = R.id.appbarLayout
            val appbarLayout = ViewFinder.findChildViewById<AppBarLayout>(newView, R.id.appbarLayout) ?: break@bind
            missingId = R.id.contentSkeleton1
            // Skeleton views are only checked for presence; they are not passed to the binding.
            ViewFinder.findChildViewById<LinearLayout>(newView, R.id.contentSkeleton1) ?: break@bind
            missingId = R.id.contentSkeleton2
            ViewFinder.findChildViewById<LinearLayout>(newView, R.id.contentSkeleton2) ?: break@bind
            missingId = R.id.contentSkeleton3
            ViewFinder.findChildViewById<LinearLayout>(newView, R.id.contentSkeleton3) ?: break@bind
            missingId = R.id.contentSkeleton4
            ViewFinder.findChildViewById<LinearLayout>(newView, R.id.contentSkeleton4) ?: break@bind
            missingId = R.id.contentSkeleton5
            ViewFinder.findChildViewById<LinearLayout>(newView, R.id.contentSkeleton5) ?: break@bind
            missingId = R.id.contentSkeleton6
            ViewFinder.findChildViewById<LinearLayout>(newView, R.id.contentSkeleton6) ?: break@bind
            missingId = R.id.imageCategorySwitch
            val imageCategorySwitch = ViewFinder.findChildViewById<ImageView>(newView, R.id.imageCategorySwitch) ?: break@bind
            missingId = R.id.layoutCoordinator
            ViewFinder.findChildViewById<CoordinatorLayout>(newView, R.id.layoutCoordinator) ?: break@bind
            missingId = R.id.layoutError
            val layoutError = ViewFinder.findChildViewById<ConstraintLayout>(newView, R.id.layoutError) ?: break@bind
            missingId = R.id.layoutTabSkeleton
            ViewFinder.findChildViewById<ConstraintLayout>(newView, R.id.layoutTabSkeleton) ?: break@bind
            missingId = R.id.recyclerViewCategoryTabs
            val recyclerViewCategoryTabs = ViewFinder.findChildViewById<RecyclerView>(newView, R.id.recyclerViewCategoryTabs) ?: break@bind
            missingId = R.id.shimmerLifestyleExplore
            val shimmerLifestyleExplore = ViewFinder.findChildViewById<ShimmerFrameLayout>(newView, R.id.shimmerLifestyleExplore) ?: break@bind
            missingId = R.id.tabSkeleton1
            ViewFinder.findChildViewById<ShapeableImageView>(newView, R.id.tabSkeleton1) ?: break@bind
            missingId = R.id.tabSkeleton2
            ViewFinder.findChildViewById<ShapeableImageView>(newView, R.id.tabSkeleton2) ?: break@bind
            missingId = R.id.tabSkeleton3
            ViewFinder.findChildViewById<ShapeableImageView>(newView, R.id.tabSkeleton3) ?: break@bind
            missingId = R.id.tabSkeleton4
            ViewFinder.findChildViewById<ShapeableImageView>(newView, R.id.tabSkeleton4) ?: break@bind
            missingId = R.id.textCategory
            val textCategory = ViewFinder.findChildViewById<TextView>(newView, R.id.textCategory) ?: break@bind
            missingId = R.id.textRetry
            val textRetry = ViewFinder.findChildViewById<TextView>(newView, R.id.textRetry) ?: break@bind
            missingId = R.id.textRetryDescription
            ViewFinder.findChildViewById<TextView>(newView, R.id.textRetryDescription) ?: break@bind
            missingId = R.id.viewCategorySwitch
            val viewCategorySwitch = ViewFinder.findChildViewById<View>(newView, R.id.viewCategorySwitch) ?: break@bind
            missingId = R.id.viewPager
            val viewPager = ViewFinder.findChildViewById<ViewPager2>(newView, R.id.viewPager) ?: break@bind
            missingId = R.id.viewSeparate
            val viewSeparate = ViewFinder.findChildViewById<View>(newView, R.id.viewSeparate) ?: break@bind

            // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
            binding = FragmentLifestyleExploreBinding(newView as ConstraintLayout,
                    appbarLayout, imageCategorySwitch, layoutError, recyclerViewCategoryTabs, shimmerLifestyleExplore,
                    textCategory, textRetry, viewCategorySwitch, viewPager, viewSeparate)
            return binding.root
        } while (false)
        // Reached only through a break.
        val resourceName = newView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onPause() {
        // An open popup is closed before the fragment pauses, which also resets the label and
        // arrow.
        if (viewModel.isExpanded) {
            hideCategoryPopup()
        }
        // Stops refresh signals while paused; onResume registers a new listener.
        refreshDisposable?.let { DisposableOps.dispose(it) }

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Each resume registers a fresh listener, so refreshes only reload while the fragment is
        // resumed.
        refreshDisposable = registerRefreshListener {
            viewModel.loadCategories()
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.run {
            viewPager.adapter = categoryAdapter
            // Swiping between pages is disabled, so pages change only through code.
            viewPager.isUserInputEnabled = false
            // Keeps one page on each side of the current one alive.
            viewPager.offscreenPageLimit = 1
            recyclerViewCategoryTabs.adapter = exploreViewModel
            textRetry.throttleClicksInFragment(this@LifestyleExploreFragment) { reloadContent() }

            // The expand handler receives the fragment.
            viewCategorySwitch.throttleClicksInFragment(this@LifestyleExploreFragment, ExpandButtonClickHandler(this@LifestyleExploreFragment))
        }
        // The first show asks for the categories (later ones come with the feed's refresh signal or a retry tap).
        viewModel.loadCategories()

        viewModel.categoriesResult.observe(viewLifecycleOwner, Observer { result ->
            // a failed result carries no list
            val categories = result.getOrNull()

            // then bind the list if it is not null
            if (categories != null) {
                // The diff must run before items is cleared. ListDiffCallback is given the same
                // list object, so clearing it first would compare the new list with itself.
                val diffResult = DiffUtil.calculateDiff(
                        LifestyleFragmentAdapter.ListDiffCallback(
                                categoryAdapter.items, categories))
                categoryAdapter.items.clear()
                categoryAdapter.items.addAll(categories)
                diffResult.dispatchUpdatesTo(categoryAdapter)
                exploreViewModel.setItems(categories)

                // keep the selected category tab in view
                val selectedIndex = exploreViewModel.items
                        .map { it.category.id }
                        .indexOf(exploreViewModel.selectedId)
                // Finds the selected tab by category id. For example, ids [3, 7, 9] with
                // selectedId 7 give index 1.
                binding.recyclerViewCategoryTabs.scrollToPosition(selectedIndex)
            }

            // show error layout or main content layout
            val shouldShowErrorType = result.isFailure

            // Passes !isFailure, so the app bar and pager follow success while the error layout
            // follows failure.
            binding.appbarLayout.setVisibleOrInvisible(!shouldShowErrorType)
            binding.viewPager.setVisibleOrInvisible(!shouldShowErrorType)
            binding.layoutError.setVisibleOrInvisible(shouldShowErrorType)
        })

        viewModel.loadingState.observe(viewLifecycleOwner, Observer { isLoading ->
            if (isLoading.first && categoryAdapter.itemCount == 0) {
                binding.recyclerViewCategoryTabs.setHiddenOrInvisible(false)
                binding.viewPager.setHiddenOrInvisible(false)
                binding.shimmerLifestyleExplore.show()
                binding.shimmerLifestyleExplore.showShimmer(true)
            } else {
                // An INVISIBLE error layout is read as the content state, so the tabs and pager
                // are shown. Otherwise they keep the error state.
                if (binding.layoutError.visibility == View.INVISIBLE) {
                    binding.recyclerViewCategoryTabs.show()
                    binding.viewPager.show()
                } else {
                    binding.recyclerViewCategoryTabs.setHiddenOrInvisible(false)
                    binding.viewPager.setHiddenOrInvisible(false)
                }
                // The shimmer is hidden and stopped in every non-skeleton case.
                binding.shimmerLifestyleExplore.setHiddenOrInvisible(false)
                binding.shimmerLifestyleExplore.hideShimmer()
            }
        })
    }

    /**
     * Undoes the expanded state: the flag, the category label, the arrow rotation back to 0, and
     * the popup itself.
     */
    fun hideCategoryPopup() {
        viewModel.isExpanded = false
        binding.textCategory.setHiddenOrInvisible(false)
        binding.imageCategorySwitch.rotation = 0f
        categoryPopupWindow.dismiss()
    }

    /** The categories as a grid for the expanded popup; a tap picks the page as a tab does. */
    fun getCategoryGridAdapter() = LifestyleTabAdapter(TabClickAdapter(this)).apply {
        // toList() gives the grid its own copy, so later changes to the tab list do not reach it.
        // The copied selectedId keeps the same category highlighted in both.
        setItems(exploreViewModel.items.toList())
        selectedId = exploreViewModel.selectedId
    }
}
