package preview

import android.widget.Toast
import androidx.lifecycle.Observer
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.photo.PreviewLifeStylePhotoActivity

/** A failed save or share of the previewed photo: the unknown-error toast. */
class ErrorToastHandler(private val activity: PreviewLifeStylePhotoActivity) : Observer<Throwable> {
    override fun onChanged(value: Throwable) {
        Toast.makeText(activity, activity.getString(R.string.Toast_ErrorUnknown), Toast.LENGTH_SHORT).show()
    }
}
