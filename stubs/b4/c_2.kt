// Stand-in for an R8-merged lambda class of AndroidX DataStore (b4.c_2): the edit block handed to
// DataStore.updateData (app.result.CoroutineBlock kind 26). DataStore is not in the build; it holds
// the transform and runs nothing.
package b4

class c_2(val transform: Any?, val continuation: Any?, val kind: Int)
