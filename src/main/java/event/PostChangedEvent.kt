package event

import app.view.ViewLifeStylePost

/** A post that changed on another screen (published on RxBus); the main feed redraws it. */
class PostChangedEvent(val post: ViewLifeStylePost)
