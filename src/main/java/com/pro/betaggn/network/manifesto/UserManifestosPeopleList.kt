/*
 * Holds one manifesto's text, image, identifiers and date, plus its supporters list;
 * PeopleSupportersCount is kept as its own field, not computed from that list.
 */
package com.pro.betaggn.network.manifesto

open class UserManifestosPeopleList(var manifesto_tittle: String,var manifesto_dscrptn: String,var manifesto_image: String,var manifesto_id: String,
                               var manifestosIDs: String,var manifesto_secure_code: String,
                               var manifesto_date: String,var PeopleSupportersCount: Int ,var PeopleSupporters: List<PeopleSupportersAllList>) {
}
