/*
 * Pairs an integer status with a list of ManifestosList items, mirroring ManifestoEditClass with
 * value-based equality and copy.
 */
package com.pro.betaggn.network.privatepage

data class ManifestosDataClass(
    val status: Int,
    val data: List<ManifestosList>
)
