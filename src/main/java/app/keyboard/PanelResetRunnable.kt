/*
 * Runnable whose kind picks one action: KIND_RESTORE calls l(false). Any other kind acts only when
 * the layout state fails the i check, then either requests input again or calls d(-1, true).
 */
package app.keyboard

import com.effective.android.panel.view.PanelSwitchLayout

class PanelResetRunnable(private val layout: PanelSwitchLayout, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            KIND_RESTORE -> {
                layout.l(false)
            }
            else -> {
                if (!PanelSwitchLayout.i(layout.k)) {
                    if (layout.k == 0) {
                        // Only state 0 with j set requests input; every other case reaching here
                        // calls d(-1, true).
                        if (layout.j) {
                            layout.contentContainer.getInputActionImpl().requestInput(layout.j, true)
                        } else {
                            layout.d(-1, true)
                        }
                    } else {
                        layout.d(-1, true)
                    }
                }
            }
        }
    }

    private companion object {
        const val KIND_RESTORE = 0
    }

}
