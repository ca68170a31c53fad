/*
 * Plain mutable holder of a flow id, a username and a Long count.
 */
package com.studio.nurulfikri.data.local.post

class PostTimeFlowM(
        var flowId: String,
        var username: String,
        var count: Long
)
