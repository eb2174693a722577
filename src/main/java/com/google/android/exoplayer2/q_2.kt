package com.google.android.exoplayer2

/** Shrunk name of ExoPlayer's MediaItem. */
typealias q_2 = MediaItem
