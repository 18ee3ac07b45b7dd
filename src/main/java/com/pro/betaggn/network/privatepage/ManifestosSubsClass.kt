/*
 * Wraps a list of ManifestosList entries in one mutable property.
 */
package com.pro.betaggn.network.privatepage

open class ManifestosSubsClass(
    var list: List<ManifestosList>,
)
