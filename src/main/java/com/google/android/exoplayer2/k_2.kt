package com.google.android.exoplayer2

/** Shrunk name of ExoPlayer's ExoPlayer (what ExoPlayer.Builder.build returns). */
typealias k_2 = ExoPlayer
