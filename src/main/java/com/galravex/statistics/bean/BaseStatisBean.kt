/*
 * Holds a role's game context (server, role and job) as nullable strings, each unset until a
 * caller assigns it.
 */
package com.galravex.statistics.bean

/**
 * Open, so subclasses inherit these fields; even the level is kept as a string, not a number.
 */
open class BaseStatisBean {
    /**
     * 区服id
     */
    var server_id: String? = null

    /**
     * 区服名称
     */
    var server_name: String? = null

    /**
     * 角色id
     */
    var role_id: String? = null

    /**
     * 角色名称
     */
    var role_name: String? = null

    /**
     * 角色等级
     */
    var role_level: String? = null

    /**
     * 职业id
     */
    var job_id: String? = null

    /**
     * 职业名称
     */
    var job_name: String? = null
}
