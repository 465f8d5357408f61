/*
 * StatisManager is a facade that checks the arguments of each statistics event and then forwards
 * the call to StatisConstant. Most events come as a pair of overloads: one that takes an extra
 * map, and one without it that passes null in its place. When a required value is missing, the
 * method logs an error under TAG and returns, so nothing is forwarded and the caller gets no
 * exception. Only exitGame does more than forward: it also closes GmDatabaseHelper after
 * StatisConstant has handled the exit.
 */
package com.galravex.statistics.constant

import android.util.Log
import com.galravex.lib.constant.SDKConstant
import com.galravex.lib.db.GmDatabaseHelper
import com.galravex.statistics.bean.PayStatisBean
import com.galravex.statistics.bean.RoleStatisBean

object StatisManager {
    /**
     * This one log tag is shared by every validation error in this object, so all rejections can
     * be filtered together.
     */
    private val TAG = SDKConstant.SDK_TAG

    /**
     * 登陆
     * @param user_id 用户ID
     */
    fun setLogin(user_id: String, map: Map<String, Any>?) {
        // Only the empty string is rejected; a blank value such as " " passes through. The
        // parameter is non-null, so a Kotlin caller cannot pass null.
        if (user_id.isEmpty()) {
            Log.e(TAG,"setLogin: user_id为空");
            return;
        }
        StatisConstant.setLogin(user_id, map)
    }

    /**
     * This overload must keep the same checks as the map version above, because it just supplies
     * null for the map.
     */
    fun setLogin(user_id: String) {
        if (user_id.isEmpty()) {
            Log.e(TAG,"setLogin: user_id为空");
            return;
        }
        StatisConstant.setLogin(user_id, null)
    }

    /**
     * 注册
     * @param user_id 用户ID
     */
    fun setRegister(user_id: String, map: Map<String, Any>?) {
        if (user_id.isEmpty()){
            Log.e(TAG,"setRegister: user_id为空");
            return
        }
        // Registration follows the same rule as login: a non-empty user_id is the only check, and
        // the map is passed on unchanged, even when it is null.
        StatisConstant.setRegister(user_id, map)
    }

    fun setRegister(user_id: String) {
        if (user_id.isEmpty()){
            Log.e(TAG,"setRegister: user_id为空");
            return
        }
        StatisConstant.setRegister(user_id, null)
    }

    /**
     * 设置盒子ID
     * @param box_id 序列号
     */
    fun setBoxID(box_id: String) {
        // setBoxID has no map overload; the empty check is the only guard before the id is
        // forwarded.
        if (box_id.isEmpty()){
            Log.e(TAG,"setBoxID: box_id为空");
            return
        }
        StatisConstant.setBoxID(box_id)
    }

    /**
     * 进入游戏
     * @param bean 基本参数
     */
    fun enterGame(bean: RoleStatisBean, map: Map<String,Any>?){
        // Entering a game requires server_id and job_id but not role_id. Checks run in order, so
        // only the first missing field is logged; for example, a bean missing both fields logs
        // only server_id.
        if (bean.server_id.isNullOrEmpty()) {
            Log.e(TAG,"enterGame: server_id为空");
            return;
        }
        if (bean.job_id.isNullOrEmpty()) {
            Log.e(TAG,"enterGame: job_id为空");
            return;
        }
        StatisConstant.enterGame(bean, map)
    }

    fun enterGame(bean: RoleStatisBean){
        if (bean.server_id.isNullOrEmpty()) {
            Log.e(TAG,"enterGame: server_id为空");
            return;
        }
        if (bean.job_id.isNullOrEmpty()) {
            Log.e(TAG,"enterGame: job_id为空");
            return;
        }
        StatisConstant.enterGame(bean, null)
    }

    /**
     * 退出游戏
     */
    fun exitGame(){
        StatisConstant.exitGame()
        // The database helper is closed only after StatisConstant.exitGame has returned; swapping
        // these two lines would close it before that call runs.
        GmDatabaseHelper.close()
    }

