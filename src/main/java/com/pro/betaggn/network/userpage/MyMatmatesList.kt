/*
 * Open, mutable record of four non-null strings plus one integer field.
 */
package com.pro.betaggn.network.userpage

open class MyMatmatesList (
    var name : String,
    var user_unique_id : String,
    var users_imageId : String,
    var matmatesconnectedID : String,
    var matmatestotalmatmates : Int
)
