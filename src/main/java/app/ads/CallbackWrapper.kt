/*
 * Adapts two stored values to several callback interfaces: each override casts primary and
 * secondary to the type it expects and forwards to them. An instance therefore works only for the
 * methods that match how it was built, and any other call fails with ClassCastException. Most
 * methods ignore kind, and only c_4 branches on it. The MemoryBridge constructor sets kind 0 with
 * a fixed string as secondary, and the no-argument one sets kind 2 with a byte buffer and a
 * DataOutputStream over it.
 */
package app.ads

import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup

import com.google.android.gms.internal.ads.bq1
import com.google.android.gms.internal.ads.ce2
import com.google.android.gms.internal.ads.cn0
import com.google.android.gms.internal.ads.dm
import com.google.android.gms.internal.ads.ee1
import com.google.android.gms.internal.ads.ga0
import com.google.android.gms.internal.ads.gc1
import com.google.android.gms.internal.ads.gn1
import com.google.android.gms.internal.ads.ij
import com.google.android.gms.internal.ads.k41
import com.google.android.gms.internal.ads.ll0
import com.google.android.gms.internal.ads.mj
import com.google.android.gms.internal.ads.ml0
import com.google.android.gms.internal.ads.mz0
import com.google.android.gms.internal.ads.ne2
import com.google.android.gms.internal.ads.oe1
import com.google.android.gms.internal.ads.qj
import com.google.android.gms.internal.ads.rn0
import com.google.android.gms.internal.ads.s3_2
import com.google.android.gms.internal.ads.sg0
import com.google.android.gms.internal.ads.sj
import com.google.android.gms.internal.ads.u31
import com.google.android.gms.internal.ads.w10
import com.google.android.gms.internal.ads.y01

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.OutputStream

import org.json.JSONObject

import adsclient.AdsSettings
import adsclient.StringPairListener
import adsevents.CallbackPayload
import bridge.MemoryBridge
import callback.Callback
import dynamic.ObjectHolder

/**
 * One object serving several callback interfaces; [kind] tells which use it was built for.
 */
class CallbackWrapper : Callback, gn1, dm, ml0, gc1, u31, k41 {
    /**
     * The one-argument and zero-argument constructors set this to 0 and 2, and the three-argument
     * one sets it to whatever it is given; c_4 acts only for 7.
     */
    val kind: Int
    val primary: Any?
    val secondary: Any?

    constructor(primary: Any?, kind: Int, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    override fun a_6(): Any? {
        val holder = primary as qj
        return (secondary as mj).c(holder.e)
    }

    override fun b(event: MotionEvent?) {
        (primary as rn0).onTouch(null, event)
    }

    /**
     * For kind 7 the listener gets secondary first and primary second, the reverse of field order;
     * kind 8 and every other kind do nothing.
     */
    override fun c_4(listener: Any?) {
        when (kind) {
            7 -> (listener as StringPairListener).onStrings(secondary as String, primary as String)
            8 -> {}
            else -> {}
        }
    }

    override fun e(): JSONObject? = (primary as rn0).p()

    @Throws(ll0::class)
    override fun f(z: Boolean, context: Context?, sg: sg0?) {
        val loader = primary as y01
        val adapterHolder = secondary as mz0
        try {
            (adapterHolder.b as oe1).c(z)
            val count = loader.c.i
            val flag: ij = sj.x0
            val limit = AdsSettings.instance.flags.a(flag) as Int
            val adapter = adapterHolder.b
            if (count < limit) {
                val oe = adapter as oe1
                try {
                    oe.a.g1()
                } catch (e1: Throwable) {
                    throw ee1(e1)
                }
            } else {
                val oe = adapter as oe1
                try {
                    oe.a.g4(ObjectHolder(context))
                } catch (e1: Throwable) {
                    throw ee1(e1)
                }
            }
            return
        } catch (ee: ee1) {
            w10.f("Cannot show interstitial.")
            throw ll0(ee.cause)
        }
    }

    override fun g(target: Any?, s3: s3_2?) {
        val owner = primary as ne2
        val config = secondary as ga0
        val ce = target as ce2
        val views = owner.e
        ce.n(config, CallbackPayload(s3, views))
    }

    override fun l() {
        val names: bq1 = cn0.v
        val view = primary as rn0
        val map = view.r()
        if (map != null) {
            val size = names.j
            var index = 0
            var value: Any?
            // Click only when at least one of the known names is present in the map.
            do {
                // Lookups follow the order of names, and the first non-null value ends the scan
                // and triggers the click; a null map or no match returns without clicking. For
                // example, with three names where only the third is mapped, all three are looked
                // up before the click.
                if (index >= size) {
                    return
                }
                value = map.get(names.get(index) as String)
                index++
            } while (value == null)
            view.onClick(secondary as ViewGroup)
        }
    }

    constructor(trying: MemoryBridge) {
        kind = 0
        primary = trying
        secondary = "GetBytesStorage"
    }

    override fun a(): JSONObject? = (primary as rn0).o()

    constructor() {
        kind = 2
        // Bytes written through secondary build up in this buffer, which starts at 512 bytes and
        // grows as needed.
        primary = ByteArrayOutputStream(512)
        secondary = DataOutputStream(primary as OutputStream)
    }
}
