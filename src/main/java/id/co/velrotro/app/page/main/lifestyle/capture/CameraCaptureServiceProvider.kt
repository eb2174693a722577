/*
 * On each call it fetches EventScreenTracker from the scope KoinGetter gives for the held
 * ComponentCallbacks and returns it untyped as Any.
 */
package id.co.velrotro.app.page.main.lifestyle.capture

import analytics.EventScreenTracker
import android.content.ComponentCallbacks
import ab.KoinGetter

class CameraCaptureServiceProvider(private val callbacks: ComponentCallbacks) : () -> Any {

    override operator fun invoke(): Any {
        return KoinGetter.getScope(callbacks).get(null, EventScreenTracker::class, null)
    }
}
