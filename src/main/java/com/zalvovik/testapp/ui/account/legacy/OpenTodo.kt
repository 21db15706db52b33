package com.zalvovik.testapp.ui.account.legacy

import androidx.appcompat.app.AppCompatActivity

/**
 * The account menu's "todo" item. No file names the screen it opens; the name reads as one not
 * written yet, so it opens nothing.
 */
fun AppCompatActivity.openTodo() {
}
