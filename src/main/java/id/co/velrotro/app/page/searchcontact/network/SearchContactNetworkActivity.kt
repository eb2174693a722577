/*
 * Runs the network contact search screen: characters typed into the search field are filtered,
 * debounced, turned into strings and sent through the view model's network search use case, and
 * the results become paging data for the result list. Each search result is passed to
 * SearchSubscribeAction before it is mapped by StateToPagingMapper and SearchContactFlowMapper.
 * The Rx subscription ends when the activity is disposed. The view model's LiveData separately
 * drives the state renderer, chat opening and the clear button.
 */
package id.co.velrotro.app.page.searchcontact.network

import android.os.Bundle
import android.text.InputFilter
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import common.disposeWith
import app.action.show
import app.action.throttleClicksInActivityDefault
import app.base.BaseActivity
import chat.SearchNetworkContactFunction
import app.chat2.UsernameValidator
import app.contacts.BackPressAction
import app.contacts.BindLifecycleAction
import app.contacts.ClearButtonVisibilityHandler
import app.contacts.ClearSearchTextAction
import app.contacts.LogNonIgnoredError
import app.contacts.ObserveAdapterJob
import app.contacts.OpenChatHandler
import app.contacts.SearchContactAdapter
import app.contacts.SearchContactFlowMapper
import app.contacts.SearchContactNetworkViewModel
import app.contacts.SearchLoadStateAdapter
import contacts.SearchQueryListener
import app.contacts.SearchStateRenderer
import contacts.SearchSubscribeAction
import app.contacts.StateToPagingMapper
import app.contacts.ToStringFunction
import id.co.velrotro.app.databinding.ActivitySearchContactNetworkBinding
import id.co.velrotro.app.R
import inputfilter.PatternInputFilter
import inputfilter.SpecialCharInputFilter as RestrictedInputFilter
import livedata.observe
import java.util.concurrent.TimeUnit
import androidx.paging.cachedIn
import dv.q
import dv.v
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlowable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.analytics2.TrackingHolder
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.BackpressureStrategy
import io.reactivex.internal.operators.flowable.FlowableMap

class SearchContactNetworkActivity: BaseActivity() {
    companion object {
        /** Read by ResultObserver when it picks this screen's branch. */
        const val DEFAULT_VALUE = 0

        /**
         * Sets the no-result image and text on the shared state layout and then makes it visible.
         * It reads the lazy binding, so the first access inflates the view if that has not
         * happened yet.
         */
        fun showNoResults(activity: SearchContactNetworkActivity) {
            activity.binding.imageState.setImageResource(R.drawable.img_search_no_result)
            activity.binding.textState.text = activity.getString(R.string.String_SearchNoResults)
            activity.binding.layoutState.show()
        }
    }

    /**
     * The first access happens in setContentView during onCreate, so every later use works on the
     * views that are on screen.
     */
    val binding by lazy { ActivitySearchContactNetworkBinding.inflate(layoutInflater) }
    /**
     * Renames the property getter for the JVM, because its default name, getMainViewModel, would
     * clash with the overriding function below.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel by viewModel<SearchContactNetworkViewModel>()
    /**
     * Only a Lazy is kept here; Koin resolves the adapter when value is read while the list is set
     * up.
     */
    val adapterLazy = inject<SearchContactAdapter>()
    private val footer by inject<SearchLoadStateAdapter>()
    val dependencyLazy = inject<TrackingHolder>()
    override fun getMainViewModel(): SearchContactNetworkViewModel = mainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.imageBack.throttleClicksInActivityDefault(this, BackPressAction(this))
        // Android applies these filters in array order: the username pattern first, then the
        // restricted-character filter. Assigning the array replaces any filters set before.
        binding.editSearch.filters = arrayOf<InputFilter>(PatternInputFilter(UsernameValidator.USERNAME_PATTERN), RestrictedInputFilter())
        val searchViewModel = getMainViewModel()
        // Search text changes feed the paged network contact search
        val searchText = bj.b_2.b(binding.editSearch).debounce(300, TimeUnit.MILLISECONDS)
        val queries = qv.f(qv.z_2(ObservableMap(searchText, ToStringFunction)), SearchQueryListener(this)).q(BackpressureStrategy.LATEST)
        val results = queries.v(SearchNetworkContactFunction(searchViewModel.searchNetworkContactUseCase))
        val scheduler = bw.a_2.c
        // Both subscribeOn and observeOn use the same scheduler, so the search side effect and the
        // mapping run on it.
        val pages = results.subscribeOn(scheduler).doOnNext(SearchSubscribeAction(searchViewModel))
            .observeOn(scheduler)
            .v(StateToPagingMapper)
        val pagingData = FlowableMap(pages, SearchContactFlowMapper(searchViewModel))
        val pagingFlowable = (
            pagingData.asFlow().cachedIn(lifecycleScope).asFlowable()
        )
        aw.d_2.k(pagingFlowable, LogNonIgnoredError, BindLifecycleAction(this), 2).disposeWith(this)
        binding.imageDelete.throttleClicksInActivityDefault(this, ClearSearchTextAction(this))
        // The footer adapter renders the load state of the contact adapter below its rows.
        binding.recyclerView.adapter = adapterLazy.value.withLoadStateFooter(footer)
        getMainViewModel().searchState.observe(this, SearchStateRenderer(this))
        getMainViewModel().stateLiveData.observe(this, OpenChatHandler(this))
        getMainViewModel().clearButtonVisibleLiveData.observe(this, ClearButtonVisibilityHandler(this))
        val scope = lifecycleScope
        // launchWhenCreated starts the job once the activity is at least CREATED and pauses it
        // whenever the lifecycle drops below that state.
        scope.launchWhenCreated { ObserveAdapterJob(this@SearchContactNetworkActivity).run() }
    }

    override fun onStart() {
        super.onStart()
        // Setting the field to its own text still notifies the field's text-change listeners, so
        // the current query is delivered again each time the screen starts.
        binding.editSearch.setText(binding.editSearch.text)
    }

}
