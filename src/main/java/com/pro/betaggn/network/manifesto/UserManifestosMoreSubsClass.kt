/*
 * Wraps a list of manifesto entries in one open, mutable holder.
 */
package com.pro.betaggn.network.manifesto

open class UserManifestosMoreSubsClass(
  var list: List<UserManifestosMoreList>
)
