// Stand-in for the SDK type of a shared static field merged into utils.MathUtils (no members are
// used).
package state

class SharedState
