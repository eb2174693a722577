/*
 * On a click, logs the add-post button event, then opens the add-post screen only when the
 * observer's state is neither Fail nor Processing. In either of those two states it shows a short
 * toast instead and returns.
 */
package app.profile

import android.content.Intent
import android.view.View
import android.widget.Toast
import analytics.ProfileMuteTracker
import id.co.velrotro.app.R
import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity
import id.co.velrotro.app.service.lifestyle.AddPostState
import kotlin.jvm.internal.Lambda

class AddLifestylePostClickHandler(
    val activity: ContactInfoV2Activity
) : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(view: View) {
        val target = activity
        (target.profileMuteTracker as ProfileMuteTracker).eventTrackingManager.trackEvent("Profile_Lifestyle_clickAddPostButton")
        // Duration 0 is Toast.LENGTH_SHORT. The click event above is logged even when this check
        // or the next one blocks navigation.
        if (target.addLifestylePostObserver.route() is AddPostState.Fail) {
            Toast.makeText(target, R.string.Toast_PostUnfinished, 0).show()
            return
        }
        if (target.addLifestylePostObserver.route() is AddPostState.Processing) {
            Toast.makeText(target, R.string.Toast_CannotAddPost, 0).show()
            return
        }
        val companion = AddLifeStylePostActivity.defaultIndex
        target.startActivity(Intent(target, AddLifeStylePostActivity::class.java))
    }
}
