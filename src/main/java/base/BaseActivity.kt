/*
 * An open AppCompatActivity that other screens can extend; it adds nothing of its own.
 */
package base

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()
