/*
 * An open class that holds a reassignable list of ConnectList; it has no equality or copy() of its
 * own.
 */
package com.pro.betaggn.network.appleader

open class AppLeaderConnectSubsClass (var list:List<ConnectList> )
