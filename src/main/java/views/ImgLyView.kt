package views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The base of the editor's container views: a frame that lays its children out over each other. */
open class ImgLyView(context: Context, attrs: AttributeSet?, defStyle: Int) : FrameLayout(context, attrs, defStyle)
