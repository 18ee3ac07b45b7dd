/*
 * Holds one party worker record as twelve reassignable String properties: a name, codes, a state,
 * polling station details, statuses, an image id and btnstatus. The class is open and declares no
 * methods.
 */
package com.pro.betaggn.network.appleader

open class PartyWorkerList(var prtywrkr_name: String,
                      var prtywrkr_secure_code: String,
                      var prtywrkr_prty_abbr: String,
                      var prtywrkr_statename: String,
                      var prtywrkr_ps_securecode: String,
                      var polling_station_no: String,
                      var polling_station_name: String,
                      var polling_station_securecode: String,
                      var prtywrkr_status: String,
                      var leader_status: String,
                      var users_imageId: String,
                      var btnstatus: String)
