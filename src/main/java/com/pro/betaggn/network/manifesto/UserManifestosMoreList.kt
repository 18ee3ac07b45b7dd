/*
 * Holds one manifesto entry along with its author's details, party and region names, engagement
 * counters, support flags and a list of supporters, as an open class of mutable properties.
 */
package com.pro.betaggn.network.manifesto

/**
 * Every property is a non-null var with no default, so all must be given at construction; counters
 * like likes, view and total_supporters are Strings, and PeopleSupportersCount is a separate Int
 * that nothing here ties to the list's size.
 */
open class UserManifestosMoreList(
  var manifesto_username: String,
  var manifesto_userimage: String,
  var manifesto_useracname: String,
  var manifesto_userpcname: String,
  var manifesto_userstatename: String,
  var manifesto_userprtyabbr: String,
  var manifesto_usercountryname: String,
  var manifesto_id: String,
  var user_unique_id: String,
  var  manifestosIDs: String,
  var  manifesto_tittle: String,
  var  manifesto_dscrptn: String,
  var  manifesto_category: String,
  var  manifesto_national: String,
  var  manifesto_state: String,
  var  manifesto_assembly_cons: String,
  var  total_supporters: String,
  var  total_prtywrkrs: String,
  var  total_leaders: String,
  var  likes: String,
  var  view: String,
  var  comment: String,
  var  manifesto_status: String,
  var  manifesto_date: String,
  var  star: String,
  var  share: String,
  var  manifesto_image: String,
  var manifesto_userprtyname: String,
  var  support: String,
  var  support_enable: String,
  var  manifesto_secure_code : String,
  var PeopleSupportersCount :Int,
  var PeopleSupporters :  List<PeopleSupporters>
)
