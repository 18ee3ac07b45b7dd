/*
 * Pairs an integer status with a read-only list of people entries.
 */
package com.pro.betaggn.network.manifesto

data class UserManifestosPeopleDataClass(
  val status: Int,
  val data:  List<UserManifestosPeopleList>
)
