/*
 * Returns the current process name via Application.getProcessName, available from API 28.
 */
package app.background

import android.app.Application

object ProcessNameProvider {
    fun currentProcessName(): String = Application.getProcessName()
}
