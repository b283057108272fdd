@file:JvmName("ObjectExt")

package com.easy.easyedit.util

// The Kotlin call forms of the Java ObjectKt helpers, as the Kotlin files call them.

fun String.countBy(vararg regex: String): Int = ObjectKt.countBy(this, regex)

fun Any.d(text: Any?) = ObjectKt.d(this, text)

fun Any.e(text: Any?) = ObjectKt.e(this, text)

@JvmName("log")
fun e(owner: Any, text: Any?) = ObjectKt.e(owner, text)

fun Any.i(text: Any?) = ObjectKt.i(this, text)

fun Throwable.stackString(): String = ObjectKt.stackString(this)

@JvmName("stackOf")
fun stackString(throwable: Throwable): String = ObjectKt.stackString(throwable)
