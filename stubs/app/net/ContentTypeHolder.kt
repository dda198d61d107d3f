// Stand-in for OkHttp's MediaType (its constructor and patterns are not public): the parsed
// string, and its parameters as name/value pairs.
package app.net

import java.util.regex.Pattern

class ContentTypeHolder(@JvmField val mediaType: String, @JvmField val parameterNamesAndValues: Array<String?>) {
    override fun toString(): String = mediaType

    companion object {
        private const val TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)"
        private const val QUOTED = "\"([^\"]*)\""

        @JvmField
        val TYPE_SUBTYPE_PATTERN: Pattern = Pattern.compile("$TOKEN/$TOKEN")

        @JvmField
        val PARAMETER_PATTERN: Pattern = Pattern.compile(";\\s*(?:$TOKEN=(?:$TOKEN|$QUOTED))?")
    }
}
