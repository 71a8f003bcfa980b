// Short name for kotlin.Unit, as the banner actions return it.
package e7

object j_2 {
    val a: Unit = Unit
}
