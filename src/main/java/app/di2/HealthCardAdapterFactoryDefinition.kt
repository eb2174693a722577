/*
 * Registers HealthCardExpandableAdapter as a factory that takes a Context and then an interaction
 * callback from caller parameters, in that order, rather than from the graph.
 */
package app.di2

import android.content.Context
import app.healthcard.HealthCardExpandableAdapter
import org.koin.core.module.Module

fun Module.addHealthCardAdapterModules() {
    factory { (context: Context, interactionCallback: (Any?) -> Unit) ->
        HealthCardExpandableAdapter(context, interactionCallback)
    }
}
