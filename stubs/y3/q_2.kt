// Stand-in for an R8-renamed AndroidX DataStore class (y3.q_2), the initializer API a DataStore
// migration run receives (app.result.CoroutineBlock, default kind). DataStore is not in the build.
package y3

class q_2
