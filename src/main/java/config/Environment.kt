package config

/** The server environment that the build talks to; asset paths are placed under its folder. */
sealed class Environment

object Development : Environment()

object Staging : Environment()

object Production : Environment()
