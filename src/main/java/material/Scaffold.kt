package material

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable

/**
 * The app's screen frame as the shrunk Compose code calls it: MaterialTheme with the given
 * colour scheme, shapes and typography (null keeps the theme's own) around [content].
 */
object Scaffold {
    @Composable
    @JvmStatic
    fun render(colorScheme: ColorScheme?, shapes: Shapes?, typography: Typography?, content: @Composable () -> Unit) {
        MaterialTheme(
            colorScheme = colorScheme ?: MaterialTheme.colorScheme,
            shapes = shapes ?: MaterialTheme.shapes,
            typography = typography ?: MaterialTheme.typography,
            content = content,
        )
    }
}
