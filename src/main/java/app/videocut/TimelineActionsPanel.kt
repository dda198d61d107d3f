package app.videocut

import android.content.Context
import d1.a0_2
import l0.s1_2
import l0.u0_2
import player.PlayerViewFactory
import q1.p0_2
import y.f0_2
import y.j0_2

/**
 * Lays out, top to bottom, a full-width player view, a row of undo, redo, split and delete
 * buttons, and a 200-high timeline view.
 */
class TimelineActionsPanel(
    val context: Context,
    val state: TimelineState,
    val playerHolder: u0_2,
    val timelineHolder: u0_2
) : sj.f_2 {
    override fun a(scopeArg: Any?, composerArg: Any?, flagsArg: Any?): Any {
        val columnScope = scopeArg as f0_2
        val composer = composerArg as l0.o_2
        val flags = flagsArg as Int
        // Bit value 4 marks the column scope as changed and 2 as unchanged. The check is only made
        // when the caller left both bits clear (flags and 6 == 0).
        val changedFlags = if ((flags and 6) == 0) flags or (if (composer.f(columnScope)) 4 else 2) else flags
        // Work is skipped only when the masked bits equal 18 and the composer reports it may skip.
        // In that case everything emitted last time is reused.
        if ((changedFlags and 0x13) == 18 && composer.z()) {
            composer.M()
        } else {
            val fillMaxSize = androidx.compose.foundation.layout.b_2.c
            val columnModifier = androidx.compose.foundation.a_2.a(
                androidx.compose.foundation.layout.a_2.e(fillMaxSize, columnScope),
                d1.p_2.b,
                a0_2.a
            )
            composer.R(-483455358)
            val columnPolicy = y.p_2.a(y.h_2.c, x0.a_2.f, composer)
            composer.R(-1323940314)
            val columnKeyHash = composer.P
            val columnLocals = composer.n()
            val nodeFactory = s1.i.b
            val columnContent = p0_2.g(columnModifier)
            composer.U()
            // While inserting, a new layout node is created. Otherwise the existing node is reused
            // and only its properties below are updated.
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.f0()
            }
            val setMeasurePolicy = s1.i.e
            l0.p_2.J(columnPolicy, composer, setMeasurePolicy)
            val setCompositionLocals = s1.i.d
            l0.p_2.J(columnLocals, composer, setCompositionLocals)
            val setCompositeKeyHash = s1.i.f
            // The key hash is written on insertion or when it differs from the stored one. This
            // keeps the check cheap on recompositions where nothing moved.
            if (composer.O || composer.H() != columnKeyHash) {
                r4.c_2.r(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
            }
            columnContent.a(s1_2(composer), composer, 0)
            composer.R(2058660585)

            val fillMaxWidth = androidx.compose.foundation.layout.b_2.a
            val boxModifier = y.q_2.a(fillMaxWidth)
            composer.R(733328855)
            val boxPolicy = y.l_2.c(x0.a_2.a, false, composer)
            composer.R(-1323940314)
            val boxKeyHash = composer.P
            val boxLocals = composer.n()
            val boxContent = p0_2.g(boxModifier)
            composer.U()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.f0()
            }
            l0.p_2.J(boxPolicy, composer, setMeasurePolicy)
            l0.p_2.J(boxLocals, composer, setCompositionLocals)
            if (composer.O || composer.H() != boxKeyHash) {
                r4.c_2.r(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
            }
            boxContent.a(s1_2(composer), composer, 0)
            composer.R(2058660585)
            composer.R(-1633490746)
            // The player factory is remembered and rebuilt only when the context instance changes.
            // A new factory would make the view be recreated.
            val contextChanged = composer.h(this.context)
            var playerFactory = composer.H()
            val empty = l0.k_2.a
            if (contextChanged || playerFactory === empty) {
                playerFactory = PlayerViewFactory(2, this.context, this.playerHolder)
                composer.c0(playerFactory)
            }
            // Each R(...) group opened above must be closed by a matching r(...) in the same
            // order. A mismatch corrupts the composer's slot table.
            composer.r(false)
            o2.i.b(playerFactory as sj.c_2, fillMaxSize, null, composer, 48)
            composer.r(false)
            composer.r(true)
            composer.r(false)
            composer.r(false)

            val rowModifier = androidx.compose.foundation.layout.a_2.f(fillMaxWidth, 8)
            val rowArrangement = y.h_2.f
            composer.R(693286680)
            val rowPolicy = j0_2.a(rowArrangement, x0.a_2.d, composer)
            composer.R(-1323940314)
            val rowKeyHash = composer.P
            val rowLocals = composer.n()
            val rowContent = p0_2.g(rowModifier)
            composer.U()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.f0()
            }
            l0.p_2.J(rowPolicy, composer, setMeasurePolicy)
            l0.p_2.J(rowLocals, composer, setCompositionLocals)
            if (composer.O || composer.H() != rowKeyHash) {
                r4.c_2.r(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
            }
            rowContent.a(s1_2(composer), composer, 0)
            composer.R(2058660585)

            composer.R(5004770)
            // Each action object is cached against the state instance, so the buttons keep a
            // stable callback across recompositions.
            val undoChanged = composer.h(state)
            var undoAction = composer.H()
            if (undoChanged || undoAction === empty) {
                undoAction = TimelineHistoryAction(state, 0)
                composer.c0(undoAction)
            }
            composer.r(false)
            // Undo is enabled only while the undo stack has entries. The icon lambda is grouped
            // under a fixed key so it can be skipped independently.
            j0.m_2.a(
                undoAction as sj.a_2,
                null,
                !state.undoStack.isEmpty(),
                null,
                null,
                t0.f_2.b(composer, 57447578, TimelineActionIcon(state, 1)),
                composer,
                196608,
                26
            )

            composer.R(5004770)
            val redoChanged = composer.h(state)
            var redoAction = composer.H()
            if (redoChanged || redoAction === empty) {
                redoAction = TimelineHistoryAction(state, 1)
                composer.c0(redoAction)
            }
            composer.r(false)
            j0.m_2.a(
                redoAction as sj.a_2,
                null,
                !state.redoStack.isEmpty(),
                null,
                null,
                t0.f_2.b(composer, 1734131907, TimelineActionIcon(state, 2)),
                composer,
                196608,
                26
            )

            composer.R(-1633490746)
            val splitChanged = composer.h(state)
            var splitAction = composer.H()
            if (splitChanged || splitAction === empty) {
                splitAction = TimelineClipAction(state, this.timelineHolder, 0)
                composer.c0(splitAction)
            }
            composer.r(false)
            // The split button is built with enabled fixed to false.
            j0.m_2.a(
                splitAction as sj.a_2,
                null,
                false,
                null,
                null,
                TimelineActionIcons.splitIcon,
                composer,
                196608,
                30
            )

            composer.R(-1633490746)
            val deleteChanged = composer.h(state)
            var deleteAction = composer.H()
            if (deleteChanged || deleteAction === empty) {
                deleteAction = TimelineClipAction(state, this.timelineHolder, 1)
                composer.c0(deleteAction)
            }
            composer.r(false)
            // Delete requires more than one clip and a selection. The action itself refuses to
            // remove the last remaining clip.
            j0.m_2.a(
                deleteAction as sj.a_2,
                null,
                state.clips().size > 1 && state.selectedId() != null,
                null,
                null,
                t0.f_2.b(composer, -364612095, TimelineActionIcon(state, 0)),
                composer,
                196608,
                26
            )
            composer.r(false)
            composer.r(true)
            composer.r(false)
            composer.r(false)

            composer.R(-1746271574)
            // The timeline factory depends on both the context and the state, so a change to
            // either one recreates the view.
            val timelineChanged = composer.h(this.context) or composer.h(state)
            var timelineFactory = composer.H()
            if (timelineChanged || timelineFactory === empty) {
                timelineFactory = TimelineViewFactory(this.context, this.timelineHolder, state, 0)
                composer.c0(timelineFactory)
            }
            composer.r(false)
            o2.i.b(
                timelineFactory as sj.c_2,
                androidx.compose.foundation.layout.b_2.b(androidx.compose.foundation.layout.b_2.e(fillMaxWidth), 200),
                null,
                composer,
                48
            )
            composer.r(false)
            composer.r(true)
            composer.r(false)
            composer.r(false)
        }
        return Unit
    }
}
