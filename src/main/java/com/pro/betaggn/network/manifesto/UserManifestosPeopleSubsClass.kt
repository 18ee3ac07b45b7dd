/*
 * Wraps a list of manifesto-with-supporters entries in one mutable holder.
 */
package com.pro.betaggn.network.manifesto

open class UserManifestosPeopleSubsClass(var list: List<UserManifestosPeopleList>) {
}
