// Stand-in for Firebase's platforminfo LibraryVersion (AutoValue): a library name and version.
package versions

data class LibraryVersion(@JvmField val libraryName: String, @JvmField val version: String)
