/*
 * Wraps a reassignable list of LoginUserPhotosList entries in one holder.
 */
package com.pro.betaggn.network.photos

class LoginUserAlbumsSubsClass (

    var list: List<LoginUserPhotosList>
)
