// Stand-in for a Compose foundation pointer-input/scrolling internal (not public in Compose) that
// R8 merged into app.result.CoroutineBlock kinds 18-25 under this name; the priority of a scroll
// (MutatePriority): user input or default.
package input

enum class ScrollPriority { Default, UserInput, PreventUserInput }
