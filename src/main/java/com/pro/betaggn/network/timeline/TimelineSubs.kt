/*
 * Mutable wrapper holding one replaceable list of TimelineUserClass entries.
 */
package com.pro.betaggn.network.timeline

class TimelineSubs (
    var list:List<TimelineUserClass>
)
