/*
 * Shows one sticker package in a tab, either as a four-column grid or, when the package is
 * revoked, as a revoked layout. Package and channel ids come from the fragment arguments, and
 * onViewCreated binds them only when both are present. Stickers are fetched from the sticker
 * repository, passed to StickerResultObserver, and reach the adapter through
 * stickerMediatorLiveData. Tapping a sticker goes through chatViewModel.checkBlocked. The chat
 * view model's isRevoked and selectedPackageId are observed for the view's lifetime.
 */
package app.chat.ui

import androidx.lifecycle.d
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.addToViewModelComposite
import app.action.setHiddenOrInvisible
import app.action.show
import app.base.BaseFragment
import app.binding.TabItemBinding
import app.callbacks2.ChatViewModel2
import app.chat2.StickerPackFirstMapper
import id.co.velrotro.app.R
import sticker.detail.StickerGridSpacing

class StickerFragment(
) : BaseFragment() {

    private lateinit var binding: TabItemBinding

    /**
     * Built with no locking, unlike the other two lazies, so concurrent first reads could create
     * it twice.
     */
    val chatViewModel: ChatViewModel2 by lazy(
        mode = LazyThreadSafetyMode.NONE) {
        ChatViewModelProvider(this)()
    }

    private val stickerViewModel: StickerViewModel by lazy(
        mode = LazyThreadSafetyMode.SYNCHRONIZED
    ) {
        StickerViewModelProvider(this)()
    }

    /**
     * onDetach reads this, so the adapter is created there if it was never used before.
     */
    private val stickerAdapter: StickerGridAdapter by lazy(
        mode = LazyThreadSafetyMode.SYNCHRONIZED
    ) {
        StickerAdapterProvider(this)()
    }

    /**
     * Emits true only when isRevoked holds exactly true and selectedPackageId equals the
     * PACKAGE_ID argument, and a null isRevoked counts as false. For example, with isRevoked true,
     * selected 7 and argument 7 it emits true, while selected 8 emits false. A bundle lacking
     * PACKAGE_ID makes getInt return 0.
     */
    fun updateSendState(fragment: StickerFragment) {
        val isRevoked = fragment.chatViewModel.isRevoked.value == true
        val isSelectedPackage =
            fragment.chatViewModel.selectedPackageId.value == (fragment.arguments?.getInt(
                PACKAGE_ID
            ) ?: false)
        val shouldEnableSend = listOf(isRevoked, isSelectedPackage).all { it }
        fragment.stickerViewModel.sendTrigger.onNext(shouldEnableSend)
    }

    fun bindStickerPackage(
        channelId: Int,
        packageId: Int
    ) {
        // Views are looked up through the nullable view, so a call before the view exists touches
        // neither.
        val layoutRevoked = view?.findViewById<View>(R.id.layoutRevoked)
        val recyclerStickers = view?.findViewById<RecyclerView>(R.id.recyclerStickers)
        // Revocation is checked once per call, and a later change does not switch the layout here.
        val isRevoked = chatViewModel.stickerUseCase.repository.isRevoked(packageId = packageId)
        if (isRevoked) {
            layoutRevoked?.show()
        } else {
            layoutRevoked?.setHiddenOrInvisible(false)
            recyclerStickers?.adapter = stickerAdapter

            // Replaces any earlier click handler. Each tap passes a SendMessageAction for this
            // channel and sticker to checkBlocked.
            stickerAdapter.onStickerClick = { sticker ->

                chatViewModel.checkBlocked(
                    channelId,
                    SendMessageAction(this, channelId, sticker)
                )

            }

            val stickerRepository = stickerViewModel.stickerUseCase.repository
            // Maps the repository result with StickerPackFirstMapper, sending success to
            // StickerResultObserver and errors to ErrorLogger3. The subscription is added to
            // stickerViewModel's composite.
            addToViewModelComposite(
                rv.s_2(
                    stickerRepository.getStickers(packageId = packageId),
                    StickerPackFirstMapper
                )
                    .i(
                        StickerResultObserver(stickerViewModel)::invoke,
                        ErrorLogger3::invoke
                    ), stickerViewModel
            )

            // Observes with viewLifecycleOwner, so updates stop when the view is destroyed. Each
            // emission replaces the whole list and redraws every cell, and each call to this
            // method adds another observer.
            stickerViewModel
                .stickerMediatorLiveData
                .observe(viewLifecycleOwner) { it ->
                    stickerAdapter.stickers.run {
                        clear()
                        addAll(it)
                    }
                    stickerAdapter.notifyDataSetChanged()
                }
        }
    }

    /**
     * Stores the binding for onViewCreated. Reading the lateinit binding before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        TabItemBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root

    override fun onDetach() {
        // Disposes the adapter's subscriptions before the fragment leaves its host.
        stickerAdapter.disposables.d()
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // chatViewModel
        chatViewModel.apply {
            // Both observers use the view lifecycle, so they are removed when the view is
            // destroyed, even if the fragment stays.
            isRevoked
                .observe(viewLifecycleOwner,
                BooleanResultHandler(this@StickerFragment)
            )
            selectedPackageId
                .observe(viewLifecycleOwner,
                RefreshOnInvoke(this@StickerFragment)
            )
        }

        // sticker grid with 4 columns
        val gridLayoutManager = GridLayoutManager(view.context, 4)
        (binding.textTitleView as RecyclerView).layoutManager = gridLayoutManager

        (binding.textTitleView as RecyclerView).addItemDecoration(
            StickerGridSpacing()
        )

        val arguments2 = arguments

        // Requires both keys. If either is missing, no package is bound and no adapter is set.
        arguments2?.takeIf {
            it.containsKey(PACKAGE_ID) && it.containsKey(CHANNEL_ID)
        }?.let {
            val channelId = it.getInt(CHANNEL_ID)
            val packageId = it.getInt(PACKAGE_ID)
            bindStickerPackage(channelId, packageId)
        }

    }

    companion object {
        internal const val UNSET = 0
        /**
         * Bundle keys read by onViewCreated and updateSendState.
         */
        const val PACKAGE_ID = "package_id"
        const val CHANNEL_ID = "channel_id"
    }

    /**
     * Exposes stickerViewModel to the base fragment, resolving it on first call.
     */
    override fun getViewModel(): app.base.BaseViewModel? = stickerViewModel

    /** [updateSendState] for this fragment. */
    fun updateSendState() = updateSendState(this)
}
