package xt

import json.JsonKey

/** The attachments of a forwarded or shared message, written into its caption as JSON. */
data class ShareData(
    @JsonKey("attachment") val attachment: List<FileSource>,
)
