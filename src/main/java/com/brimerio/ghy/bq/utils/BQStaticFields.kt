/*
 * Character sets: digits, letters and digits, that plus a dot, or that plus dash, underscore,
 * parentheses and slash.
 */
package com.brimerio.ghy.bq.utils

const val orderNumberDigits = "1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM."

const val numberDigits = "1234567890"

const val orderDigits = "1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM"

const val dispatchNumberDigits = "1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM-_()（）/"
