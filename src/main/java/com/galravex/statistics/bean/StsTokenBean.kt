/*
 * Carries a set of temporary access credentials and their expiration, along with the log project,
 * logstore and endpoint, each property tagged by JsonKey with a key name.
 */
package com.galravex.statistics.bean

import com.galravex.lib.network.urlhttp.annotation.JsonKey

/**
 * Every field defaults to an empty string rather than null, yet stays nullable and mutable.
 */
data class StsTokenBean(
    @JsonKey("SecurityToken")
    var securityToken: String? = "",

    @JsonKey("AccessKeyId")
    var accessKeyId: String? = "",

    @JsonKey("AccessKeySecret")
    var accessKeySecret: String? = "",

    @JsonKey("Expiration")
    var expiration: String? = "",

    /**
     *投放日志OSS-project
     */
    @JsonKey("project")
    var project: String? = "",

    /**
     * 投放日志OSS-logstore
     */
    @JsonKey("logstore")
    var logstore: String? = "",

    /**
     *区域
     */
    @JsonKey("endpoint")
    var endpoint: String? = "",
)
