/*
 * Groups three typed replies together; only followKelas can be reassigned after construction.
 */
package com.studio.nurulfikri.data.model

data class BundleDashboardDaoZip(
    val statistik: BaseResponse<StatistikUserResponseDao>,
    val index: BaseResponse<KampusResponseDao>,
    var followKelas: BaseResponse<KelasFollowingResponseDao>
)
