/*
 * Holds the views of one chat message row and looks each one up by id once, when the holder is
 * built, so binding code can reuse the references. Caption and time each have two separate views,
 * one plain and one in the card. It also holds a FileTransferUseCase that is fetched from Koin
 * only on first use.
 */
package app.chat.holder

import app.koin2.registry
import app.koin2.get
import androidx.lifecycle.k
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.chat2.FileTransferUseCase
import com.google.android.material.card.MaterialCardView
import id.co.velrotro.app.R
import org.koin.core.component.KoinComponent

class ChatMessageViewHolder(view: View) : MessageViewHolder(view) {

    val cardThumbnail: CardView = view.findViewById(R.id.cardThumbnail)
    val imageAvatar: ImageView = view.findViewById(R.id.imageAvatar)
    val imageThumbnail: ImageView = view.findViewById(R.id.imageThumbnail)
    val imageDownload: ImageView = view.findViewById(R.id.imageDownload)
    val textName: TextView = view.findViewById(R.id.textName)
    val textTime: TextView = view.findViewById(R.id.textTime)
    val textTimestamp: TextView = view.findViewById(R.id.textTimestamp)
    val progress: ProgressBar = view.findViewById(R.id.progress)
    val layoutMessageBubble: MaterialCardView =
        view.findViewById(R.id.layoutMessageBubble)
    val textCaption: TextView = view.findViewById(R.id.textCaption)
    val textCaptionInCardView: TextView = view.findViewById(R.id.textCaptionInCardView)
    val textTimeInCardView: TextView = view.findViewById(R.id.textTimeInCardView)
    /**
     * SYNCHRONIZED makes the first read of value resolve the use case once, even across threads,
     * and later reads return that same instance.
     */
    val serviceLazy: Lazy<FileTransferUseCase> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Resolve from the component's own scope when it has one, else from the root scope.
        val component: KoinComponent = this
        (if (component is org.koin.core.component.KoinScopeComponent) component.scope else component.getKoin().registry.rootScope)
            .get(null, FileTransferUseCase::class, null)
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }
}
