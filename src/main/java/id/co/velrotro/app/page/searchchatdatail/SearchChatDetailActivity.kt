/*
 * Shows the messages in one channel that match a keyword. Both values arrive as intent extras
 * under KEY_CHANNEL_ID and KEY_KEYWORD. onCreate inflates the layout by hand, checks that the
 * required views exist and builds SearchChatDetailBinding from them. It then starts the
 * repository's message search and loads the channel's record from channelDao. Results flow into
 * SearchChatViewModel's LiveData fields, and the imported observer classes update the screen. Note
 * that two imports are renamed: SearchStateObserver is used as SearchResultHandler, and
 * SearchCountObserver as SearchStateObserver.
 */
package id.co.velrotro.app.page.searchchatdatail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.action.addToViewModelComposite
import app.base.BaseActivity
import app.binding.ItemHeaderBinding
import app.binding.SearchChatDetailBinding
import app.chat.searchdetail.ErrorReporter
import app.chat.searchdetail.KeywordSearch
import app.chat.searchdetail.LogErrorFunction
import app.chat.searchdetail.NavigateToChat
import app.chat.searchdetail.RoomInfoObserver
import app.chat.searchdetail.RoomTitleObserver
import app.chat.searchdetail.SearchChatViewModel
import app.chat.searchdetail.SearchStateObserver as SearchResultHandler
import app.chat.searchdetail.SearchResultsObserver
import app.chat.searchdetail.SearchCountObserver as SearchStateObserver
import app.chat.ui.ChatListAdapter
import app.selection.PrefetchConfig
import sd.ListUtils
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchChatDetailActivity : BaseActivity() {
    /**
     * The JVM name avoids a clash between this property's getter and the overridden
     * getMainViewModel().
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel by viewModel<SearchChatViewModel>()
    private val toolbar by lazy { ItemHeaderBinding.bind(findViewById<View>(R.id.textMessageTitle)) }
    /**
     * Both lateinit fields are assigned in onCreate, and reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SearchChatDetailBinding
    lateinit var searchMessageAdapter: ChatListAdapter

    override fun getMainViewModel(): SearchChatViewModel = mainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_search_chat_detail, null, false)

        // Looks up a required child of the inflated layout and fails with its resource name when it is missing
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Lookups whose results are not kept still throw when their view is missing, so a bad
        // layout fails here.
        val imageBack = findRequiredView<AppCompatImageView>(R.id.imageBack)
        findRequiredView<ImageView>(R.id.imageOAMark)
        findRequiredView<ConstraintLayout>(R.id.layoutActionBar)
        val recyclerView = findRequiredView<RecyclerView>(R.id.recyclerView)
        val textDisplayName = findRequiredView<AppCompatTextView>(R.id.textDisplayName)
        ItemHeaderBinding.bind(findRequiredView<View>(R.id.textMessageTitle))
        val root = view as ConstraintLayout
        binding = SearchChatDetailBinding(root, imageBack, recyclerView, textDisplayName)
        setContentView(root)
        // A missing channel extra yields 0, and a missing keyword yields an empty string.
        val channelId = intent.getIntExtra(KEY_CHANNEL_ID, 0)
        val keyword = intent.getStringExtra(KEY_KEYWORD).orEmpty()

        // A running search is disposed before the new one starts
        mainViewModel.searchDisposable?.dispose()
        // Values go to SearchResultHandler and errors to LogErrorFunction. The disposable is also
        // kept in searchDisposable, which the dispose call above reads the next time this screen
        // is created.
        val disposable = mainViewModel.chatRepository.searchMessages(channelId, keyword)
            .subscribe(SearchResultHandler(mainViewModel), LogErrorFunction)
        c2_2.g(disposable, mainViewModel.compositeDisposable)
        mainViewModel.searchDisposable = disposable

        // SearchStateObserver here is the renamed SearchCountObserver.
        mainViewModel.searchState.observe(this, SearchStateObserver(this))

        val layoutManager =
            LinearLayoutManager(this@SearchChatDetailActivity)
        binding.recyclerView.layoutManager = layoutManager
        // The adapter is given the keyword and the current user's info from accountRepository.
        searchMessageAdapter = ChatListAdapter(
            PrefetchConfig(0, KeywordSearch(this@SearchChatDetailActivity, channelId, keyword), 10),
            keyword, mainViewModel.accountRepository.getUserInfo()
        )
        // Selecting a pair opens the chat through NavigateToChat with the same keyword.
        searchMessageAdapter.onPairSelected = NavigateToChat(this@SearchChatDetailActivity, keyword)
        // The channel is looked up as a one-element id list. The record goes to RoomInfoObserver,
        // errors go to ErrorReporter, and the subscription joins the view model's composite.
        mainViewModel.chatRepository.channelDao.getChannels(ListUtils.listOf(channelId))
            .observeOn(fv.a_2.a())
            .subscribe(RoomInfoObserver(mainViewModel), ErrorReporter(mainViewModel))
            .addToViewModelComposite(
                mainViewModel
            )
        binding.recyclerView.adapter = searchMessageAdapter

        // These observers render the results and channel title that the subscriptions above push
        // into the view model.
        mainViewModel.searchResults.observe(this, SearchResultsObserver(this))
        mainViewModel.roomTitle.observe(this, RoomTitleObserver(this))

        binding.imageBack.setOnClickListener {
            onBackPressed()
        }
    }

    companion object {
        /** Read by ResultObserver when it picks this screen's branch. */
        const val DEFAULT_VALUE = 0

        /**
         * SearchChatActivity's onMoreClick writes both keys, so renaming them must keep the two
         * screens in step.
         */
        const val KEY_CHANNEL_ID = "key_channel_id"
        const val KEY_KEYWORD = "key_keyword"
    }


    /** The header whose title shows the message count. */
    val bindingLazy: Lazy<ItemHeaderBinding> get() = lazyOf(toolbar)
}
