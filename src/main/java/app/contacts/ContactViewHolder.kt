/*
 * Holds one contact row of a RecyclerView, its Rx subscriptions and a tracker taken from Koin. The
 * binding is resolved lazily, so a missing child view fails only when binding is first read, not
 * when the holder is built. Each lookup searches the item view by id in a fixed order and stops at
 * the first miss.
 */
package app.contacts

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.analytics2.TrackingHolder
import app.binding.LoadingButtonsBinding
import com.google.android.material.button.MaterialButton
import io.reactivex.disposables.CompositeDisposable
import id.co.velrotro.app.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class ContactViewHolder(view: View) : RecyclerView.ViewHolder(view), KoinComponent {

    // Binds the item views; the first required view that is missing fails with its resource name.
    val binding: LoadingButtonsBinding by lazy {
        // missingId is moved ahead of each lookup, so after any null result it names exactly the
        // view that was not found, e.g. buttonChat when buttonAdd exists but buttonChat does not.
        var missingId = R.id.buttonAdd
        val buttonAdd = ViewBindings.findChildViewById<MaterialButton>(view, R.id.buttonAdd)
        if (buttonAdd != null) {
            missingId = R.id.buttonChat
            val buttonChat = ViewBindings.findChildViewById<MaterialButton>(view, R.id.buttonChat)
            if (buttonChat != null) {
                missingId = R.id.imageAvatar
                val imageAvatar = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageAvatar)
                if (imageAvatar != null) {
                    missingId = R.id.imageChecked
                    // imageChecked and layoutButtons are only checked for presence; they are not
                    // passed into the binding.
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageChecked) != null) {
                        missingId = R.id.layoutButtons
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutButtons) != null) {
                            missingId = R.id.progress
                            val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)
                            if (progress != null) {
                                // This cast runs only after progress is found and throws
                                // ClassCastException if the item view is not a ConstraintLayout.
                                val root = view as ConstraintLayout
                                missingId = R.id.textDisplayName
                                val textDisplayName =
                                    ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textDisplayName)
                                if (textDisplayName != null) {
                                    missingId = R.id.textStatus
                                    val textStatus =
                                        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textStatus)
                                    if (textStatus != null) {
                                        // The binding takes seven views in this order; a reordered
                                        // argument list would swap views of the same type without
                                        // a compile error.
                                        return@lazy LoadingButtonsBinding(
                                            root,
                                            buttonAdd,
                                            buttonChat,
                                            imageAvatar,
                                            progress,
                                            textDisplayName,
                                            textStatus
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so missingId names that view here.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * A CompositeDisposable disposes each disposable added to it when it is cleared or disposed.
     */
    val subscriptions = CompositeDisposable()

    /**
     * SYNCHRONIZED resolves TrackingHolder from Koin once, under a lock, so concurrent first reads
     * get the same instance.
     */
    val lazyTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<TrackingHolder>()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
