// Stand-in for kotlin's iterator { } sequence builder over the view-descendants lambda.
package app.sequences

import android.view.View
import app.views.ViewDescendantsLambda

object SequenceBuilders {
    @JvmStatic
    fun iterator(block: ViewDescendantsLambda): Iterator<View> = block.views().iterator()
}
