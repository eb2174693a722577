/*
 * Status message whose text is the call-ended string resource.
 */
package app.call

import id.co.velrotro.app.R

object CallEndedStatus : StatusMessage(R.string.String_CallEnded)
