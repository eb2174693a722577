/*
 * Status message backed by the R.string.empty resource.
 */
package app.call

import id.co.velrotro.app.R

object EmptyStatus : StatusMessage(R.string.empty)
