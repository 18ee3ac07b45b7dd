/*
 * Same list-wrapper shape as LoginUserAlbumsSubsClass, over LoginUserPhotosList entries.
 */
package com.pro.betaggn.network.photos

class LoginUserPhotosSubsClass (

    var list: List<LoginUserPhotosList>
)
