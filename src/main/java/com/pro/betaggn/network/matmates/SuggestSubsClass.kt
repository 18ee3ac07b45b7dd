/*
 * Wraps a reassignable AllMatesList list, matching SentMatmateSubClass in shape.
 */
package com.pro.betaggn.network.matmates

class SuggestSubsClass (

    var list: List<AllMatesList>
)
