/*
 * Mutable, inheritable wrapper around a list of AllMatesList entries.
 */
package com.pro.betaggn.network.matmates

open class PendingMatmateSubClass(
    var list: List<AllMatesList>
) {
}
