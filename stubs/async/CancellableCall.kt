// Stand-in for kotlinx.coroutines' CancellableContinuation<Unit> (renamed async.CancellableCall):
// a suspended caller that can be resumed or cancelled.
package async

import kotlinx.coroutines.CancellableContinuation

interface CancellableCall : CancellableContinuation<Unit>
