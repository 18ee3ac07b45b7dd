/*
 * Carries three mutable, non-null strings for each supporter entry, all of them given at
 * construction.
 */
package com.pro.betaggn.network.manifesto

open class PeopleSupporters (var namem_supporters: String, var users_supporters_imageId: String, var user_unique_id_supporters: String) {

}
