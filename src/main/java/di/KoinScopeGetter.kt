package di

import ab.KoinGetter
import android.content.ComponentCallbacks

/** The Koin scope of this Android component, for typed gets in the callers' argument order. */
fun ComponentCallbacks.getKoin(): KoinGetter.ScopeGetter = KoinGetter.getScope(this)
