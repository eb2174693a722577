/*
 * Shows who liked one lifestyle post, read by id from the launching intent. onCreate inflates the
 * binding, attaches a scope-provided LikesListAdapter and a LikesPaginationScrollListener, and
 * wires the back image and item clicks. It then observes LifeStyleListViewModel.posts before
 * asking that view model to load the post's likes. The same view model is returned as the
 * activity's main view model, so BaseActivity and this screen share one instance.
 */
package id.co.velrotro.app.page.main.lifestyle.detail

import announce.list.ActionDispatcher
import app.healthcard.LambdaAdapter
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.base.BaseViewModel
import app.binding.LifeStylePostViewLikesBinding
import ab.KoinGetter
import id.co.velrotro.app.R
import app.lifestyle.detail.LifeStyleListViewModel
import app.lifestyle.detail.LikesListAdapter
import app.lifestyle.detail.LikesListObserver
import app.lifestyle.detail.LikesPaginationScrollListener
import app.lifestyle.detail.OpenContactInfoLambda
import app.action.addToActivityComposite
import app.action.debounceOneSecond
import ao.ViewModelResolver
import views.ViewFinder

class LifeStylePostViewLikesActivity : BaseActivity() {

    companion object {

        const val DEFAULT_ID = 0
    }

    // Inflates the layout and binds the required views, failing on the first one that is missing.
    private val bindingLazy: Lazy<LifeStylePostViewLikesBinding> = lazy {
        val viewLayout = layoutInflater.inflate(R.layout.activity_life_style_post_view_likes, null, false)
        // missingId always holds the id being checked, so the exception names the first absent
        // view; if layoutActionBar is missing, its resource name appears.
        var missingId = R.id.imageBack
        val imageBack = ViewFinder.findChildViewById(viewLayout, R.id.imageBack) as AppCompatImageView?
        if (imageBack != null) {
            missingId = R.id.layoutActionBar
            if (ViewFinder.findChildViewById(viewLayout, R.id.layoutActionBar) as ConstraintLayout? != null) {
                missingId = R.id.recyclerViewLikes
                val recyclerViewLikes = ViewFinder.findChildViewById(viewLayout, R.id.recyclerViewLikes) as RecyclerView?
                if (recyclerViewLikes != null) {
                    missingId = R.id.textPostAuthorName
                    // textPostAuthorName must exist but is not passed to the binding.
                    if (ViewFinder.findChildViewById(viewLayout, R.id.textPostAuthorName) as TextView? != null) {
                        return@lazy LifeStylePostViewLikesBinding(viewLayout as ConstraintLayout, imageBack, recyclerViewLikes)
                    }
                }
            }
        }
        val resourceName = viewLayout.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    private val binding: LifeStylePostViewLikesBinding
        get() = bindingLazy.value

    override fun getMainViewModel(): BaseViewModel {
        return postViewModel
    }

    /**
     * The adapter is fetched once, under a lock, from this activity's scope, so later reads of
     * adapter return the same instance.
     */
    private val likesViewModelLazy: Lazy<LikesListAdapter> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinGetter.getScope(this).get(null, LikesListAdapter::class, null)
    }
    internal val adapter: LikesListAdapter
        get() = likesViewModelLazy.value

    internal val postIdLazy: Lazy<Int> = lazy {
        // With no "key_post_id" extra the id is -1, and that value goes unchanged to loadPosts.
        intent.getIntExtra("key_post_id", -1)
    }
    private val postId: Int
        get() = postIdLazy.value

    internal val postViewModelLazy: Lazy<LifeStyleListViewModel> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelResolver.resolve(this, LifeStyleListViewModel::class, null)
    }
    private val postViewModel: LifeStyleListViewModel
        get() = postViewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading binding here triggers the inflation and view checks, so a missing view fails the
        // activity at creation.
        val binding = this.binding
        setContentView(binding.root)

        binding.recyclerViewLikes.adapter = adapter

        binding.recyclerViewLikes.addOnScrollListener(LikesPaginationScrollListener(this))
        // The result is debounced to one second, subscribed with ActionDispatcher code 8, and the
        // subscription is added to the activity's composite.
        aj.a_2.a(binding.imageBack).debounceOneSecond().subscribe(ActionDispatcher(8, this)).addToActivityComposite(this)
        adapter.onItemClick = OpenContactInfoLambda(this)

        val likesObserver = LikesListObserver(this)
        // A null list becomes empty and null entries are dropped before LikesListObserver sees
        // them.
        postViewModel.posts.observe(this) { likesObserver(it.orEmpty().filterNotNull()) }
        // This is called after observe so that the first result reaches the observer.
        postViewModel.loadPosts(postId, null)
    }
}
