/*
 * Wraps a reassignable list of ManifestosEditList items without the status that ManifestoEditClass
 * carries.
 */
package com.pro.betaggn.network.privatepage

open class ManifestoEditSubsClass(var list: List<ManifestosEditList>) {
}
