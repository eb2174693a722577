/*
 * Kinds of media the preview handles: Image or Video.
 */
package preview

enum class MediaType {
    Image, Video
}
