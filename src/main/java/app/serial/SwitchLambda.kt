/*
 * Packs many unrelated zero-argument callbacks into one class. The token fixed at construction
 * picks which branch of invoke runs, and receiverLambdaField holds the object that branch works
 * on. Each branch casts that field to its own expected type, so pairing a token with a receiver of
 * another type fails with ClassCastException only when invoke runs. The secondary constructor
 * fixes the token at 10. Any token outside 0 to 12 falls to the last branch.
 */
package app.serial

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import com.google.protobuf.f3_2
import java.io.File
import java.text.BreakIterator
import java.util.Locale
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.internal.Lambda
import qk.SerialDescriptor

class SwitchLambda(
    val receiverLambdaField: Any?, val token: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Wraps a plain Function0 under token 10, so its list result is guarded against
     * SSLPeerUnverifiedException.
     */
    constructor(block: Function0<*>) : this(block, 10)

    override fun invoke(): Any? {
        when (token) {
            // Ignores the receiver and builds a descriptor named "kotlin.Unit", whose initializer
            // only empties the builder's a list.
            0 -> return fl.m_2.g("kotlin.Unit", qk.h_2.l, emptyArray<SerialDescriptor>(), DescriptorInitializer(1))

            1 -> {
                val e = this.receiverLambdaField as u0.b_2
                val a = e.a
                val d_ = e.d
                // The stored function is called with both the receiver and d only when d is
                // non-null; otherwise the failure is reported through f5.r1_2.l, and null is
                // returned if that call comes back.
                if (d_ != null) {
                    return (a.b as Function2<Any?, Any?, Any?>).invoke(e, d_)
                } else {
                    f5.r1_2.l("Value should be initialized")
                }
                return null
            }

            2 -> {
                val e = this.receiverLambdaField as v.l_2
                // Returns true at once when the e.a query yields true; otherwise it looks for an
                // ancestor that delays pressed state.
                if (!(e.a(androidx.compose.foundation.gestures.a_2.c) as Boolean)) {
                    v.n_2.b
                    var parent: ViewParent? = (s1.f_2.p(e, t1.o0_2.f) as View).parent
                    while (true) {
                        // The walk ends with false at the top of the hierarchy or at the first
                        // parent that is not a ViewGroup.
                        if (parent == null || parent !is ViewGroup) {
                            return false
                        }
                        // Any ancestor ViewGroup that delays child pressed state, such as a
                        // scrolling container, makes the result true.
                        if (parent.shouldDelayChildPressedState()) {
                            break
                        }
                        parent = parent.parent
                    }
                }
                return true
            }

            3 -> {
                (this.receiverLambdaField as v.m_2).p.invoke()
                return true
            }

            4 -> {
                val e = this.receiverLambdaField as v.x_2
                val scopeDelegate = b1.e_2.h
                // j starts at e.a_5 and follows a chain of nodes. A b1.k_2 node decides the result
                // at once. A node with the 0x400 bit that is an s1.m_2 has its o chain scanned.
                // When no candidate is left, the code falls back to a depth-first search below the
                // root.
                var j: x0.k_2? = e.a_5
                var b: n0.f_2? = null
                while (true) {
                    if (j == null) {
                        val root: x0.k_2 = e.a_5
                        // The search below the root runs only while root.m is set. Otherwise the
                        // state is reported through f5.r1_2.u, and null is returned if that call
                        // comes back.
                        if (root.m) {
                            val stack = n0.f_2(arrayOfNulls<x0.k_2>(16))
                            val child: x0.k_2? = root.f
                            if (child == null) {
                                s1.f_2.b(stack, root)
                            } else {
                                stack.b(child)
                            }
                            while (stack.n()) {
                                // Entries are taken from the end of the stack, so the most
                                // recently pushed nodes are visited first.
                                val node = stack.p(stack.c - 1) as x0.k_2
                                // If node.d lacks the 0x400 bit, no node in its chain carries it.
                                // Its children are pushed instead, and the search goes deeper.
                                if ((node.d and 0x400) == 0) {
                                    s1.f_2.b(stack, node)
                                    continue
                                }
                                var cursor: x0.k_2? = node
                                while (cursor != null) {
                                    if ((cursor.c and 0x400) != 0) {
                                        var predecessor: n0.f_2? = null
                                        var delegateNode: x0.k_2? = cursor
                                        // This search works the same way as the outer j loop. It
                                        // keeps one candidate without allocating, and spills to
                                        // the predecessor stack only when a chain has several
                                        // matches.
                                        while (delegateNode != null) {
                                            if (delegateNode is b1.k_2) {
                                                val focusTargetNode: b1.k_2 = delegateNode
                                                val focusProperties = focusTargetNode.m0()
                                                // When the m0 properties have a set, the result
                                                // comes from sg.t1_2.K; otherwise from a8.s_2.V with
                                                // 7 and the shared scope delegate.
                                                return if (focusProperties.a) {
                                                    sg.t1_2.K(focusTargetNode)
                                                } else {
                                                    a8.s_2.V(focusTargetNode, 7, scopeDelegate)
                                                }
                                            } else if ((delegateNode.c and 0x400) != 0 && delegateNode is s1.m_2) {
                                                var currentElement: x0.k_2? = (delegateNode as s1.m_2).o
                                                var t = 0
                                                while (currentElement != null) {
                                                    if ((currentElement.c and 0x400) != 0) {
                                                        // Example: an o chain A(0x400), B, C(0x400). A
                                                        // becomes the candidate. When C is found, the count
                                                        // reaches 2, so A and then C are pushed onto
                                                        // predecessor, and the candidate is cleared.
                                                        t++
                                                        if (t == 1) {
                                                            delegateNode = currentElement
                                                        } else {
                                                            if (predecessor == null) {
                                                                predecessor = n0.f_2(arrayOfNulls<x0.k_2>(16))
                                                            }
                                                            if (delegateNode != null) {
                                                                predecessor.b(delegateNode)
                                                                delegateNode = null
                                                            }
                                                            predecessor.b(currentElement)
                                                        }
                                                    }
                                                    currentElement = currentElement.f
                                                }
                                                if (t == 1) {
                                                    // Exactly one match replaces the candidate and
                                                    // re-runs this inner loop without taking anything
                                                    // from the stack.
                                                    continue
                                                }
                                            }
                                            delegateNode = s1.f_2.f(predecessor)
                                        }
                                        // Only the first cursor carrying the bit is searched. If
                                        // its delegates yield nothing, the walk moves on to the
                                        // next stacked node.
                                        break
                                    }
                                    cursor = cursor.f
                                }
                            }
                            // The whole subtree was searched without finding a b1.k_2 target.
                            return false
                        } else {
                            f5.r1_2.u("visitChildren called on an unattached node")
                            return null
                        }
                    } else if (j is b1.k_2) {
                        val focusTargetNode: b1.k_2 = j
                        val focusProperties = focusTargetNode.m0()
                        return if (focusProperties.a) {
                            sg.t1_2.K(focusTargetNode)
                        } else {
                            a8.s_2.V(focusTargetNode, 7, scopeDelegate)
                        }
                    } else if ((j.c and 0x400) != 0 && j is s1.m_2) {
                        var currentElement: x0.k_2? = (j as s1.m_2).o
                        var currentFocusable = 0
                        while (currentElement != null) {
                            if ((currentElement.c and 0x400) != 0) {
                                currentFocusable++
                                if (currentFocusable == 1) {
                                    j = currentElement
                                } else {
                                    if (b == null) {
                                        b = n0.f_2(arrayOfNulls<x0.k_2>(16))
                                    }
                                    if (j != null) {
                                        b.b(j)
                                        j = null
                                    }
                                    b.b(currentElement)
                                }
                            }
                            currentElement = currentElement.f
                        }
                        if (currentFocusable == 1) {
                            continue
                        }
                    }
                    // The next candidate comes from stack b through s1.f_2.f, and a null result
                    // hands control to the subtree search.
                    j = s1.f_2.f(b)
                }
            }

            5 -> {
                // The pass repeats for as long as v0.v_2.a reports more work for the same
                // receiver.
                do {
                    val e = this.receiverLambdaField as v0.v_2
                    synchronized(e.f) {
                        // e.c guards against re-entry. A callback that runs this same pass again
                        // on the same thread holds the reentrant lock already, sees the flag and
                        // skips. The finally block clears the flag even if a callback throws.
                        if (!e.c) {
                            e.c = true
                            try {
                                val snapshotInitializer = e.f
                                val size = snapshotInitializer.c
                                if (size > 0) {
                                    val runs = snapshotInitializer.a
                                    var thisIndex = 0
                                    do {
                                        val scopeDelegate = runs[thisIndex] as v0.u_2
                                        val listeners = scopeDelegate.g
                                        val callback = scopeDelegate.a
                                        val values = listeners.b
                                        val metadata = listeners.a
                                        // metadata stores one control byte per slot, eight to a
                                        // long, and the final long is never scanned as a group of
                                        // its own.
                                        val lastGroup = metadata.size - 2
                                        if (lastGroup >= 0) {
                                            var group = 0
                                            while (true) {
                                                var slot = metadata[group]
                                                // Skip groups whose control bytes are all empty or deleted
                                                if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                                    // For group < lastGroup, the difference is negative,
                                                    // its inverse is non-negative, and the shift gives
                                                    // 0, so 8 slots are read. At group == lastGroup, the
                                                    // inverse of 0 is -1, the shift gives 1, and 7 slots
                                                    // are read. With metadata.size 3, group 0 reads 8
                                                    // slots and group 1 reads 7.
                                                    val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                                    for (index in 0 until slotCount) {
                                                        // A low byte below 128 has its high bit clear, which
                                                        // marks an occupied slot. Its value sits at
                                                        // group*8+index, so group 1, index 2 reads
                                                        // values[10].
                                                        if ((slot and 0xffL) < 128L) {
                                                            callback.invoke(values[(group shl 3) + index])
                                                        }
                                                        slot = slot shr 8
                                                    }
                                                    // Only the last group reads fewer than 8 slots, so
                                                    // this ends the scan after it.
                                                    if (slotCount != 8) {
                                                        break
                                                    }
                                                }
                                                if (group == lastGroup) {
                                                    break
                                                }
                                                group++
                                            }
                                        }
                                        // listeners.b runs after every entry, including entries
                                        // whose metadata had nothing to scan.
                                        listeners.b()
                                    } while (++thisIndex < size)
                                }
                            } finally {
                                e.c = false
                            }
                        }
                    }
                } while (v0.v_2.a(this.receiverLambdaField as v0.v_2))
                return Unit
            }

            // Forwards to s and casts its result to Boolean.
            6 -> return (this.receiverLambdaField as w.h0).s.invoke() as Boolean

            7 -> {
                val node = this.receiverLambdaField as w.k_2
                val childStructureBlocks = node.r
                // Pending requests are handled from the end of the vector. Each one is resumed
                // with Unit and removed, for as long as its a yields null or a value that node.o0
                // accepts against node.w. The first rejected request stays queued and stops the
                // loop.
                while (true) {
                    val requests = childStructureBlocks.b as n0.f_2
                    if (!requests.n()) {
                        break
                    }
                    if (requests.m()) {
                        f3_2.l("MutableVector is empty.")
                        return null
                    }
                    val root = (requests.a[requests.c - 1] as w.j_2).a.invoke() as c1.d_2?
                    if (root != null && !node.o0(root, node.w)) {
                        break
                    }
                    (requests.p(requests.c - 1) as w.j_2).b.resumeWith(Result.success(Unit))
                }

                // The v flag is cleared only once n0 yields bounds that node.o0 accepts.
                if (node.v) {
                    val bounds: c1.d_2? = node.n0()
                    if (bounds != null && node.o0(bounds, node.w)) {
                        node.v = false
                    }
                }

                // y.e is recomputed through m0 on every run, whether or not any request was
                // resumed.
                node.y.e = w.k_2.m0(node)
                return Unit
            }

            8 -> {
                val state = (this.receiverLambdaField as w.x0_2).p
                // The result is false only when state.a.b() is false, g holds false, and c is null
                // or its d() returns false; any one of them yields true.
                var result = true
                if (!state.a.b() && !(state.g.value as Boolean)) {
                    val indication = state.c
                    if (indication == null || !indication.d()) {
                        result = false
                    }
                }
                return result
            }

            9 -> {
                // Calls s1.f_2.p with the receiver and t1.a1_2.e purely for its effect.
                s1.f_2.p(this.receiverLambdaField as w.f1_2, t1.a1_2.e)
                return Unit
            }

            10 -> {
                // Only SSLPeerUnverifiedException turns into an empty list. Other exceptions
                // propagate, and a result that is not a List fails the cast.
                return try {
                    (this.receiverLambdaField as Function0<*>).invoke() as List<*>?
                } catch (peerUnverified: SSLPeerUnverifiedException) {
                    emptyList<Any?>()
                }
            }

            11 -> {
                val file = (this.receiverLambdaField as y3.x_2).a.invoke() as File
                val absolutePath: String = file.absolutePath
                // The check and the add happen under the same y3.x_2.j lock, so two concurrent
                // callers cannot both register the same absolute path. A second registration
                // throws IllegalStateException.
                synchronized(y3.x_2.j) {
                    val activeFiles = y3.x_2.i_2
                    if (activeFiles.contains(absolutePath)) {
                        val message =
                            ("There are multiple DataStores active for the same file: " + file + ". You should either maintain your DataStore as a singleton" +
                                    " or confirm that there is no two DataStore's active on the same file (by confirming that the scope" +
                                    " is cancelled).").toString()
                        throw IllegalStateException(message)
                    }
                    activeFiles.add(absolutePath)
                }
                return file
            }

            12 -> {
                val e = this.receiverLambdaField as z1.a_2
                val textLocale: Locale = e.a.g.textLocale
                val text: CharSequence = e.d.c.text
                // Sets up a word BreakIterator for the receiver's text locale over a2.d_2 applied
                // to the text and its length, then returns a new gh.e_2.
                val textSegment = gh.e_2()
                val size: Int = text.length
                if (text.length >= 0) {
                    if (size >= 0 && size <= text.length) {
                        val iterator: BreakIterator = BreakIterator.getWordInstance(textLocale)
                        val startIndex: Int = Math.max(0, -50)
                        val endIndex: Int = Math.min(text.length, size + 50)
                        iterator.setText(a2.d_2(text, size))
                        return textSegment
                    } else {
                        // Range failures go through f5.r1_2.l, and null is returned if that call
                        // comes back.
                        f5.r1_2.l("input end index is outside the CharSequence")
                    }
                } else {
                    f5.r1_2.l("input start index is outside the CharSequence")
                }
                return null
            }

            else -> {
                // Tokens outside 0 to 12 wrap the receiver, cast to y3.e_2, in zh.j_2.
                return zh.j_2(this.receiverLambdaField as y3.e_2)
            }
        }
    }
}
