/*
 * Lets the user pick a POI category from a nested list and returns the chosen leaf category to the
 * caller as the activity result. onCreate subscribes to the repository's category stream on the
 * main thread. It passes each result to a CategoryListBuilder and each error to a
 * CategoryErrorHandler, both built around the shared CategoryViewModel. When the view model's
 * loading data emits, the activity shows the top-level SelectPoiCategoryFragment, then stacks one
 * list per selected id that has a section. Clicking a category with children pushes another list,
 * while clicking a leaf sets the result and finishes after a short delay.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.categroy

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseActivity
import app.base.BaseViewModel
import app.binding.ActivitySelectPoiCategoryBinding
import app.selection.AlertDialog2
import id.co.velrotro.app.R
import id.co.velrotro.app.R.id as ViewIds
import app.lifestyle.PoiCategory
import navigation.showFragment
import app.lifestyle3.CategoryErrorHandler
import app.lifestyle3.CategoryListBuilder
import app.lifestyle3.CategoryViewModel
import app.action.addToViewModelComposite
import io.reactivex.android.schedulers.AndroidSchedulers
import ao.ViewModelResolver
import views.ViewFinder

class SelectPoiCategoryActivity : BaseActivity() {

    /**
     * Resolved once, on first access, with this activity as the owner and no extra parameters.
     */
    private val viewModel: CategoryViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelResolver.resolve(this, CategoryViewModel::class, null)
    }

    override fun getMainViewModel(): BaseViewModel = viewModel

    private val binding: ActivitySelectPoiCategoryBinding by lazy {
        val view = LayoutInflater.from(this).inflate(R.layout.activity_select_poi_category, null, false)
        // missingId always holds the id being looked up, so the exception names whichever required
        // view was absent; a layout lacking only the toolbar reports the toolbar's resource name.
        var missingId = ViewIds.layout_container
        val layoutContainer = ViewFinder.findChildViewById(view, ViewIds.layout_container) as FrameLayout?
        if (layoutContainer != null) {
            missingId = ViewIds.toolbar
            val toolbar = ViewFinder.findChildViewById(view, ViewIds.toolbar) as Toolbar?
            if (toolbar != null) {
                return@lazy ActivitySelectPoiCategoryBinding(view as ConstraintLayout, layoutContainer, toolbar)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Null when the intent has no such extra or it is not a PoiCategory; onCreate then falls back
     * to -1.
     */
    private val selectedCategory: PoiCategory? by lazy {
        @Suppress("DEPRECATION")
        intent.getSerializableExtra(KEY_POI_CATEGORY) as? PoiCategory
    }

    /**
     * Dismissing the network dialog with OK closes the whole screen.
     */
    override fun onNetworkDialogOkClick(dialog: AlertDialog2) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { finish() }
        // Shows the top-level list, then stacks a list for every expanded category that has entries.
        viewModel.loading.observe(this) {
            // After recreation the fragment manager has already restored the lists and back stack.
            if (supportFragmentManager.fragments.isNotEmpty()) return@observe
            supportFragmentManager.showFragment(
                SelectPoiCategoryFragment.Factory.newInstance(SelectPoiCategoryFragment.DEFAULT_CATEGORY_ID)
            )
            viewModel.selectedIds.forEach {
                if (viewModel.sections.keys.contains(it)) {
                    supportFragmentManager.showFragment(
                        SelectPoiCategoryFragment.Factory.newInstance(it),
                        addToBackStack = true
                    )
                }
            }
        }

        // -1 is the same value as SelectPoiCategoryFragment.DEFAULT_CATEGORY_ID; it is passed to
        // the builder together with the click callback.
        val categoryId = selectedCategory?.id ?: -1
        val categories = viewModel.repository.getPoiCategories().observeOn(AndroidSchedulers.mainThread())
        val onSuccess = CategoryListBuilder(viewModel, categoryId, ::onCategoryClick)
        val onError = CategoryErrorHandler(viewModel)
        addToViewModelComposite(categories.subscribe({ onSuccess(it) }, { onError(it) }), viewModel)
    }

    private fun onCategoryClick(category: PoiCategory) {
        // A category with sub-categories opens their list (the sub-category screen); a leaf is the result.
        if (category.subPoiCategories.isNotEmpty()) {
            return supportFragmentManager.showFragment(SelectPoiCategoryFragment.Factory.newInstance(category.id), addToBackStack = true)
        }
        // The result is delivered 500 ms after the click, through the container view's message
        // queue, and the activity finishes right after setting it.
        binding.layoutContainer.postDelayed({
            val data = Intent()
            // The result uses the same key as the incoming preselected category, so a caller can
            // read both the same way.
            data.putExtra(KEY_POI_CATEGORY, category)
            setResult(RESULT_OK, data)
            finish()
        }, 500)
    }

    companion object {
        private const val KEY_POI_CATEGORY = "key_poi_category"
    }
}
