package app.di2

import com.google.gson.Gson
import org.koin.core.module.Module

fun Module.addGsonModules() {
    // single: one Gson instance is created lazily and shared by every consumer.
    single { Gson() }
}
