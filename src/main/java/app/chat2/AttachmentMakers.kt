package app.chat2

import java.io.File

/** The share step that uploads an image file and gives its attachment (ImageUploadAction). */
typealias ImageAttachmentMaker = (File) -> Any

/** The share step that uploads the video at a path and gives its attachment (ImageThumbnailLambda). */
typealias VideoAttachmentMaker = (String) -> Any

/** The share step that uploads any other file and gives its attachment (FileToStreamMapper). */
typealias FileAttachmentMaker = (File) -> Any
