/*
 * Renders a file message row and wires its actions to the chat callback. It takes the first
 * attachment of the DocumentContent metadata, resolves its URL, and shows the file name and its
 * upper-cased extension. It then starts a background file-state sync unless a download is running,
 * and maps the attachment's downloadingState (-1, 0 or 1) to one of three sets of buttons with
 * their click handlers. The avatar and sender name appear only outside distinct channels. Each
 * bind first hides the state views and clears the row and icon listeners, so only the state chosen
 * for this message is visible.
 */
package app.chat.holder

import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.ui.platform.r_2
import app.action.debounceOneSecond
import app.action.setHiddenOrInvisible
import app.action.show
import app.action.throttleClicksDefault
import app.chat.listener.ConfirmActionBS
import app.reply.ReplyProgress
import app.chat2.FileMessageUseCase
import asset.AssetUrlResolver
import chat.message.Comparison
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatViewHost
import app.model.ChannelType
import app.model.Contact
import app.model.Message
import app.chat.message.DocumentContent as Document
import org.koin.core.component.get
import java.util.Locale

class FileMessageViewHolder(view: View) : BaseChatViewHolder(view) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    private val avatarImage: ImageView = itemView.findViewById(R.id.imageAvatar)
    private val downloadedFileImage: ImageView = itemView.findViewById(R.id.imageDownloadedFile)
    private val downloadImage: ImageView = itemView.findViewById(R.id.imageDownload)
    private val cancelImage: ImageView = itemView.findViewById(R.id.imageCancel)

    private val fileNameText: TextView = itemView.findViewById(R.id.textFileName)
    private val extensionText: TextView = itemView.findViewById(R.id.textExtension)
    private val nameText: TextView = itemView.findViewById(R.id.textName)
    private val timeText: TextView = itemView.findViewById(R.id.textTime)
    private val timestampText: TextView = itemView.findViewById(R.id.textTimestamp)

    private val progressBar: ProgressBar = itemView.findViewById(R.id.progress)

    /**
     * The service is fetched through Koin on first access, so a holder that never syncs never
     * resolves it. SYNCHRONIZED makes concurrent first access create a single instance.
     */
    private val fileService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<FileMessageUseCase>() }

    fun bindFileMessage(callback: ChatViewHost.ChatCallback, type: ChannelType, user: Contact?, self: Contact?, message: Message,
                        reply: ReplyProgress, shouldShowTimestamp: Boolean, hasBottomPlacement: Boolean, hasTopPlacement: Boolean) {

        bind(message, hasBottomPlacement, hasTopPlacement, reply)

        // Timestamp
        val date = message.updatedAt
        if (shouldShowTimestamp) {
            timestampText.text = r_2.p(date)
            timestampText.show()
        } else {
            timestampText.setHiddenOrInvisible(false)
        }
        // Reset views
        progressBar.setHiddenOrInvisible(false)
        downloadedFileImage.setHiddenOrInvisible(false)
        downloadImage.setHiddenOrInvisible(false)
        cancelImage.setHiddenOrInvisible(false)
        extensionText.setHiddenOrInvisible(false)
        // Remove previous listeners
        itemView.setOnClickListener(null)
        downloadImage.setOnClickListener(null)
        downloadedFileImage.setOnClickListener(null)

        // Get document
        var doc = message.metadata as Document

        // This is a hard cast. Metadata that is not DocumentContent throws ClassCastException, and
        // an empty attachment list makes first() throw NoSuchElementException. Only the first
        // attachment is shown, with its URL passed through AssetUrlResolver.
        val document = doc.attachment.first().let {
            val url = AssetUrlResolver.resolveAssetUrl(it.url)
            it.copy(url = url)
        }

        // Display file name
        fileNameText.text = document.fileName
        // Display extension
        var parts = document.fileName.split(".")
        // For "report.final.pdf" the parts are report, final and pdf, so PDF is shown. "README"
        // gives one part, so the extension view stays hidden from the reset above.
        if (parts.size > 1) {
            var extension = parts.last().uppercase(Locale.getDefault())
            extensionText.text = extension
            extensionText.show()
        }
        // Display time
        val is24Hour = DateFormat.is24HourFormat(itemView.context)
        timeText.text = if (is24Hour) r_2.t(date) else r_2.y(date)


        // Resolve the document unless it is being downloaded
        if (document.downloadingState != 1) {
            // The sync is skipped when downloadingState is 1. Its result and error are both
            // discarded, so this bind draws from the state already in the message, not from the
            // sync outcome.
            c2_2.g(
                fileService.syncFileState(message)
                        .subscribeOn(bw.a_2.c)
                        .observeOn(fv.a_2.a())
                        .subscribe({ }, { }),
                disposables
            )
        }

        // Get download state
        val downloadState =
                when (doc.attachment.first().downloadingState) {
                    -1 -> Comparison.Less
                    // -1 maps to Less (download button), 0 to Greater (open button) and 1 to Equal
                    // (progress and cancel). Any other value throws IllegalArgumentException and
                    // fails the bind.
                    0 -> Comparison.Greater
                    1 -> Comparison.Equal
                    else -> throw IllegalArgumentException("Unknown DownloadingState")
                }

        // Render states
        when (downloadState) {
            Comparison.Less -> {
                // Show download button
                downloadImage.show()

                // Taps on both the download icon and the row go through debounceOneSecond. The
                // icon passes 0 to ConfirmActionDownloader, and the row passes 1 to
                // ConfirmActionConsumer.
                c2_2.g(aj.a_2.a(downloadImage).debounceOneSecond().subscribe(ConfirmActionDownloader(callback, message, 0)), disposables)

                c2_2.g(aj.a_2.a(itemView).debounceOneSecond().subscribe(ConfirmActionConsumer(callback, message, 1)), disposables)
            }

            Comparison.Equal -> {
                // Show progress bar and cancel button
                progressBar.show()
                // Cancel uses a plain click listener with ConfirmActionBS and code 1, not a
                // debounced stream.
                cancelImage.show()
                // On cancel
                cancelImage.setOnClickListener(ConfirmActionBS(callback, 1, message))
            }

            Comparison.Greater -> {
                // Show opening button
                downloadedFileImage.show()

                // A tap on the open icon goes to UrlCallbackConsumer, and a tap on the row goes to
                // ConfirmActionDownloader2; both pass 2.
                c2_2.g(aj.a_2.a(downloadedFileImage).debounceOneSecond().subscribe(UrlCallbackConsumer(callback, message, 2)), disposables)

                c2_2.g(aj.a_2.a(itemView).debounceOneSecond().subscribe(ConfirmActionDownloader2(callback, message, 2)), disposables)
            }
        }

        // Render avatar
        val isDistinct = type is ChannelType.DistinctChannelType
        // Distinct channels hide the avatar and name. Elsewhere, a null user or nickname shows
        // unknownText, and Glide is given user?.avatarUrl, which may be null.
        if (isDistinct) {
            avatarImage.setVisibility(View.GONE)
            nameText.setVisibility(View.GONE)
        } else {
            avatarImage.setVisibility(View.VISIBLE)
            Glide.with(itemView.context)
                    .load(user?.avatarUrl)
                    .apply(u6.h_2.K(R.drawable.ic_avatar_placeholder))
                    .apply(u6.h_2.J())
                    .into(avatarImage)
            nameText.setVisibility(View.VISIBLE)
            nameText.setText(user?.nickname ?: unknownText)
        }

        // Render reply
        bindReply(message, self, ReplyClickReference2(callback), disposables, type)

        // Avatar click
        avatarImage.throttleClicksDefault(disposables, ProfileClickListener(user, callback))
    }

}
