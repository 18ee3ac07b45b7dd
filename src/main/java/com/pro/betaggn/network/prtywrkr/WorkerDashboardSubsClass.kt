/*
 * Wraps a reassignable, read-only List of WorkerDataList entries.
 */
package com.pro.betaggn.network.prtywrkr

open class WorkerDashboardSubsClass(
    var list: List<WorkerDataList>
) {
}
