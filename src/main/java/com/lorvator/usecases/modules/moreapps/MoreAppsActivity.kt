package com.lorvator.usecases.modules.moreapps

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ralveto.libmemory.R
import g3.StoreOpener

/** The other apps: the developer's store page, opened in place of this screen. */
class MoreAppsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StoreOpener(this).open(getString(R.string.developer_page))
        // Finishes at once, so going back from the store skips this empty screen.
        finish()
    }
}
