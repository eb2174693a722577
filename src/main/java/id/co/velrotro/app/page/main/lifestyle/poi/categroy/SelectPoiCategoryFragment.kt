/*
 * Shows one level of the POI category tree in a RecyclerView, chosen by the major category id in
 * its arguments. On view creation it writes the view model's section for that id into
 * categoryItems. It then observes that LiveData through a CategoryListHandler for as long as the
 * view lives, and sends item clicks to a CategorySelectionHandler. Factory.newInstance builds
 * instances so that the id travels in the arguments bundle.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.categroy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.BaseViewModel
import app.binding.SelectPoiCategoryBinding as ViewSwitcherBinding
import com.google.android.gms.internal.measurement.z8_2
import id.co.velrotro.app.R
import id.co.velrotro.app.R.id as ViewIds
import app.lifestyle3.CategoryAdapter
import app.lifestyle3.CategoryListHandler
import app.lifestyle3.CategorySelectionHandler
import app.lifestyle3.CategoryViewModel
import views.ViewFinder

class SelectPoiCategoryFragment : BaseFragment() {

    internal val viewModel: CategoryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        z8_2.b(requireActivity(), CategoryViewModel::class)
    }

    override fun getViewModel(): BaseViewModel = viewModel

    internal val adapter: CategoryAdapter by lazy {
        CategoryAdapter()
    }

    /**
     * Falls back to -1, the top-level list, when the key is absent; requireArguments throws if no
     * bundle was set at all.
     */
    internal val majorCategoryId: Int by lazy {
        requireArguments().getInt(KEY_MAJOR_POI_CATEGORY_ID, DEFAULT_CATEGORY_ID)
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewSwitcherBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_select_poi_category, container, false)
        val recyclerPoiCategory = ViewFinder.findChildViewById(view, ViewIds.recyclerPoiCategory) as RecyclerView?
        if (recyclerPoiCategory == null) {
            val resourceName = view.resources.getResourceName(ViewIds.recyclerPoiCategory)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val root = view as ConstraintLayout
        binding = ViewSwitcherBinding(root, recyclerPoiCategory, 0)
        return root
    }

    override fun onDestroyView() {
        // The adapter is a lazy fragment field and outlives each view, so its disposables are
        // cleared whenever the view goes away.
        adapter.disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.content as RecyclerView).layoutManager = LinearLayoutManager(context)
        (binding.content as RecyclerView).adapter = adapter
        @Suppress("UNCHECKED_CAST")
        (viewModel.categoryItems as MutableLiveData<Any?>).value = viewModel.sections[majorCategoryId]
        adapter.onClickItem = CategorySelectionHandler(this)
        val listHandler = CategoryListHandler(this)
        // Bound to viewLifecycleOwner, so the observer is dropped with the view and added again if
        // the view is recreated.
        viewModel.categoryItems.observe(viewLifecycleOwner) { listHandler(it) }
    }

    object Factory {
        @JvmStatic
        fun newInstance(majorCategoryId: Int): SelectPoiCategoryFragment {
            val args = Bundle()
            args.putInt(KEY_MAJOR_POI_CATEGORY_ID, majorCategoryId)
            val fragment = SelectPoiCategoryFragment()
            fragment.arguments = args
            return fragment
        }
    }

    companion object {
        private const val KEY_MAJOR_POI_CATEGORY_ID = "key_major_poi_category_id"
        const val DEFAULT_CATEGORY_ID = -1
    }
}
