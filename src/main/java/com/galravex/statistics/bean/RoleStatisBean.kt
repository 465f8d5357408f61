/*
 * Extends BaseStatisBean with nullable task_id and task_name, both null until assigned.
 */
package com.galravex.statistics.bean

open class RoleStatisBean : BaseStatisBean() {
    /**
     * 任务id
     */
    var task_id: String? = null
    /**
     * 任务名称
     */
    var task_name: String? = null
}
