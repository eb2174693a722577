package di

import ab.KoinGetter
import android.content.ComponentCallbacks

/** The Koin scope of [owner], for typed gets in the callers' argument order. */
fun scopeOf(owner: ComponentCallbacks): KoinGetter.ScopeGetter = KoinGetter.getScope(owner)
