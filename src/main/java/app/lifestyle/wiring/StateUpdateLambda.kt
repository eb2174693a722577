/*
 * Passes each received post detail to the view model's postDetail through k.
 */
package app.lifestyle.wiring

import androidx.lifecycle.k
import app.lifestyle.LifeStylePostDetail

class StateUpdateLambda(val host: EditLifeStylePostViewModel) :
    (LifeStylePostDetail) -> Unit {

    override fun invoke(detail: LifeStylePostDetail) {
        host.postDetail.k(detail)
    }
}
