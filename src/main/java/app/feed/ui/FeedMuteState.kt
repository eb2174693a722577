package app.feed.ui

/** The feed's shared sound switch: the app callback's subject that every post row's mute icon follows. */
internal fun id.co.velrotro.app.base.AppLifecycleCallback.isMuted() = inForeground.value == true