    /**
     * 新建角色
     * @param bean 角色参数
     */
    fun setCreateRole(bean: RoleStatisBean, map: Map<String,Any>?) {
        // Role creation requires all three of role_id, server_id and job_id, which makes it
        // stricter than enterGame.
        if (bean.role_id.isNullOrEmpty()) {
            Log.e(TAG,"setCreateRole: role_id为空");
            return;
        }
        if (bean.server_id.isNullOrEmpty()) {
            Log.e(TAG,"setCreateRole: server_id为空");
            return;
        }
        if (bean.job_id.isNullOrEmpty()) {
            Log.e(TAG,"setCreateRole: job_id为空");
            return;
        }
        StatisConstant.setCreateRole(bean, map)
    }

    fun setCreateRole(bean: RoleStatisBean) {
        if (bean.role_id.isNullOrEmpty()) {
            Log.e(TAG,"setCreateRole: role_id为空");
            return;
        }
        if (bean.server_id.isNullOrEmpty()) {
            Log.e(TAG,"setCreateRole: server_id为空");
            return;
        }
        if (bean.job_id.isNullOrEmpty()) {
            Log.e(TAG,"setCreateRole: job_id为空");
            return;
        }
        StatisConstant.setCreateRole(bean, null)
    }

    /**
     * 完成任务/副本通关
     * @param bean 任务参数
     */
    fun setRoleTask(bean: RoleStatisBean) {
        if (bean.role_id.isNullOrEmpty()) {
            Log.e(TAG,"setRoleTask: role_id为空");
            return;
        }
        if (bean.server_id.isNullOrEmpty()) {
            Log.e(TAG,"setRoleTask: server_id为空");
            return;
        }
        // A task event requires task_id where role creation requires job_id; job_id is not checked
        // here.
        if (bean.task_id.isNullOrEmpty()) {
            Log.e(TAG,"setRoleTask: 任务ID为空");
            return;
        }
        // The map-less overload passes null so that both overloads reach the same
        // StatisConstant.setRoleTask.
        StatisConstant.setRoleTask(bean, null)
    }
    /**
     * 完成任务/副本通关
     * @param bean 任务参数
     */
    fun setRoleTask(bean: RoleStatisBean, map: Map<String,Any>?) {
        if (bean.role_id.isNullOrEmpty()) {
            Log.e(TAG,"setRoleTask: role_id为空");
            return;
        }
        if (bean.server_id.isNullOrEmpty()) {
            Log.e(TAG,"setRoleTask: server_id为空");
            return;
        }
        if (bean.task_id.isNullOrEmpty()) {
            Log.e(TAG,"setRoleTask: 任务ID为空");
            return;
        }
        StatisConstant.setRoleTask(bean, map)

    }

    /**
     * 提交支付请求
     * @param bean 支付参数
     */
    fun setPrePay(bean: PayStatisBean, map: Map<String,Any>?) {
        // Only null and exactly zero are rejected here. Any other value, negative ones included,
        // moves on to the string checks below.
        if (bean.amount == null || bean.amount == 0) {
            Log.e(TAG,"setPrePay: amount必填参数为空或amount小于0");
            return;
        }
        if (bean.order_id.isNullOrEmpty()) {
            Log.e(TAG,"setPrePay: order_id为空");
            return;
        }
        // order_id, channel, role_id and server_id must each be non-null and non-empty before a
        // payment request is forwarded.
        if (bean.channel.isNullOrEmpty()) {
            Log.e(TAG,"setPrePay: channel为空");
            return;
        }
        if (bean.role_id.isNullOrEmpty()) {
            Log.e(TAG,"setPrePay: role_id为空");
            return;
        }
        if (bean.server_id.isNullOrEmpty()) {
            Log.e(TAG,"setPrePay: server_id为空");
            return;
        }
        StatisConstant.setPrePay(bean, map)
    }

