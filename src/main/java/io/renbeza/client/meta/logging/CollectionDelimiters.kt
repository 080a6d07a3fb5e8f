/*
 * Supplies the shared opening, closing and separator strings for collections.
 */
package io.renbeza.client.meta.logging

private val DELIMITERS = Triple("[", "]", ", ")

fun getDelimiters() = DELIMITERS
