// Short name for a no-argument function: a() is invoke(), so an implementation can be handed on
// as a `() -> Any?` block.
package n7

interface a_2 : () -> Any? {
    fun a(): Any?

    override fun invoke(): Any? = a()
}
