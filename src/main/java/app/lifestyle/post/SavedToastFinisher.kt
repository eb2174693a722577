/*
 * Ignores the flag it receives: any value shows the saved toast and closes the activity.
 */
package app.lifestyle.post

import android.widget.Toast
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity

class SavedToastFinisher(
    private val activity: AddLifeStylePostActivity
) : (Boolean) -> Unit {
    override fun invoke(saved: Boolean) {
        Toast.makeText(activity, R.string.Toast_Saved, Toast.LENGTH_LONG).show()
        activity.finish()
    }
}
