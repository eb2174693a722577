package base

import android.app.Service

/** Base of the app's started and bound services (sending media messages, stickers, posts). */
abstract class BaseService : Service()
