/*
 * Builds a dv.w_2 that carries a pair of the URL metadata and an optional image file. When there
 * is an image, FileTransferUseCase is fetched through koin from the view holder and downloads it,
 * and PairMetadataWithFile pairs the file with the same metadata.
 */
package app.lifestyle2

import app.chat.message.UrlMetadata
import app.chat2.FileTransferUseCase
import java.io.File
import org.koin.core.component.get
import io.reactivex.internal.operators.single.SingleOnErrorReturn

internal class LoadUrlPreview(
    private val binding: CommentAdapter.CommentViewHolder
) : (UrlMetadata) -> dv.w_2<*> {
    override fun invoke(urlMetadata: UrlMetadata): dv.w_2<*> {
        return if (urlMetadata.image != null) {
            val p = binding.get<FileTransferUseCase>()
            val b = urlMetadata.image!!
            val download = p.downloadFile(b, false)
            val mapped = rv.s_2(download, PairMetadataWithFile(urlMetadata))
            // A failed download still yields the metadata, just without a file
            SingleOnErrorReturn(mapped, { _: Throwable -> Pair<UrlMetadata, File?>(urlMetadata, null) }, null)
        } else {
            // With no image, no download is made and the file slot is null.
            dv.w_2.just(Pair(urlMetadata, null))
        }
    }
}
