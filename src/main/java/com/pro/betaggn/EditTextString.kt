package com.pro.betaggn

import android.widget.EditText

// The text typed into a field, in the three forms the screens call: editText.string(),
// editText.string and string(editText).

fun EditText.string(): String = text.toString()

val EditText.string: String
    get() = text.toString()

@JvmName("stringOf")
fun string(editText: EditText): String = editText.text.toString()
