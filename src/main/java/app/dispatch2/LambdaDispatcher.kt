/*
 * Routes one argument through one of many small bodies chosen by an integer code, casting both the
 * argument and the captured value to the types that body expects. Every call goes through the when
 * on kind. Bodies that only cause side effects return Unit, while others return an index, a
 * string, a boolean or a newly built object. The secondary constructor fixes the code to 24. The
 * instance holds no mutable state of its own, so any state a body changes lives in the captured
 * object or the input.
 */
package app.dispatch2

import android.content.res.Configuration

import dk.z0_2

import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

import l0.j1_2
import l0.o1_2

import app.serial.b1_2
import app.serial.q1_2

import t1.c1_2
import t1.g1_2

/**
 * Several single-argument lambdas merged into one class: [kind] selects the body
 * and [captured] holds the value that body closes over.
 */
class LambdaDispatcher(
   val captured: Any?,
   val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
   /**
    * Uses code 24 and reads u.l0_2.a, discarding its value.
    */
   constructor(captured: a0.p_2) : this(captured, 24) {
      u.l0_2.a
   }

   /**
    * The casts are not checked against kind, so an input or captured value of the wrong type for
    * the stored code throws ClassCastException.
    */
   override fun invoke(input: Any?): Any? {
      when (kind) {
         0 -> {
            // The input is cast but unused; the result depends only on the captured value and the
            // constant 0, while codes 1 and 22 pass 1 and 2.
            val composer = input as l0.e0_2?
            return a0.n_2(captured as a0.q_2, 0)
         }
         1 -> {
            val composer = input as l0.e0_2?
            return a0.n_2(captured as a0.a0_2, 1)
         }
         2 -> {
            // Re-evaluates the captured provider on every call, so the search runs against its
            // latest result.
            val date = (captured as () -> Any?).invoke() as z.j_2
            val count = date.c()
            var index = 0
            // Linear scan with equals where the first match wins, so for elements [x, y, y] a
            // search for y returns 1; a miss or a count of 0 returns -1.
            while (index < count) {
               if (date.d(index).equals(input)) return index
               index += 1
            }
            return -1
         }
         3 -> {
            val options = input as d1.c0_2
            val prefs = captured as d1.f0_2
            // Each differing preference is copied into options, and a distinct bit is ORed into
            // options.a to record the change; if only n and q differ, a gains 1 | 32 = 33, and
            // unchanged fields keep both their value and their bit.
            if (options.b != prefs.n) {
               options.a = 1 or options.a
               options.b = prefs.n
            }

            if (options.c != prefs.o) {
               options.a = 2 or options.a
               options.c = prefs.o
            }

            options.a(prefs.p)
            if (options.e != prefs.q) {
               options.a = options.a or 32
               options.e = prefs.q
            }

            if (options.h != prefs.r) {
               options.a = options.a or 2048
               options.h = prefs.r
            }

            val categoryHeight = prefs.s
            d1.h0.b
            if (options.i != categoryHeight) {
               options.a = options.a or 4096
               options.i = categoryHeight
            }

            val alwaysWrapContentHeight = prefs.t
            if (options.j != alwaysWrapContentHeight) {
               options.a = options.a or 8192
               options.j = alwaysWrapContentHeight
            }

            val alwaysWrapContentMinHeight = prefs.u
            if (options.k != alwaysWrapContentMinHeight) {
               options.a = options.a or 16384
               options.k = alwaysWrapContentMinHeight
            }

            // Fields f and g are compared through d1.p_2.c rather than with !=.
            if (!d1.p_2.c(options.f, prefs.v)) {
               options.a = options.a or 64
               options.f = prefs.v
            }

            if (!d1.p_2.c(options.g, prefs.w)) {
               options.a = options.a or 128
               options.g = prefs.w
            }

            return Unit
         }
         4 -> {
            val it = input as e2.r_2
            // Rebuilds the input with its first field set to null and the rest copied, then
            // returns field a of the captured object's result.
            return (captured as e2.f_2).a(
               e2.r_2(null, it.b, it.c, it.d, it.e)
            ).a
         }
         5 -> {
            val final = input as h1.d0_2
            val widths = captured as h1.c_2
            // Calls g first, then the optional callback i only when it is non-null.
            widths.g(final)
            widths.i?.invoke(final)
            return Unit
         }
         6 -> {
            val cause = input as Throwable?
            l0.z_2.b.removeFrameCallback(captured as l0.y_2)
            return Unit
         }
         7 -> {
            val souce = input as Throwable?
            val torn = CancellationException("Recomposer effect job completed")
            torn.initCause(souce)
            val control = captured as o1_2
            // Holding control.b keeps the check of c and the state change together relative to
            // other code locking the same object. With a pending job the state moves to
            // ShuttingDown and torn goes to pending.a; without one, torn is stored in d and the
            // state moves straight to ShutDown.
            synchronized(control.b) {
               val pending: z0_2? = control.c
               if (pending != null) {
                  control.r.i(null, j1_2.ShuttingDown)
                  o1_2.v
                  pending.a(torn)
                  control.o = null
                  pending.j(a0.p0_2(8, control, souce))
               } else {
                  control.d = torn
                  control.r.i(null, j1_2.ShutDown)
               }
            }
            return Unit
         }
         8 -> {
            val reformero = captured as l0.t_2
            reformero.w(input)
            return Unit
         }
         9 -> {
            val throwable = input as Throwable?
            val owner = captured as n1.x_2
            // Forwards the throwable to c only if c is set, then clears c so this path cannot
            // reach it again.
            owner.c?.n(throwable)
            owner.c = null
            return Unit
         }
         10 -> {
            val value = input as l2.b_2
            (captured as androidx.compose.ui.node.a_2).U(value)
            return Unit
         }
         11 -> {
            val builder = input as qk.a_2
            // The value name embeds the captured a.c(); if that returns "Foo", the name is
            // "kotlinx.serialization.Polymorphic<Foo>".
            qk.a_2.a(builder, "type", sk.o1_2.b)
            qk.a_2.a(
               builder,
               "value",
               fl.m_2.h(
                  "kotlinx.serialization.Polymorphic<" + (captured as ok.e_2).a.c() + ">",
                  qk.g_2.i,
                  arrayOf<qk.e_2>()
               )
            )

            builder.a = gj.s_2.a
            return Unit
         }
         12 -> {
            val entry = input as Map.Entry<*, *>
            val key = entry.key
            val value = entry.value as q1.q0_2
            val owner = captured as q1.y_2
            var dirty = false

            val position = owner.m.l(key)
            // Any position outside 0 until owner.e calls value.a() and returns true; with e = 3,
            // position 5 gives true and position 2 gives false.
            if (position < 0 || position >= owner.e) {
               value.a()
               dirty = true
            }

            return dirty
         }
         13 -> {
            val nodeStack = input as q1.j0_2
            val capturedChanges = captured as ArrayList<*>
            val size = capturedChanges.size
            // Applies the captured changes to the node stack in list order, with both trailing
            // arguments 0.
            for (index in 0 until size) {
               q1.j0_2.g(nodeStack, capturedChanges[index] as q1.k0_2, 0, 0)
            }
            return Unit
         }
         14 -> {
            val index = (input as Number).toInt()
            val locFormatter = captured as qk.f_2
            val name = locFormatter.f[index]
            // Pairs f[index] with g[index].a(); an index outside either array throws.
            return "$name: ${locFormatter.g[index].a()}"
         }
         15 -> {
            val owner = input as s1.a_2
            val tracker = captured as s1.d0_2
            // Does nothing unless owner.w() is true, and calls t() before recording when
            // owner.b().b is set.
            if (owner.w()) {
               if (owner.b().b) {
                  owner.t()
               }

               for (entry in owner.b().i_2.entries) {
                  s1.d0_2.a(tracker, entry.key as q1.l_2, (entry.value as Number).toInt(), owner.d())
               }

               // Walks k links from owner.d().k up to, but not including, the d() of tracker.a; a
               // chain that reaches null first throws NullPointerException.
               var node = owner.d().k!!
               while (node != (tracker.a as s1.a_2).d()) {
                  for (line in tracker.b(node).keys) {
                     s1.d0_2.a(tracker, line as q1.l_2, tracker.c(node, line), node)
                  }
                  node = node.k!!
               }
            }

            return Unit
         }
         16 -> {
            val event = input as x0.j_2
            (captured as n0.f_2).b(event)
            // Always reports true after forwarding the event.
            return true
         }
         17 -> {
            val paint = input as d1.n_2
            val reattachable = captured as s1.s0_2
            val layoutNode = reattachable.i_2
            // When C() holds, the work runs through the snapshot observer keyed by reattachable
            // and s1.e_2.f and z is cleared; otherwise only z is set to true.
            if (layoutNode.C()) {
               val observer: s1.z0_2 = (s1.f_2.z(layoutNode) as t1.t_2).getSnapshotObserver()
               s1.s0_2.B
               observer.a(reattachable, s1.e_2.f, a4.b_2(9, reattachable, paint))
               reattachable.z = false
            } else {
               reattachable.z = true
            }

            return Unit
         }
         18 -> {
            val index = (input as Number).toInt()
            val descriptor = captured as b1_2
            return "${descriptor.e[index]}: ${descriptor.i(index).a()}"
         }
         19 -> {
            val builder = input as qk.a_2
            val triple = captured as q1_2
            // Adds three elements named first, second and third in that order.
            qk.a_2.a(builder, "first", triple.a.descriptor)
            qk.a_2.a(builder, "second", triple.b.descriptor)
            qk.a_2.a(builder, "third", triple.c.descriptor)
            return Unit
         }
         20 -> {
            val it = input as u.m_2
            val theme = captured as e1.c_2
            // Components are clamped first, b and a to [0, 1] and c and d to [-0.5, 0.5], so c =
            // 0.8 becomes 0.5 before the theme conversion.
            return d1.p_2(
               d1.p_2.a(
                  d1.a0_2.a(
                     a.a_2.i(it.b, 0F, 1F),
                     a.a_2.i(it.c, -0.5F, 0.5F),
                     a.a_2.i(it.d, -0.5F, 0.5F),
                     a.a_2.i(it.a, 0F, 1F),
                     e1.d_2.t
                  ),
                  theme
               )
            )
         }
         21 -> {
            val configuration = input as Configuration
            (captured as l0.u0_2).value = Configuration(configuration)
            return Unit
         }
         22 -> {
            val composer = input as l0.e0_2?
            val dir = captured as c1_2
            return a0.n_2(dir, 2)
         }
         23 -> {
            // compareAndSet from false to true lets only the first call resume the continuation;
            // later calls, through any instance sharing g1_2.b, do nothing.
            if (g1_2.b.compareAndSet(false, true)) {
               val continuation = (captured as fk.h_2)

               continuation.r(Unit)
            }

            return Unit
         }
         24 -> {
            val it = input as u.g_2
            val target = captured as a0.p_2
            val current = it.e.value
            u.l0_2.a
            // Reads the current value of it.e and passes it with (it.f as u.j_2).a to the target.
            target.invoke(current, (it.f as u.j_2).a)
            return Unit
         }
         25 -> {
            val check: u0.k_2? = (captured as u0.h_2).c
            // Without an installed check, every input passes.
            return if (check != null) check.a(input) else true
         }
         26 -> {
            val elem = input as tk.j_2
            val encoder = captured as uk.m_2
            // Sends the element to M together with the encoder's a, converted by gj.l_2.t0 and
            // cast to String.
            encoder.M(gj.l_2.t0(encoder.a) as String, elem)
            return Unit
         }
         27 -> {
            val it = input as tk.j_2
            (
               captured as Ref.ObjectRef<Any?>
            ).element = it
            return Unit
         }
         28 -> {
            val packedSize = (input as l2.j_2).a
            val size = ge.f_2.A(packedSize)
            val transformer = captured as v.c_2
            // Compares the new size with the stored p, then stores the new size whether or not it
            // changed.
            val unchanged = c1.f_2.a(size, transformer.p)
            transformer.p = ge.f_2.A(packedSize)
            if (!unchanged) {
               // The high 32 bits hold the width and the low 32 bits the height; packed
               // 0x00000064000000C8 gives width 100 and height 200. Fields c, d, h and i get width
               // by height, while e, f, j and k get the swapped dimensions.
               val width = (packedSize shr 32).toInt()
               val height = (packedSize and 4294967295L).toInt()
               transformer.c.setSize(width, height)
               transformer.d.setSize(width, height)
               transformer.e.setSize(height, width)
               transformer.f.setSize(height, width)
               transformer.h.setSize(width, height)
               transformer.i.setSize(width, height)
               transformer.j.setSize(height, width)
               transformer.k.setSize(height, width)
            }

            if (!unchanged) {
               // Calls i() and then e() only when the size changed.
               transformer.i()
               transformer.e()
            }

            return Unit
         }
         else -> {
            val position = (input as c1.c_2).a_5
            val pipeline = captured as v.l_2
            // The position is unused; r runs only while p is set.
            if (pipeline.p) {
               pipeline.r.invoke()
            }

            return Unit
         }
      }
   }
}
