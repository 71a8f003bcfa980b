/*
 * b picks the c_2 implementation from the SDK level, read once by reflection. It returns q7.a_2 at
 * level 34 or above, or when the level is unknown, and p7.b_2 otherwise.
 */
package app.errors.android

import app.errors.ThrowableSuppressor
import p7.b_2
import p7.c_2

/**
 * Chooses the random implementation by the Android SDK level.
 */
open class ReflectiveSuppressorFactory : ThrowableSuppressor() {

    final override fun b(): c_2 {
        val sdkInt = SdkVersion.sdkInt
        return when {
            sdkInt == null || sdkInt >= 34 -> q7.a_2()
            else -> b_2()
        }
    }

    object SdkVersion {
        @JvmField
        val sdkInt: Int? = runCatching {
            val clazz = Class.forName("android.os.Build\$VERSION")
            val field = clazz.getField("SDK_INT")
            val value = field.get(null)
            (value as? Int)?.takeIf { it > 0 }
        }.getOrNull()
    }
}
