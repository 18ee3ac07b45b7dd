/*
 * Mutable, inheritable wrapper around a list of MatmatesOpenClass records.
 */
package com.pro.betaggn.network.matmates

open class MatmatesSubsClass(
    var list: List<MatmatesOpenClass>
) {
}
