package com.welbera.androidiptv.start

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.welbera.androidiptv.app.main.MainActivity

/**
 * Launcher entry (also started at boot): opens MainActivity and leaves the back stack.
 */
class StartActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing here removes this activity, so back from MainActivity does not return to it.
        finish()
    }
}
