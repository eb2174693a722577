package app.snap

import androidx.recyclerview.widget.LinearSnapHelper

/** Snaps the item nearest the middle of the list to its centre. */
class CenterSnapHelper : LinearSnapHelper()
