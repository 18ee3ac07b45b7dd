/*
 * Wraps a reassignable list of AllMatesList entries in one holder.
 */
package com.pro.betaggn.network.matmates

class SentMatmateSubClass (

    var list: List<AllMatesList>
)
