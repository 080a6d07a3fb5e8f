/*
 * Marker interface: a Descriptor subtype that adds no members of its own.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.Descriptor

interface RenbezaDescriptor : Descriptor
