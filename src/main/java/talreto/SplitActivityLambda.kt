/*
 * Wraps the activity as a no-argument function whose result depends on kind: 0 gives the loading
 * view model value, 1 the image size, and any other value the output name generator.
 */
package talreto

import androidx.lifecycle.g1_2

import com.selletra.video.customsplit.AdvanceSplitActivity

class SplitActivityLambda(private val activity: AdvanceSplitActivity, private val kind: Int):Function0<Any> {
    override fun invoke(): Any {
        return when(kind){
            // The cast throws if the value is null or not a g1_2.
            0 -> activity.isLoadingViewModel.value as g1_2
            1 -> activity.imageSize
            else -> activity.outputVideoNameGenerator
        }
    }
}
