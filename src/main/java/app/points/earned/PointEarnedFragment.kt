/*
 * Shows earned point items in a paged RecyclerView. onCreateView builds the binding and fails if a
 * required view is missing. onViewCreated attaches the adapter, observes the view model's
 * earnedPoints through LifecycleSetup, registers EmptyStateObserver, and starts a paged stream
 * whose pages TabOneUpdater hands to the view model. binding is lateinit, so onCreateView must run
 * before onViewCreated or anything that reads it.
 */
package app.points.earned

import ab.KoinGetter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxkotlin.subscribeBy
import c30.n_2
import com.google.android.gms.internal.measurement.z8_2
import androidx.lifecycle.Observer
import app.binding.MultiLayoutBinding
import id.co.velrotro.app.R
import point.CardItemMapper
import point.TabOneUpdater
import androidx.lifecycle.toPublisher
import androidx.paging.LivePagedListBuilder
import io.reactivex.Flowable
import point.PointViewModel
import app.action.addToViewModelComposite
import app.base.BaseFragment
import app.base.BaseViewModel

class PointEarnedFragment : BaseFragment() {

    /**
     * Created on first use with no locking, so it should only be read from the main thread.
     */
    val viewModel: PointViewModel by lazy(LazyThreadSafetyMode.NONE) { z8_2.b(this, PointViewModel::class) }
    val adapter: PointEarnedAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinGetter.getScope(this).get(null, PointEarnedAdapter::class, null)
    }

    override fun getViewModel(): BaseViewModel = viewModel

    /**
     * ReadyListener sets this to true once a submitted list's data source is invalidated; it
     * starts as false for each new fragment.
     */
    var isReady = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_point_earned, container, false)
        // Works like the adapter's check: missingId names the view whose lookup failed.
        var missingId = R.id.recyclerView
        val recyclerView = n_2.j(view, R.id.recyclerView) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.textEmpty
            val textEmpty = n_2.j(view, R.id.textEmpty) as TextView?
            if (textEmpty != null) {
                binding = MultiLayoutBinding(view as ConstraintLayout, recyclerView, textEmpty, 0)
                return binding.getLayout()
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.headerView.run {
            // Inside run, adapter refers to the RecyclerView's property, so the fragment's adapter
            // has to be named with an explicit this@PointEarnedFragment.
            this as RecyclerView
            adapter = this@PointEarnedFragment.adapter
        }

        // Uses viewLifecycleOwner so the observer stops when the view is destroyed rather than
        // when the fragment is.
        viewModel.earnedPoints.observe(viewLifecycleOwner, Observer(LifecycleSetup(this)))

        adapter.registerAdapterDataObserver(EmptyStateObserver(this))

        // Loads the earned points as a paged stream and hands every page to the view model
        val pointViewModel = viewModel
        val updater = pointViewModel.pointUseCase
        val disposable = pointViewModel.disposables
        val userId = updater.userRepository.getUserId()
        val factory = updater.pointRepository.getExpiredPointsDataSourceFactory(disposable, userId).map(CardItemMapper())
        // Pages are 20 items each; toPublisher ties the stream to the view lifecycle, and the
        // subscription is added to the view model's composite.
        Flowable.fromPublisher(LivePagedListBuilder(factory, 20).build().toPublisher(viewLifecycleOwner))
            .subscribeBy(onNext = TabOneUpdater(pointViewModel))
            .addToViewModelComposite(pointViewModel)
    }

    companion object {
        const val INITIAL_FLAG = 0
    }

    lateinit var binding: MultiLayoutBinding
}
