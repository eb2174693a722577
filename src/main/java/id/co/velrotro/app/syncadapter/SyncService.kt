/*
 * Declares a Service whose onBind returns null, so a client that binds to it gets no interface to
 * call.
 */
package id.co.velrotro.app.syncadapter

import android.app.Service
import android.content.Intent
import android.os.IBinder

class SyncService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
