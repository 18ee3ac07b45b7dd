/*
 * Has the same three fields as PeopleSupporters but is a separate class, so the two types cannot
 * be used in place of each other.
 */
package com.pro.betaggn.network.manifesto

open class PeopleSupportersAllList (var namem_supporters: String, var users_supporters_imageId: String, var user_unique_id_supporters: String){
}
