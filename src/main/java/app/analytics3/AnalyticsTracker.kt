/*
 * Contract for sending one event as string key-value parameters, given a Context.
 */
package app.analytics3

import android.content.Context

interface AnalyticsTracker {

    fun trackEvent(context: Context, params: Map<String, String>)

}
