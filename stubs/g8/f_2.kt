// Stand-in for an R8-renamed WorkManager class (g8.f_2) holding the constraint trackers' log tag.
package g8

object f_2 {
    @JvmField
    val a: String = "WM-ConstraintTracker"
}
