// Stand-in for the request type run by app.client.RequestHolder's executor (app.result.CoroutineBlock
// kind 4; see RequestHolder). Origin not known.
package app.events

open class Request
