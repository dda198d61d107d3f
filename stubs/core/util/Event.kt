// Stand-in for the SDK event type of the abstract onEvent(Event) merged into ColorStateListFactory
// (no members are read).
package core.util

open class Event
