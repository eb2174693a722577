package w7

/**
 * Stand-in for APNG4Android's FileLoader (com.github.penfeizhou.animation.loader), which no
 * registry serves: the animation file to read, by its path.
 */
class b_2(val path: String)
