/*
 * Renders each PreviewPhoto as a zoomable SubsamplingScaleImageView page. URL items are downloaded
 * through the holder's FileTransferUseCase, and the downloaded file is displayed when the Single
 * succeeds; file items are displayed at once. Each page's tap calls onPhotoClick, which the
 * activity replaces. The view's tag records the item currently bound, so a download that finishes
 * after the holder is rebound is ignored. Callers fill items directly and must notify the adapter
 * themselves.
 */
package id.co.velrotro.app.page.main.lifestyle.photo

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.android.gms.internal.measurement.c2_2 as c2
import app.action.setHiddenOrInvisible
import app.action.show
import id.co.velrotro.app.R
import app.log.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.chat2.FileTransferUseCase
import io.reactivex.internal.operators.single.SingleDoFinally
import io.reactivex.disposables.CompositeDisposable

class PreviewPhotoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = arrayListOf<PreviewPhoto>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_preview_life_style_photo, parent, false)
        return PhotoViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder creates only PhotoViewHolder, so the cast holds for every bound
        // holder.
        holder as PhotoViewHolder
        val item = items[position]
        val iv = holder.photoView
        val progressBar = holder.progressBar

        when (item) {
            is PreviewPhoto.ImageUrl -> {
                val url = item.url
                // The callback is captured at bind time, so a later reassignment affects only
                // pages bound after it.
                val onPhotoClick = onPhotoClick

                progressBar.show()
                iv.setOnClickListener { onPhotoClick() }
                iv.tag = url
                val download = holder.imageLoader.downloadFile(url, true)
                    .observeOn(fv.a_2.a())
                // The finally block runs on both success and error; the tag guard keeps a stale
                // download from touching the progress bar of a holder that has since been rebound.
                val disposable = SingleDoFinally(download) { if (iv.tag == url) progressBar.setHiddenOrInvisible(false) }
                    .subscribe(
                        {
                            // If a holder is bound to A and then rebound to B, A's download
                            // finishes while the tag is B, so A's image is not drawn.
                            if (iv.tag == url) iv.setImage(ImageSource.uri(Uri.fromFile(it)))
                        },
                        {
                            // A failed download is only logged, and no image is set.
                            Logger2.forest.debug("PreviewLifeStylePhotoViewHolder => onFail = $it")
                        }
                    )
                c2.g(disposable, disposables)
            }

            is PreviewPhoto.ImageFile -> {
                val file = item.file
                val onPhotoClick = onPhotoClick
                iv.setOnClickListener { onPhotoClick() }
                // The tag becomes the file, so any download still pending for a previous URL in
                // this holder fails its tag check.
                iv.tag = file
                iv.setImage(ImageSource.uri(Uri.fromFile(file)))
                progressBar.setHiddenOrInvisible(false)
            }
        }
    }

    /**
     * A single container shared by the whole adapter, created at construction before any bind.
     */
    private val disposables = CompositeDisposable()

    class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), KoinComponent {

        val photoView: SubsamplingScaleImageView =
            itemView.findViewById<SubsamplingScaleImageView>(R.id.imagePreviewPhoto).apply {
                setOrientation(-1)
            }
        val progressBar: ProgressBar = itemView.findViewById(R.id.progress)
        // Resolved lazily from Koin, separately for each holder.
        val imageLoader: FileTransferUseCase by inject()
    }

    /**
     * A no-op until the activity assigns its toolbar toggle.
     */
    var onPhotoClick: () -> Unit = {}
}
