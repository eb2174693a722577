/*
 * Click handler that sends any view click to the activity's onBackPressed, whichever view was
 * clicked.
 */
package app.lifestyle.post

import android.view.View
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity

class BackPressHandler(private val activity: AddLifeStylePostActivity) : Function1<View, Unit> {

    override fun invoke(view: View) {
        activity.onBackPressed()
    }
}
