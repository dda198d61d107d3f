package app.merger.ui

/** The text editor's callbacks (changed, message, closed): each takes the value it reports. */
typealias ItemActionCallback = (Any?) -> Any?
