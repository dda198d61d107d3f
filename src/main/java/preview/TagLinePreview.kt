package preview

/**
 * The timeline's volume preview hook, by kind: the owner is the screen that opens the volume
 * dialog when the timeline's sound control is tapped (TrimVideoActivity for kind 9).
 */
class TagLinePreview(@JvmField val owner: Any, @JvmField val kind: Int)
