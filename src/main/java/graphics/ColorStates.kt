package graphics

import android.content.res.ColorStateList

/** Colour state lists from parallel arrays. */
object ColorStates {
    /**
     * [colors][i] applies in state [states][i] (an android.R.attr state); a state of 0 matches
     * any state, so it is the fallback and belongs last.
     */
    @JvmStatic
    fun create(colors: IntArray, states: IntArray): ColorStateList {
        val stateSets = Array(states.size) { i -> if (states[i] == 0) IntArray(0) else intArrayOf(states[i]) }
        return ColorStateList(stateSets, colors)
    }
}
