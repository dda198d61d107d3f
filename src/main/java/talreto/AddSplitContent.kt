/*
 * Builds the split screen's content as nested layouts inside the given padding. An outer column
 * holds four things in order: a box whose view comes from a cached PlayerViewFactory over player
 * and activity, TimelinePanel content passed with activity.playerLocal.a(player), a bottom column
 * with a 48-sized control wired to a cached AddSplitAction and its add_split label, and finally
 * fl.m_2.c with an 80-sized modifier. Method a receives the padding, composer and change bits as
 * untyped arguments. Each of the three layouts repeats the same node set-up steps before its
 * children are added.
 */
package talreto

import app.picker.ClipInfo
import com.selletra.video.customsplit.AdvanceSplitActivity
import com.selletra.video.editor.R
import com.mimevan.video.timeline.widget.SimpleMediaPlayer
import l0.s1_2
import q1.p0_2
import splitview.PlayerViewFactory
import splitview.TimelinePanel

internal class AddSplitContent : sj.f_2 {

    val activity: AdvanceSplitActivity
    val player: SimpleMediaPlayer
    val clipInfo: ClipInfo
    /**
     * Chooses the accent or d1.p_2.c background for the control and d1.p_2.e or d1.p_2.c for its
     * label. It is also passed to j0.m_2.a together with the action.
     */
    val enabled: Boolean
    /**
     * Used only to build AddSplitAction and as one of the inputs, checked with composer.c, whose
     * change rebuilds that action.
     */
    val threshold: Float
    constructor(activity: AdvanceSplitActivity, player: SimpleMediaPlayer, clipInfo: ClipInfo, enabled: Boolean, threshold: Float) {
        this.activity = activity
        this.player = player
        this.clipInfo = clipInfo
        this.enabled = enabled
        this.threshold = threshold
    }

