/*
 * Holds two reassignable non-null Strings, col1 and ImageUrl, and both have to be passed at
 * construction.
 */
package com.pro.betaggn.network.appleader

open class AppLeaderPhotoList (var col1:String,var ImageUrl:String )