    fun setPrePay(bean: PayStatisBean) {
        if (bean.amount == null || bean.amount == 0) {
            Log.e(TAG,"setPrePay: amount必填参数为空或amount小于0");
            return;
        }
        if (bean.order_id.isNullOrEmpty()) {
            Log.e(TAG,"setPrePay: order_id为空");
            return;
        }
        if (bean.channel.isNullOrEmpty()) {
            Log.e(TAG,"setPrePay: channel为空");
            return;
        }
        if (bean.role_id.isNullOrEmpty()) {
            Log.e(TAG,"setPrePay: role_id为空");
            return;
        }
        if (bean.server_id.isNullOrEmpty()) {
            Log.e(TAG,"setPrePay: server_id为空");
            return;
        }
        StatisConstant.setPrePay(bean, null)
    }

    /**
     * 完成支付
     * @param bean 支付参数
     */
    fun setPayFinish(bean: PayStatisBean, map: Map<String,Any>?) {
        // Finishing a payment repeats the same five checks as setPrePay, in the same order, before
        // calling StatisConstant.setPayFinish.
        if (bean.amount == null || bean.amount == 0) {
            Log.e(TAG,"setPrePay: amount必填参数为空或amount小于0");
            return;
        }
        if (bean.order_id.isNullOrEmpty()) {
            Log.e(TAG,"setPrePay: order_id为空");
            return;
        }
        if (bean.channel.isNullOrEmpty()) {
            Log.e(TAG,"setPrePay: channel为空");
            return;
        }
        if (bean.role_id.isNullOrEmpty()) {
            Log.e(TAG,"setPrePay: role_id为空");
            return;
        }
        if (bean.server_id.isNullOrEmpty()) {
            Log.e(TAG,"setPrePay: server_id为空");
            return;
        }
        StatisConstant.setPayFinish(bean, map)
    }

    fun setPayFinish(bean: PayStatisBean) {
        if (bean.amount == null || bean.amount == 0) {
            Log.e(TAG,"setPrePay: amount必填参数为空或amount小于0");
            return;
        }
        if (bean.order_id.isNullOrEmpty()) {
            Log.e(TAG,"setPrePay: order_id为空");
            return;
        }
        if (bean.channel.isNullOrEmpty()) {
            Log.e(TAG,"setPrePay: channel为空");
            return;
        }
        if (bean.role_id.isNullOrEmpty()) {
            Log.e(TAG,"setPrePay: role_id为空");
            return;
        }
        if (bean.server_id.isNullOrEmpty()) {
            Log.e(TAG,"setPrePay: server_id为空");
            return;
        }
        StatisConstant.setPayFinish(bean, null)
    }

    /**
     * 设置打开页面
     * @param map 页面参数
     */
    fun setAccessPage(map: Map<String,Any>){
        // Page access has no validation; the non-null map goes straight to StatisConstant.
        StatisConstant.setAccessPage(map)
    }

    /**
     * 自定义事件
     * @param event_name 事件name
     * @param map 事件内容
     */
    fun setOnEvent(event_name: String, map: Map<String,Any>? = null){
        // The default null map lets this one function cover events both with and without content,
        // so there is no separate overload.
        if (event_name.isEmpty()) {
            Log.e(TAG,"setOnEvent: event_name为空");
            return;
        }
        StatisConstant.setOnEvent(event_name, map)
    }

    /**
     * 获取设备信息
     */
    fun printDeviceInfo(): Map<String,Any> {
        // This returns the map built by StatisConstant; the map is not logged here.
        return StatisConstant.printDeviceInfo()
    }

    /**
     * 获取OAID
     */
    fun getOAID(): String {
        // The OAID comes from StatisConstant unchanged; this method does no caching or validation
        // of its own.
        return StatisConstant.getOAID()
    }


}
