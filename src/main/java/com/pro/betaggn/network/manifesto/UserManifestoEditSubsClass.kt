/*
 * Wraps a mutable list of UserManifestosEditList entries and, unlike UserManifestoEditClass,
 * carries no status field.
 */
package com.pro.betaggn.network.manifesto

open class UserManifestoEditSubsClass(var list: List<UserManifestosEditList>) {
}
