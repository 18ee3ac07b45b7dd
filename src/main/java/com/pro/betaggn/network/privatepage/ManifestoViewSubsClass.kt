/*
 * Wraps a reassignable list of ManifestosList items, matching ManifestoEditSubsClass but for the
 * non-edit item type.
 */
package com.pro.betaggn.network.privatepage

open class ManifestoViewSubsClass(var list: List<ManifestosList>) {
}
