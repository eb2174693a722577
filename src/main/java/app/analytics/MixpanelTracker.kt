package app.analytics

import android.content.Context
import android.content.pm.PackageManager
import android.os.Message
import ej.a_2
import ej.f
import id.co.velrotro.app.R
import org.json.JSONObject

class MixpanelTracker(context: Context) : Tracker {

    /**
     * Null when no instance could be created, for example without the INTERNET permission. Every
     * method below then throws NullPointerException through !!.
     */
    private val mixpanel: f?

    init {
        val token = context.getString(R.string.key_mixpanel)
        var instance: f? = null
        if (token != null) {
            // One instance per token and application context, created only with the INTERNET permission
            synchronized(f.k) {
                // Keying by the application context makes activity and service contexts share one
                // instance.
                val applicationContext = context.applicationContext
                // Created once under the lock and passed to every instance created afterwards.
                if (f.m == null) {
                    f.m = f.l.a(context, "com.mixpanel.android.mpmetrics.ReferralInfo", null)
                }
                // Cached instances are looked up first by token, then by application context.
                var instances = f.k[token] as MutableMap<Context, f>?
                if (instances == null) {
                    instances = HashMap()
                    f.k[token] = instances
                }
                instance = instances[applicationContext]
                // Without the permission nothing is cached, so a later construction checks again.
                if (instance == null) {
                    val packageManager = applicationContext.packageManager
                    val packageName = applicationContext.packageName
                    if (packageManager != null && packageName != null &&
                        packageManager.checkPermission("android.permission.INTERNET", packageName) == PackageManager.PERMISSION_GRANTED
                    ) {
                        instance = f(applicationContext, f.m, token)
                        f.i(context, instance)
                        instances[applicationContext] = instance
                    }
                }
                // Runs on every construction, whether or not a new instance was made.
                f.b(context)
            }
        }
        mixpanel = instance
    }

    override fun trackEventWithProperties(eventName: String, eventMap: Map<String, Any>) {
        mixpanel!!.k(eventName, JSONObject(eventMap))
    }

    override fun identify(userId: String) {
        val mixpanel = mixpanel!!
        mixpanel.h(userId, true)
        with(mixpanel.f_3) {
            if (!mixpanel.g() && userId == mixpanel.g.c()) {
                b(userId)
            }
            // The user id is also stored as the "name" property.
            d("name", userId)
        }
    }

    override fun clear() {
        val mixpanel = mixpanel!!
        mixpanel.c()
        mixpanel.g.b()
        val messages = mixpanel.d()
        val clearRequest = a_2.c_2(mixpanel.e)
        val message = Message.obtain()
        // The what value 7 must match the code the message handler uses for the clear request.
        message.what = 7
        message.obj = clearRequest
        messages.a.b(message)
        mixpanel.h(mixpanel.g.c(), false)
        mixpanel.c()
    }

    override fun setUserProperties(propertiesMap: Map<String, String>) {
        propertiesMap.forEach {
            mixpanel!!.f_3.d(it.key, it.value)
        }
    }

    override fun trackEvent(eventName: String) {
        val mixpanel = mixpanel!!
        // The event is dropped when g() is true, the same check identify makes before calling b().
        if (!mixpanel.g()) mixpanel.k(eventName, null)
    }
}
