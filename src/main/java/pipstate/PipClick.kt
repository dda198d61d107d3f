package pipstate

/** Where a tap on the picture-in-picture editor landed: inside the PiP window or outside it. */
class PipClick(@JvmField val insidePip: Boolean)
