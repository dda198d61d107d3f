package ji

/** An activity that can say, at run time, that no app-open ad may cover it. */
interface ExcludableActivity {
    val isExcluded: Boolean
}
