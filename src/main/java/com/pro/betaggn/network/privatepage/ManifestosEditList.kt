/*
 * Holds one manifesto record for editing as mutable String properties, with no logic of its own.
 */
package com.pro.betaggn.network.privatepage

open class ManifestosEditList(
    var manifesto_id: String,
    var manifesto_tittle: String,
    var manifesto_dscrptn: String,
    var manifesto_category: String,
    var manifesto_national: String,
    var manifesto_state: String,
    var manifesto_assembly_cons: String,
    var manifesto_image: String,
    var manifestosIDs: String,
)
