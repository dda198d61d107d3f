package app.intents

import android.content.Context
import android.content.Intent
import com.selletra.video.main.MainActivity

/** Intents that open the main screen (the bottom of a back stack built for a notification). */
object MainIntents {
    @JvmStatic
    fun mainIntent(context: Context): Intent = Intent(context, MainActivity::class.java)

    @JvmStatic
    fun createMainIntent(context: Context): Intent = mainIntent(context)
}
