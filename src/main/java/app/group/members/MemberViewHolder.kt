/*
 * Holds one member row and builds its ChatItemBinding lazily on the first getBinding call. The
 * binding looks up six child views in a fixed order. The first missing view stops the lookup and
 * throws with that view's resource name.
 */
package app.group.members

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ChatItemBinding
import app.chat2.ChatInteractor
import id.co.velrotro.app.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MemberViewHolder(
    view: View
) : RecyclerView.ViewHolder(view), KoinComponent {

    private val userUseCase by inject<ChatInteractor>()

    companion object {
        const val viewType = 0
    }

    // Looks up every child view; the first one missing is reported by its resource name
    private val binding = lazy {
        // missingId is advanced before each lookup so that, on failure, it already names the view
        // not found. E.g. if textAdmin is absent, missingId is R.id.textAdmin when the chain falls
        // through to the throw.
        var missingId = R.id.barrier
        // The barrier is checked only for presence and is not passed to the binding.
        if (ViewBindings.findChildViewById<Barrier>(view, R.id.barrier) != null) {
            missingId = R.id.imageAvatar
            val imageAvatar = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageAvatar)
            if (imageAvatar != null) {
                missingId = R.id.imageMore
                val imageMore = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageMore)
                if (imageMore != null) {
                    missingId = R.id.textAdmin
                    val textAdmin = ViewBindings.findChildViewById<TextView>(view, R.id.textAdmin)
                    if (textAdmin != null) {
                        missingId = R.id.textSubtitle
                        val textSubtitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textSubtitle)
                        if (textSubtitle != null) {
                            missingId = R.id.textTitle
                            val textTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textTitle)
                            if (textTitle != null) {
                                // This is reached only when all six views exist. The cast throws
                                // ClassCastException if the row root is not a ConstraintLayout.
                                return@lazy ChatItemBinding(
                                    view as ConstraintLayout,
                                    imageAvatar,
                                    imageMore,
                                    textAdmin,
                                    textSubtitle,
                                    textTitle
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Because this throws inside the lazy initializer, no value is cached, so every later
        // getBinding call repeats the lookup and throws again.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun getBinding() = binding.value
}
