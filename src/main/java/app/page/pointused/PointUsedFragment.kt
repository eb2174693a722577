/*
 * Shows the used points for the current user id as a paged list. onCreateView builds the binding
 * that the other members and the helper classes read, so it must run before onViewCreated.
 * onViewCreated attaches the adapter, feeds it each PagedList from the view model and starts
 * loading pages. A data source invalidation sets scrollToTop through ResumeScrollListener, and the
 * next submitted list, once applied, scrolls to the first row and clears the flag.
 */
package app.page.pointused

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.action.addToViewModelComposite
import androidx.lifecycle.Observer
import androidx.lifecycle.toPublisher
import androidx.paging.LivePagedListBuilder
import io.reactivex.Flowable
import app.base.BaseFragment
import app.base.BaseViewModel
import app.binding.VoucherListBinding
import com.google.android.gms.internal.measurement.z8_2
import ab.KoinGetter
import id.co.velrotro.app.R
import androidx.paging.PagedList
import point.DetailItemMapper
import point.PointViewModel
import point.TabTwoUpdater2
import io.reactivex.rxkotlin.subscribeBy
import androidx.viewbinding.ViewBindings

class PointUsedFragment : BaseFragment() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Created on first access without locking, so it must only be read from one thread.
     */
    private val viewModel: PointViewModel by lazy(LazyThreadSafetyMode.NONE) { z8_2.b(this, PointViewModel::class) }
    lateinit var binding: VoucherListBinding
    private val adapter: PointUsedAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinGetter.getScope(this).get(null, PointUsedAdapter::class, null)
    }
    /**
     * Set by ResumeScrollListener on invalidation and cleared once a scroll to the top has run.
     */
    var scrollToTop = false
    /**
     * Kept so that a recreated view can unregister the previous observer; the adapter lives as
     * long as the fragment, so observers would otherwise accumulate across views.
     */
    private var emptyStateObserver: RecyclerView.AdapterDataObserver? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_point_used, container, false)
        // Id of the child view looked up last, reported if it is missing
        var missingId = R.id.recyclerView
        val recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.textEmpty
            val textEmpty = ViewBindings.findChildViewById(view, R.id.textEmpty) as TextView?
            if (textEmpty != null) {
                binding = VoucherListBinding(view as ConstraintLayout, recyclerView, textEmpty, 1)
                return binding.root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.emptyView as RecyclerView).adapter = adapter
        viewModel.usedPoints.observe(viewLifecycleOwner, Observer {
            val n: PagedList<VoUsedPoint> = it
            DEFAULT_FLAG
            // The callback runs after the adapter has applied the new list, so the scroll lands on
            // the new first row.
            adapter.submitList(n) {
                // IndexedRunnable's kind 0: scrolls only after an invalidation set the flag.
                if (scrollToTop) {
                    (binding.emptyView as RecyclerView).scrollToPosition(0)
                    scrollToTop = false
                }
            }
            // Each delivered list registers this callback on its own data source, so the next
            // invalidation flags a scroll for the list that replaces it.
            n.dataSource.addInvalidatedCallback(ResumeScrollListener(this))
        })
        emptyStateObserver?.let { adapter.unregisterAdapterDataObserver(it) }
        val observer = EmptyStateObserver(this)
        emptyStateObserver = observer
        adapter.registerAdapterDataObserver(observer)
        val model = viewModel
        val repository = model.pointUseCase
        val disposable = model.disposables
        val userId = repository.userRepository.getUserId()
        val factory = repository.pointRepository.getUsePointsDataSourceFactory(disposable, userId)
            .map(DetailItemMapper())
        // Loads pages of 20 items. The publisher is tied to the view lifecycle, and each emitted
        // list is passed to TabTwoUpdater2 for the model.
        Flowable.fromPublisher(LivePagedListBuilder(factory, 20).build().toPublisher(viewLifecycleOwner))
            .subscribeBy(onNext = TabTwoUpdater2(model))
            .addToViewModelComposite(model)
    }
}
