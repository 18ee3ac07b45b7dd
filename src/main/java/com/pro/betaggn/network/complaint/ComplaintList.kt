/*
 * Holds one complaint record as twelve reassignable Strings, with even created_date kept as text.
 * Subject and area each have an "other" companion field.
 */
package com.pro.betaggn.network.complaint

open class ComplaintList(var id:String,
                    var subject:String,
                    var picture:String,
                    var detail:String,
                    var created_date:String,
                    var status:String,
                    var username:String,
                    var userimage:String,
                    var complaint_remark:String,
                    var subjectother:String,
                    var area:String,
                    var areaother:String)
