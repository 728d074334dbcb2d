package com.mivanix.partner.kotlin.utils

/**
 * 非空字符串
 */
fun String.nonNullString(): String = this
