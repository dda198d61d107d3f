package panel

/** A panel shown by the panel switch layout in place of the soft keyboard. */
interface PanelHost {
    /** Whether the panel is on screen. */
    val isVisible: Boolean

    /** Whether going back should first return from this panel to the keyboard. */
    val canScrollBack: Boolean

    /** Id of the view whose click shows this panel. */
    val bindingTriggerViewId: Int
}
