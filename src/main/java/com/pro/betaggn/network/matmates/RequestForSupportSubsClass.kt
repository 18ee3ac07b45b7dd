/*
 * Mutable, inheritable holder of the same two list types that RequestDataClass carries.
 */
package com.pro.betaggn.network.matmates

open class RequestForSupportSubsClass(
    var matmateList: List<RequestMatmateList>,
    var requestForSupportLeaderList: List<RequestForSupportLeaderList>
) {
}
