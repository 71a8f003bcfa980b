/*
 * Turns dismissing a d_2 into a function object. a() casts the inherited h to d_2, calls dismiss
 * and returns j_2.a. c, h and i return the name "dismiss", the owner class d_2 and the signature
 * "dismiss()V".
 */
package app.ui.dialog

import e7.j_2
import k2.d_2
import n7.a_2
import o7.g_2
import o7.v_2
import app.functional.c_2

class DismissDialogFunction(dialog: d_2) : g_2(dialog, null, null, null), a_2 {

    override fun a(): Any {
        (h as d_2).dismiss()
        return j_2.a
    }

    override fun c(): String {
        return "dismiss"
    }

    override fun h(): c_2 {
        return v_2.a(d_2::class.java)
    }

    override fun i(): String {
        return "dismiss()V"
    }
}
