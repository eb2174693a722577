package f20

import app.base.BaseActivity
import ly.img.android.lannovo.ui.activity.VideoEditorActivity

/** Starts the video editor. */
class v_2(activity: BaseActivity) : s_2(activity, VideoEditorActivity::class.java)
