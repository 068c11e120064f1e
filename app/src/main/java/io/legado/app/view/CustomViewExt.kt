/*
 * Adds chainable helpers to views: each one either attaches a click listener or sets the text,
 * then returns the same view so that setup calls can be chained.
 */
package io.legado.app.view

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

fun ImageView.initClick(function: () -> Unit): ImageView {
    setOnClickListener {
        // The clicked view is ignored, and only the given function runs.
        function()
    }
    return this
}


fun TextView.initText(titleStr: String?): TextView {
    this.text = titleStr
    return this
}


fun Button.initClick(function: () -> Unit): Button {
    setOnClickListener {
        function()
    }
    return this
}

fun ConstraintLayout.initClick(function: () -> Unit): ConstraintLayout {
    setOnClickListener {
        function()
    }
    return this
}
