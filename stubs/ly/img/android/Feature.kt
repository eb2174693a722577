// Stand-in for the photo-editor SDK's ly.img.android.Feature (not served by any registry): the
// editor's tools, by which settings and panels ask whether a tool is enabled.
package ly.img.android

enum class Feature {
    ADJUSTMENTS, AUDIO, BRUSH, COMPOSITION, FILTER, FOCUS, FRAME, OVERLAY, STICKER, TEXT,
    TEXT_DESIGN, TRANSFORM, TRIM, VIDEO_LIBRARY
}
