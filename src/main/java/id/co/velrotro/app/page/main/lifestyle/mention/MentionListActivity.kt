/*
 * Shows the mentions of one post, minus a single excluded mention, and reacts to taps on them.
 * start() puts the post id and the excluded mention into the intent, and onCreate reads them back
 * lazily. It fetches the list for that post and the current user, filters it, and hands the result
 * or the error to the view model. The mentionList LiveData is then observed through
 * MentionListUpdater. The fetch subscription belongs to the view model's composite and the back
 * click to the activity's, while the adapter's own disposables are cleared in onDestroy.
 */
package id.co.velrotro.app.page.main.lifestyle.mention

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.action.addToActivityComposite
import app.action.addToViewModelComposite
import app.action.debounceOneSecond
import io.reactivex.Single
import app.base.BaseActivity
import app.base.BaseViewModel
import app.chat2.ExcludeSelfMentionsFilter
import app.mention2.MentionContactClick
import app.mention2.MentionErrorHandler
import app.mention2.MentionListAdapter
import app.mention2.MentionListSubmitter
import app.mention2.MentionListUpdater
import app.mention2.MentionViewModel
import id.co.velrotro.app.databinding.ActivityMentionListBinding
import app.lifestyle.Mention
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MentionListActivity : BaseActivity() {

    companion object {
        /**
         * Fallback read by postId when the intent has no "key_post_id" extra, so the fetch then
         * runs with -1.
         */
        private const val DEFAULT_INT = -1

        /**
         * The two extra keys must match the ones that postId and excludedMention read, and the
         * mention is read back with getSerializableExtra.
         */
        fun start(activity: FragmentActivity, postId: Int, excludedMention: Mention) {
            val intent = Intent(activity, MentionListActivity::class.java).apply {
                putExtra("key_post_id", postId)
                putExtra("key_excluded_mention", excludedMention)
            }
            activity.startActivity(intent)
        }
    }

    private val viewModel by viewModel<MentionViewModel>()
    internal val adapter by inject<MentionListAdapter>()
    private val binding: ActivityMentionListBinding by lazy { ActivityMentionListBinding.inflate(layoutInflater) }
    private val postId by lazy { intent.getIntExtra("key_post_id", DEFAULT_INT) }
    /**
     * Precondition: start the activity through start(), because this cast fails when the extra is
     * missing.
     */
    private val excludedMention by lazy { intent.getSerializableExtra("key_excluded_mention") as Mention }

    override fun getMainViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Fetches the mention list of the post and hands the result to the view model
        val postUseCase = viewModel.lifeStyleUseCase
        // The signed-in user's id is passed to fetchMentionList together with postId.
        val userId = postUseCase.userRepository.getUserId()
        // The excluded mention is filtered out before the result reaches the view model, and
        // observeOn makes MentionListSubmitter run on the main thread.
        @Suppress("UNCHECKED_CAST")
        (postUseCase.lifeStyleRepository.fetchMentionList(postId, userId) as Single<List<Mention>>)
            .map(ExcludeSelfMentionsFilter(excludedMention))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MentionListSubmitter(viewModel), MentionErrorHandler(viewModel))
            .addToViewModelComposite(viewModel)

        binding.recyclerBlockedList.layoutManager = LinearLayoutManager(this)
        binding.recyclerBlockedList.adapter = adapter

        // Back image clicks pass through debounceOneSecond before finishing, and the subscription
        // ends with the activity's composite.
        aj.a_2.a(binding.imageBack)
            .debounceOneSecond()
            .subscribe {
                finish()
            }
            .addToActivityComposite(this)

        adapter.onItemClicked = MentionContactClick(this)

        // Because the activity is the lifecycle owner, MentionListUpdater only receives values
        // while this screen is active.
        viewModel.mentionList.observe(this, MentionListUpdater(this))
    }

    override fun onDestroy() {
        // The injected adapter keeps its own subscriptions, so they are cleared here before the
        // base class tears down.
        adapter.disposables.clear()
        super.onDestroy()
    }
}
