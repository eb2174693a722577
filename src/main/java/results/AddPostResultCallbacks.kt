package results

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.action.getMimeType
import app.action.getUris
import app.lifestyle.Poi
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity
import media.MediaSource

// Results that come back to the post composer from the screens it opens; [code] names the launcher.

/** A place picked in the place search becomes the post's location. */
class PoiResultCallback(val code: Int, private val activity: AddLifeStylePostActivity) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val poi = result.data?.getSerializableExtra("key_poi_item") as? Poi
        if (result.resultCode == Activity.RESULT_OK && poi != null) activity.setLocation(poi)
    }
}

/** Photos or a video taken or picked are checked by the view model before they join the post. */
class MediaResultCallback(val code: Int, private val activity: AddLifeStylePostActivity) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode != Activity.RESULT_OK || data == null) return
        val uris = data.getUris()
        val sources = uris.map { uri: Uri ->
            val type = activity.getMimeType(uri)
            when {
                c2_2.B(type) -> MediaSource.Image(uri.toString())
                c2_2.D(type) -> MediaSource.Video(uri.toString())
                else -> MediaSource.Unknown
            }
        }
        if (sources.isNotEmpty()) activity.viewModel.processMedia(sources)
    }
}
