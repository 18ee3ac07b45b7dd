/*
 * Holds one manifesto entry as nine mutable strings, none of them nullable, so every value must be
 * supplied at construction and can be reassigned later.
 */
package com.pro.betaggn.network.manifesto

open class UserManifestosEditList (var manifesto_id: String, var manifesto_tittle: String, var manifesto_dscrptn: String, var manifesto_category: String, var manifesto_national: String, var manifesto_state: String, var manifesto_assembly_cons: String, var manifesto_image: String, var manifestosIDs: String) {

}
