/*
 * Relaunches the current activity's class and finishes this instance, with no transition
 * animation.
 */
package com.torbelix.android.activities

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.restart()
{
    startActivity(Intent(this, javaClass))
    finish()
    overridePendingTransition(0, 0)
}
