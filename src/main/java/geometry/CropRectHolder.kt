package geometry

/** The pooled crop rect under the name the editor's menu code uses. */
typealias CropRectHolder = CropRect
