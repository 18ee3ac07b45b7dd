/*
 * Same fields as MatmatesData, but mutable, inheritable and compared by identity.
 */
package com.pro.betaggn.network.matmates

open class MatmatesOpenClass(
    var name: String,
    var totalmymatmates: Int,
    var mymatmates: List<AllMatesList>

) {
}
