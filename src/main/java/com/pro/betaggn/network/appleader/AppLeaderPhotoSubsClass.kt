/*
 * An open class with one reassignable property that holds a list of AppLeaderPhotoList entries.
 */
package com.pro.betaggn.network.appleader

open class AppLeaderPhotoSubsClass (var list:List<AppLeaderPhotoList>)
