/*
 * Carries nine mutable, non-null strings for one leader page, all of them required by the
 * constructor.
 */
package com.pro.betaggn.network.leaderpage

open class PageData(var leader_imageId: String, var leader_coverimage: String, var leader_prty_name: String, var leader_prty_abbr: String,var leader_prty_symbol: String, var leader_prty_category: String,var postion1: String, var postion2: String, var leader_name: String) {

}
