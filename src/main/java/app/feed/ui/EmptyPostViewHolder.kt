/*
 * Backs the feed's empty-post row with a lazily built view binding and a lazily resolved
 * ChatInteractor. The binding is built on the first read of binding.value, so a missing child view
 * shows up at that point as a NullPointerException. bindEmptyMessage fills the message itself,
 * while the other public methods pass this holder to separate binder and handler classes.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.feed.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextPairBinding2
import app.chat2.ChatInteractor
import app.koin2.KoinOwner
import app.koin2.get
import app.koin2.ScopedKoinOwner
import id.co.velrotro.app.R
import views.ViewFinder

class EmptyPostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), KoinOwner {

    internal val binding: Lazy<TextPairBinding2> = lazy {
        // The image view is required by the layout even though the binding does not keep it
        var missingId = R.id.imageView
        val imageView: ImageView? = ViewFinder.findChildViewById(itemView, R.id.imageView)
        if (imageView != null) {
            missingId = R.id.textEmptyMsg
            val textEmptyMsg: TextView? = ViewFinder.findChildViewById(itemView, R.id.textEmptyMsg)
            if (textEmptyMsg != null) {
                return@lazy TextPairBinding2(itemView as ConstraintLayout, textEmptyMsg)
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
        )
    }

    /**
     * The interactor is resolved once from this owner's scope if it is a ScopedKoinOwner, and from
     * Koin's root scope otherwise.
     */
    internal val service: Lazy<ChatInteractor> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val owner: KoinOwner = this
        (if (owner is ScopedKoinOwner) owner.scope else owner.getKoin().scopeRegistry.rootScope)
            .get(null, ChatInteractor::class, null)
    }

    companion object {
        /**
         * JvmStatic exposes this as a static method to Java callers.
         */
        @JvmStatic
        fun bindEmptyMessage(holder: EmptyPostViewHolder) {
            // String_NoPostMsg is used as a format template with the String_Unknown text as its
            // only argument, so the template needs one matching placeholder.
            holder.binding.value.textView.text = holder.itemView.context.getString(R.string.String_NoPostMsg)
                .format(holder.itemView.context.getString(R.string.String_Unknown))
        }
    }

    /**
     * The instance form delegates to the companion function, so both paths set the same text.
     */
    fun bindEmptyMessage() = bindEmptyMessage(this)

    /** The no-post message names the signed-in user on their own page, or the page's user. */
    fun noData(user: app.model.User) = NoPostMessageBinder(this)(user)

    /**
     * AuthorNameBinder receives this holder together with the contact list.
     */
    fun render(contacts: List<app.model.Contact>) = AuthorNameBinder(this)(contacts)

    /** Without the user, the message names an unknown user. */
    fun errorHandler(e: Throwable) = LoadErrorRetryHandler(this)(e)

    /**
     * ReloadErrorHandler receives this holder together with the throwable.
     */
    fun onError(e: Throwable) = ReloadErrorHandler(this)(e)
}
