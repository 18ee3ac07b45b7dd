/*
 * Wraps a list of PwPollingBoothList in a reassignable, subclassable holder.
 */
package com.pro.betaggn.network.prtywrkr

open class PWPollingBoothSubsClass(list: List<PwPollingBoothList>){
    var list =   list
}
