/*
 * Click handler that makes a tap on its view act like the edit screen's back press.
 */
package app.lifestyle.wiring

import android.view.View
import id.co.velrotro.app.page.main.lifestyle.edit.EditLifeStylePostActivity

internal class BackClickLambda(private val activity: EditLifeStylePostActivity) :
    (View) -> Unit {
    override fun invoke(view: View) {
        activity.onBackPressed()
    }
}
