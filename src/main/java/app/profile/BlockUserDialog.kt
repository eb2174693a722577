/*
 * Shows a bottom sheet of actions for one profile. The parcelled options decide which of the
 * block, delete and report buttons appear and what the block button says. Each button's clicks are
 * throttled and handed to a listener that holds this sheet, from which it reaches the view model
 * and the options. The throttled subscriptions live in disposables, which are disposed when the
 * view is destroyed.
 */
package app.profile

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.action.setVisibleOrGone
import app.action.throttleClicksDefault
import app.base.BaseActivity
import app.binding.UserProfileBsdBinding
import app.chat.ui.BottomSheetExpander
import com.google.android.gms.internal.measurement.z8_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import disposable.DisposableBag
import id.co.velrotro.app.R

class BlockUserDialog : BottomSheetDialogFragment() {
    lateinit var binding: UserProfileBsdBinding

    /**
     * Built from the host activity via requireActivity, so reading it while the sheet is detached
     * throws. NONE skips locking, which suits reads made only on the main thread.
     */
    val viewModel: UserProfileViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        z8_2.b(requireActivity(), UserProfileViewModel::class)
    }

    val disposables = DisposableBag()

    /**
     * If the arguments or the key_argus entry are missing, including when show is passed null, the
     * sheet falls back to ProfileBottomSheetOptions(0).
     */
    val args: ProfileBottomSheetOptions by lazy {
        (arguments?.getParcelable<ProfileBottomSheetOptions>("key_argus") as? ProfileBottomSheetOptions)
            ?: ProfileBottomSheetOptions(0)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        dialog.setOnShowListener(BottomSheetExpander(dialog as BottomSheetDialog, 1))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so reading it before this runs throws.
        binding = UserProfileBsdBinding.inflate(layoutInflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.buttonBlock as MaterialButton) {
            // With neither block flag set, the text is empty and the button is hidden just below.
            text = when {
                args.hasBlock -> getString(R.string.Btn_Block)
                args.hasUnblock -> getString(R.string.Btn_Unblock)
                else -> {
                    ""
                }
            }
        }

        (binding.buttonBlock as MaterialButton).setVisibleOrGone(args.hasBlock || args.hasUnblock)

        (binding.buttonDelete as MaterialButton).setVisibleOrGone(args.hasDelete)
        (binding.buttonReport as MaterialButton).setVisibleOrGone(args.hasReport)
        (binding.buttonBlock as MaterialButton).throttleClicksDefault(disposables , BlockButtonClickListener(this))
        (binding.buttonDelete as MaterialButton).throttleClicksDefault(disposables , DeleteClickListener(this))
        (binding.buttonReport as MaterialButton).throttleClicksDefault(disposables, ReportClickListener(this))
    }

    companion object {
        /**
         * The options go into the arguments bundle, which the fragment manager keeps when it
         * recreates the sheet. The tag is the class's simple name.
         */
        fun show(activity: BaseActivity, options: ProfileBottomSheetOptions?) {
            val fragment = BlockUserDialog().apply {
                this.arguments = Bundle().apply {
                    putParcelable("key_argus", options)
                }
            }
            fragment.show(
                activity.supportFragmentManager,
                BlockUserDialog::class.simpleName
            )
        }

        /** The contact screen names its options by ProfileBsdOptions; the sheet reads the same four flags. */
        fun show(activity: BaseActivity, options: ProfileBsdOptions) = show(activity,
            ProfileBottomSheetOptions(options.hasBlock, options.hasUnblock, options.hasReport, options.hasDelete))
    }
}
