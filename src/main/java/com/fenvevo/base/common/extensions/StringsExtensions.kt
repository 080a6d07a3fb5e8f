/*
 * String helpers for hashing, URL scheme checks, JSON parsing and space normalisation. The JSON
 * parsers map a parse failure to null: the single-object ones log it and return null when an
 * IOException or JsonSyntaxException is caught.
 */
package com.fenvevo.base.common.extensions

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.fenvevo.android.logging.Log
import java.io.IOException
import java.lang.reflect.Type
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Hashes the string's bytes in Kotlin's default UTF-8 and folds each digest byte into two
 * lowercase hex digits, so a byte of -1 becomes "ff" and the result is 64 characters.
 */
@Throws(NoSuchAlgorithmException::class)
public fun String.getSHA256Digest() = MessageDigest
    .getInstance("SHA-256")
    .digest(toByteArray())
    .fold("") { str, byte -> str + "%02x".format(byte) }

public fun String.isHttpUrl(): Boolean = Regex("^http[s]*://")
    .containsMatchIn(this)

public fun String.isMailtoUrl(): Boolean = startsWith("mailto://")

public fun String.isSmsUrl(): Boolean = startsWith("sms://")

/**
 * The anonymous TypeToken keeps T's generic arguments, so a type such as Map<String, Int> is
 * parsed with its full type.
 */
public inline fun <reified T : Any> String?.parseJsonFromGson(gson: Gson): T? {
    return try {
        gson.fromJson<T>(this, object : TypeToken<T>() {}.type)
    } catch (e: JsonSyntaxException) {
        Log.dAndCrashTracker(e.message)
        null
    }
}

/**
 * The adapter is looked up from T's class alone, so generic arguments of T are not seen.
 */
public inline fun <reified T : Any> String.parseJsonFromMoshi(moshi: Moshi): T? {
    return try {
        val asAdapter: JsonAdapter<T> =
            moshi.newBuilder()
                .build()
                .adapter(T::class.java)
        asAdapter.fromJson(this)
    } catch (e: IOException) {
        Log.dAndCrashTracker(e.message)
        null
    }
}

@Throws(IOException::class)
public inline fun <reified T> String?.parseJsonListFromMoshi(moshi: Moshi): List<T>? {
    return try {
        // Builds List<T> as a type so Moshi chooses the element adapter for T.
        val listType: Type = Types.newParameterizedType(List::class.java, T::class.java)
        moshi.newBuilder().build().adapter<List<T>>(listType).fromJson(this)
    } catch (e: JsonSyntaxException) {
        null
    }
}

public fun String.replaceNonBreakingSpaceForSpaceString(): String {
    return this.replace("\u00A0", " ")
}
