package com.bumptech.glide

/** Shrunk name of Glide's entry class. */
typealias c_2 = Glide
