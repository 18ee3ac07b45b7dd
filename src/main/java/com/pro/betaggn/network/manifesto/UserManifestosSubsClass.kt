/*
 * Wraps a list of UserManifestosList entries in one mutable holder.
 */
package com.pro.betaggn.network.manifesto

open class UserManifestosSubsClass(var list: List<UserManifestosList>) {
}
