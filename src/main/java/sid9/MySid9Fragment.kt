/*
 * Shows the user's SID9 card with avatar, nickname and image. onCreateView inflates the layout and
 * builds a ProgressToolbarBinding from views found one by one, and it throws if any required view
 * is missing. onViewCreated hides the image behind a progress bar and wires back navigation. It
 * also routes clicks on titleText to ActionDispatcher. After that, the screen changes only through
 * two view model LiveData values. avatarBitmap swaps the progress bar for the image, and userInfo
 * fills in the avatar and nickname.
 */
package sid9

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import app.action.addToFragmentComposite
import app.action.setHiddenOrInvisible
import app.action.show
import app.base.BaseFragment
import app.base.BaseViewModel
import app.binding.ProgressToolbarBinding
import views.ViewLookup
import com.google.android.gms.internal.measurement.z8_2
import id.co.velrotro.app.R
import announce.list.ActionDispatcher
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class MySid9Fragment : BaseFragment() {
    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * The host activity, not the fragment, is passed to z8_2.b, and the result is cast to
     * Sid9ViewModel.
     */
    private val viewModel: Sid9ViewModel by lazy(LazyThreadSafetyMode.NONE) {
        z8_2.b(requireActivity(), Sid9ViewModel::class) as Sid9ViewModel
    }

    /**
     * Read once from the host activity's intent, with a default of 1 when "key_open_mode" is
     * absent. The fragment must be attached on first access.
     */
    val entryMode: Int by lazy {
        requireActivity().intent.getIntExtra(
            "key_open_mode",
            1
        )
    }

    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ProgressToolbarBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_my_sid9, container, false)
        // Looks up each required view and reports the first one missing from the layout
        var missingId = R.id.buttonScan
        // missingId is set before each lookup, so a failure reports the view that was not found.
        // For example, if progress is absent, the message names R.id.progress.
        val buttonScan = ViewLookup.findChildView(view, R.id.buttonScan) as TextView?
        if (buttonScan != null) {
            missingId = R.id.cardSid9
            // This view and textWarning must exist, but neither is passed to the binding.
            if ((ViewLookup.findChildView(view, R.id.cardSid9) as CardView?) != null) {
                missingId = R.id.imageAvatar
                val imageAvatar = ViewLookup.findChildView(view, R.id.imageAvatar) as ImageFilterView?
                if (imageAvatar != null) {
                    missingId = R.id.imageSid9
                    val imageSid9 = ViewLookup.findChildView(view, R.id.imageSid9) as ImageView?
                    if (imageSid9 != null) {
                        missingId = R.id.progress
                        val progress = ViewLookup.findChildView(view, R.id.progress) as ProgressBar?
                        if (progress != null) {
                            missingId = R.id.textName
                            val textName = ViewLookup.findChildView(view, R.id.textName) as TextView?
                            if (textName != null) {
                                missingId = R.id.textWarning
                                if ((ViewLookup.findChildView(view, R.id.textWarning) as TextView?) != null) {
                                    missingId = R.id.toolbar
                                    val toolbar = ViewLookup.findChildView(view, R.id.toolbar) as Toolbar?
                                    if (toolbar != null) {
                                        // The layout's root must be a ConstraintLayout, or this
                                        // cast throws ClassCastException.
                                        val root = view as ConstraintLayout
                                        // Arguments are positional, so their order must match the
                                        // binding's constructor.
                                        binding = ProgressToolbarBinding(
                                            root,
                                            buttonScan,
                                            imageAvatar,
                                            imageSid9,
                                            progress,
                                            textName,
                                            toolbar
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName puts the full resource name, not the bare integer id, into the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The image stays hidden and the progress bar spins until avatarBitmap emits.
        binding.badgeImage.setHiddenOrInvisible(false)
        binding.loadingBar.show()

        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        // The subscription is tied to this fragment through addToFragmentComposite.
        com.jakewharton.rxbinding2.view.RxView.clicks(binding.titleText).observeOn(fv.a_2.a()).subscribe(ActionDispatcher(22, this)).addToFragmentComposite(this)

        // Every emission replaces the image and hides the progress bar.
        viewModel.avatarBitmap.observe(viewLifecycleOwner) {
            binding.badgeImage.setImageBitmap(it)
            binding.loadingBar.setHiddenOrInvisible(false)
            binding.badgeImage.show()
        }

        viewModel.userInfo.observe(viewLifecycleOwner) {
            // Loads avatarUrl circle-cropped, showing the placeholder drawable until the image
            // arrives.
            val from = Glide.with(this)
                .load(it.avatarUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.ic_avatar_placeholder))
                .apply(RequestOptions.circleCropTransform())
            from.into(binding.avatarImage)

            // The nickname goes into statusText.
            binding.statusText.text = it.nickname
        }
    }


}
