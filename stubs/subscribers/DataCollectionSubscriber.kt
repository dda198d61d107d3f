// Stand-in for a Firebase Sessions subscriber as app.result.CoroutineBlock kind 27 reads it: its
// data-collection arbiter says whether collection is enabled. Firebase is not in the build.
package subscribers

interface DataCollectionSubscriber {
    val arbiter: Arbiter

    interface Arbiter {
        fun isEnabled(): Boolean
    }
}
