package com.google.android.exoplayer2.source

/** Shrunk name of ExoPlayer's DefaultMediaSourceFactory. */
typealias d_2 = DefaultMediaSourceFactory