    @Suppress("UNCHECKED_CAST")
    override fun a(p1: Any?, p2: Any?, p3: Any?): Any? {
        val paddingValues = p1 as y.f0_2
        val composer = p2 as l0.o_2
        val changed = p3 as Int
        // The bits under mask 6 are filled in only when the caller left them zero: 4 when
        // composer.f(paddingValues) is true, else 2. For example, changed 0 gives dirty 2.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.f(paddingValues)) 4 else 2) else changed
        // The whole body is replaced by composer.M() only when the masked bits equal 18 and
        // composer.z() is true. Changed 18 keeps dirty at 18, and 18 and 0x13 is 18, so it can
        // skip; dirty 2 from changed 0 never skips.
        if ((dirty and 0x13) == 18 && composer.z()) {
            composer.M()
        } else {
            val fillMaxSize = androidx.compose.foundation.layout.b_2.c
            val paddedModifier = androidx.compose.foundation.layout.a_2.e(fillMaxSize, paddingValues)
            val backgroundColor = d1.p_2.b
            val shape = d1.a0_2.a
            val columnModifier = androidx.compose.foundation.a_2.a(paddedModifier, backgroundColor, shape)
            val arrangement = y.e_2(6)
            val horizontalAlignment = x0.a_2.g

            // outer column
            composer.R(-483455358)
            val columnPolicy = y.p_2.a(arrangement, horizontalAlignment, composer)
            composer.R(-1323940314)
            // Each layout reads its hash and locals first, then calls composer.m(nodeConstructor)
            // when composer.O is set or composer.f0() otherwise. The policy and locals are applied
            // only after that branch, so keep this order in all three blocks.
            val columnHash = composer.P
            val columnLocals = composer.n()
            val nodeConstructor = s1.i.b
            val columnContent = p0_2.g(columnModifier)
            composer.U()
            if (composer.O) {
                composer.m(nodeConstructor)
            } else {
                composer.f0()
            }
            val setMeasurePolicy = s1.i.e
            l0.p_2.J(columnPolicy, composer, setMeasurePolicy)
            val setLocals = s1.i.d
            l0.p_2.J(columnLocals, composer, setLocals)
            val setCompositeKeyHash = s1.i.f
            // r4.c_2.r runs only when composer.O is set or composer.H() differs from the hash read
            // before the node step.
            if (composer.O || composer.H() != columnHash) {
                r4.c_2.r(columnHash, composer, columnHash, setCompositeKeyHash)
            }
            columnContent.a(s1_2(composer), composer, 0)
            composer.R(2058660585)

            // player box
            val boxModifier = y.q_2.a(androidx.compose.foundation.layout.b_2.a)
            composer.R(733328855)
            val boxPolicy = y.l_2.c(x0.a_2.a, false, composer)
            composer.R(-1323940314)
            val boxHash = composer.P
            val boxLocals = composer.n()
            val boxContent = p0_2.g(boxModifier)
            composer.U()
            if (composer.O) {
                composer.m(nodeConstructor)
            } else {
                composer.f0()
            }
            l0.p_2.J(boxPolicy, composer, setMeasurePolicy)
            l0.p_2.J(boxLocals, composer, setLocals)
            if (composer.O || composer.H() != boxHash) {
                r4.c_2.r(boxHash, composer, boxHash, setCompositeKeyHash)
            }
            boxContent.a(s1_2(composer), composer, 0)
            composer.R(2058660585)
            composer.R(-1633490746)
            // Boolean or, unlike ||, always evaluates both composer.h checks, so each input is
            // checked on every pass even when the first already reports a change.
            val factoryChanged = composer.h(player) or composer.h(activity)
            var factory = composer.H()
            val empty = l0.k_2.a
            // A new PlayerViewFactory is built and stored with composer.c0 only when an input
            // changed or composer.H() returned the l0.k_2.a object. Otherwise the earlier factory
            // is reused.
            if (factoryChanged || factory === empty) {
                factory = PlayerViewFactory(1, player, activity)
                composer.c0(factory)
            }
            val viewFactory = factory as (Any?) -> Any?
            composer.r(false)
            val baseModifier = x0.i.a
            o2.i.b(viewFactory, androidx.compose.foundation.a_2.a(baseModifier, backgroundColor, shape).d(fillMaxSize), null, composer, 48)
            composer.r(false)
            composer.r(true)
            composer.r(false)
            composer.r(false)

            // TimelinePanel receives activity and clipInfo and sits between the player box and the
            // bottom column, provided through l0.p_2.a with activity.playerLocal.a(player).
            l0.p_2.a(activity.playerLocal.a(player), t0.f_2.b(composer, -1187057235, TimelinePanel(1, activity, clipInfo)), composer, 48)

            // bottom bar
            composer.R(-483455358)
            val bottomPolicy = y.p_2.a(y.h_2.c, horizontalAlignment, composer)
            composer.R(-1323940314)
            val bottomHash = composer.P
            val bottomLocals = composer.n()
            val bottomContent = p0_2.g(baseModifier)
            composer.U()
            if (composer.O) {
                composer.m(nodeConstructor)
            } else {
                composer.f0()
            }
            l0.p_2.J(bottomPolicy, composer, setMeasurePolicy)
            l0.p_2.J(bottomLocals, composer, setLocals)
            if (composer.O || composer.H() != bottomHash) {
                r4.c_2.r(bottomHash, composer, bottomHash, setCompositeKeyHash)
            }
            bottomContent.a(s1_2(composer), composer, 0)
            composer.R(2058660585)
            val buttonSize = androidx.compose.foundation.layout.b_2.c(baseModifier, 48)
            // The background is colorAccent when enabled is true and d1.p_2.c when it is false.
            val buttonModifier = androidx.compose.foundation.a_2.a(
                buttonSize,
                if (enabled) d1.a0_2.b(activity.getColor(R.color.colorAccent)) else d1.p_2.c,
                c0.e_2.a
            )
            composer.R(-1746271574)
            // Same caching rule as the factory: the action is rebuilt only when the activity,
            // threshold or clipInfo check reports a change, or on the l0.k_2.a object.
            val actionChanged = composer.h(activity) or composer.c(threshold) or composer.h(clipInfo)
            var action = composer.H()
            if (actionChanged || action === empty) {
                action = AddSplitAction(activity, threshold, clipInfo)
                composer.c0(action)
            }
            val onAddSplit = action as () -> Any?
            composer.r(false)
            j0.m_2.a(onAddSplit, buttonModifier, enabled, null, null, AddSplitIcons.icon, composer, 196608, 24)
            val label = ml.b_2.F(R.string.add_split, composer)
            val labelSize = i8.f_2.l(12)
            // The label color follows enabled, matching the control's background choice above.
            j0.q0_2.b(label, null, if (enabled) d1.p_2.e else d1.p_2.c, labelSize, null, 0L, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058)
            composer.r(false)
            composer.r(true)
            composer.r(false)
            composer.r(false)
            fl.m_2.c(composer, androidx.compose.foundation.layout.b_2.a(baseModifier, 80))
            composer.r(false)
            composer.r(true)
            composer.r(false)
            composer.r(false)
        }
        return Unit
    }
}
