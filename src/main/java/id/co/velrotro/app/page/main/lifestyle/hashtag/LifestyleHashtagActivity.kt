/*
 * Shows the lifestyle feed for one hashtag. HashtagNavigator starts the screen with the hashtag id
 * and name as extras, which lazy properties read back. onCreate inflates and checks the views and
 * puts "#name" in the title. On first creation only, it adds a LifestyleFragment in limited mode
 * for that hashtag. HashtagListViewModel is resolved lazily and serves only as the main view model
 * for BaseActivity.
 */
package id.co.velrotro.app.page.main.lifestyle.hashtag

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import app.base.BaseActivity
import app.base.BaseViewModel
import app.binding.LifestyleHashtagBinding
import explore.ExploreItem
import app.lifestyle2.FeedMode
import app.lifestyle2.LifestyleFragment
import app.lifestyle.hashtag.HashtagListViewModel
import id.co.velrotro.app.R
import app.listeners.ActionClickListener
import ao.ViewModelResolver
import views.ViewFinder

class LifestyleHashtagActivity : BaseActivity() {
    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * start is the entry point that sets the two extras this activity reads; launching it without
     * them leaves both values empty.
     */
    object HashtagNavigator {
        @JvmStatic
        fun start(
            activity: FragmentActivity,
            hashtagId: String,
            hashtagName: String,
        ) {
            Intent(activity, LifestyleHashtagActivity::class.java).run {
                putExtra("key_hashtag_id", hashtagId)
                putExtra("key_hashtag_name", hashtagName)
                activity.startActivity(this)
            }
        }
    }

    /**
     * It is resolved once, under a lock, the first time getMainViewModel reads it.
     */
    private val viewModel: Lazy<HashtagListViewModel> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelResolver.resolve(this, HashtagListViewModel::class, null)
    }

    override fun getMainViewModel(): BaseViewModel {
        return viewModel.value
    }

    private val hashtagIdLazy = lazy {
        // A missing extra becomes "" rather than null, so the title and the fragment's page always
        // get a string.
        intent.getStringExtra("key_hashtag_id") ?: ""
    }
    private val hashtagId by hashtagIdLazy

    private val hashtagNameLazy = lazy {
        intent.getStringExtra("key_hashtag_name") ?: ""
    }
    private val hashtagName by hashtagNameLazy

    // Inflates the layout and binds the required views, failing on the first one that is missing.
    private val bindingLazy: Lazy<LifestyleHashtagBinding> = lazy {
        val layoutInflater = layoutInflater.inflate(R.layout.activity_lifestyle_hashtag, null, false)
        val layout = layoutInflater as ConstraintLayout
        // missingId is set to each id before its check, so the exception names the first view not
        // found.
        var missingId = R.id.fragmentContainerView
        if (ViewFinder.findChildViewById(layoutInflater, R.id.fragmentContainerView) as FragmentContainerView? != null) {
            missingId = R.id.imageBack
            val imageBack = ViewFinder.findChildViewById(layoutInflater, R.id.imageBack) as AppCompatImageView?
            if (imageBack != null) {
                missingId = R.id.layoutActionBar
                if (ViewFinder.findChildViewById(layoutInflater, R.id.layoutActionBar) as ConstraintLayout? != null) {
                    missingId = R.id.textHashtagName
                    val textHashtagName = ViewFinder.findChildViewById(layoutInflater, R.id.textHashtagName) as TextView?
                    if (textHashtagName != null) {
                        // fragmentContainerView and layoutActionBar must exist but are not kept in
                        // the binding.
                        return@lazy LifestyleHashtagBinding(layout, imageBack, textHashtagName)
                    }
                }
            }
        }
        val resourceName = layoutInflater.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    private val binding: LifestyleHashtagBinding
        get() = bindingLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.root.also {
            setContentView(it)
        }
        binding.textHashtagName.also {
            // For example, the hashtag name "food" is shown as "#food".
            it.text = "#$hashtagName"
        }

        val fragment = LifestyleFragment.Factory.newInstance(
            page = ExploreItem.Hashtag(hashtagId, hashtagName),
            oneUiMode = FeedMode.LimitedMode,
        )
        // The fragment is added only when savedInstanceState is null. After a recreation the
        // FragmentManager restores the earlier fragment, and adding again would stack a second one
        // in the container.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.fragmentContainerView, fragment).commit()

        // The back image click goes to ActionClickListener with code 13 and this activity.
        binding.imageBack.setOnClickListener(ActionClickListener(13, this))
    }
}
