/*
 * Pairs an integer status with a list of ManifestosEditList items; as a data class it compares by
 * value.
 */
package com.pro.betaggn.network.privatepage

data class ManifestoEditClass(
    val status: Int,
    val data: List<ManifestosEditList>
)
