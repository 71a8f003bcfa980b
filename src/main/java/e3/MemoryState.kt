package e3

/** One labelled value of the fill screen: its text and, for progress, its 0..100 value. */
data class MemoryState(val label: String, val text: String, val value: Int = 0)
