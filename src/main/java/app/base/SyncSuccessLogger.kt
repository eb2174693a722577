/*
 * No-argument callback that logs a fixed success line for offline sync.
 */
package app.base

import app.log.Logger

val SyncSuccessLogger = { Logger.info("sync offline messages success") }
