package f20

import app.base.BaseActivity
import ly.img.android.lannovo.ui.activity.PhotoEditorActivity

/** Starts the photo editor. */
class t_2(activity: BaseActivity) : s_2(activity, PhotoEditorActivity::class.java)
