/*
 * Declares a single upload call that takes any number of ad placements as attachments.
 */
package app.repository

import ads.AdPlacement

interface AttachmentUploader {
    fun uploadAttachments(vararg attachments: AdPlacement): rv.w_2<*>
}
