package app.playback

import android.graphics.Bitmap.Config
import android.os.Parcel
import android.os.Parcelable

/**
 * A class to store the width, height, real Width, real Height, rotation of an object.
 *
 *
 * The concept to handle rotations uses:
 * [ImageSize.width] and [ImageSize.height] represents the width and the height of an
 * object in an uprighting version. This means rotation = 90° or rotation = 270° will inverted the
 * [ImageSize.realWidth] and [ImageSize.realHeight] to
 * [ImageSize.width] and [ImageSize.height].
 */
class ImageSize : Parcelable {

    @JvmField
    val realWidth: Int
    @JvmField
    val realHeight: Int
    @JvmField
    val width: Int
    @JvmField
    val height: Int
    @JvmField
    val rotation: Int
    @JvmField
    val config: Config

    @JvmOverloads
    constructor(realWidth: Int, realHeight: Int, config: Config = Config.ARGB_8888, rotation: Int = 0) {
        this.realWidth = realWidth
        this.realHeight = realHeight
        // Sides swap only when rotation % 180 is 90. Example: 1920x1080 at rotation 90 gives width
        // 1080, height 1920. Kotlin's % keeps the sign, so -90 gives -90 and no swap.
        this.width = if (rotation % 180 == 90) {
            realHeight
        } else {
            realWidth
        }
        this.height = if (rotation % 180 == 90) {
            realWidth
        } else {
            realHeight
        }
        this.rotation = rotation
        this.config = config
    }

    // The third argument is the rotation; the config defaults to ARGB_8888.
    constructor(realWidth: Int, realHeight: Int, rotation: Int) : this(realWidth, realHeight, Config.ARGB_8888, rotation)

    /**
     * Uses size[0] as realWidth and size[1] as realHeight, so the array needs at least two
     * elements.
     */
    constructor(size: IntArray, config: Config, rotation: Int) : this(size[0], size[1], config, rotation)

    /**
     * Must read fields in exactly the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) {
        this.realWidth = parcel.readInt()
        this.realHeight = parcel.readInt()
        this.width = parcel.readInt()
        this.height = parcel.readInt()
        this.rotation = parcel.readInt()
        this.config = parcel.readSerializable() as Config
    }

    /**
     * Invalid sizes report 1 instead of dividing by zero. Example: 1080x1920 gives 0.5625.
     */
    val aspectRatio: Float
        get() = if (isInvalid) {
            1F
        } else {
            width.toFloat() / height
        }
    val isInvalid: Boolean
        get() = width <= 0 || height <= 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(realWidth)
        dest.writeInt(realHeight)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(rotation)
        dest.writeSerializable(config)
    }

    /** True when either side is zero or less. */
    fun isEmpty(): Boolean = width <= 0 || height <= 0

    /** Width divided by height of the upright size. */
    fun getAspect(): Double = width.toDouble() / height

    /**
     * Equality and hashCode use only width, height and config; realWidth, realHeight and rotation
     * are ignored, so a rotated size can equal an unrotated one.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val imageSize = o as ImageSize
        return if (width != imageSize.width) false else height == imageSize.height && config == imageSize.config
    }

    override fun hashCode(): Int {
        var result = width
        result = 31 * result + height
        result = 31 * result + config.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImageSize(width=" + this.width + ", height=" + this.height + ", realWidth=" + this.realWidth + ", realHeight=" + this.realHeight + ", rotation=" + this.rotation + ", config=" + this.config + ")"
    }

    companion object {

        @JvmField
        val EMPTY: ImageSize = ImageSize(0, 0, 0)
        @JvmField
        val CREATOR: Parcelable.Creator<ImageSize> = object : Parcelable.Creator<ImageSize> {
            override fun createFromParcel(`in`: Parcel): ImageSize {
                return ImageSize(`in`)
            }

            override fun newArray(size: Int): Array<ImageSize?> {
                return arrayOfNulls(size)
            }
        }
    }
}
