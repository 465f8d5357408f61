package com.calvevia.sdk.upload;

import com.calvevia.sdk.ChannelSdk;
import com.calvevia.sdk.config.Configurationer;
import com.calvevia.sdk.constant.UrlHome;
import com.calvevia.sdk.log.Logger;
import com.calvevia.sdk.manager.ChannelSdkManager;
import com.calvevia.sdk.provider.RequestProvider;
import com.calvevia.sdk.utils.CharUtils;
import com.galravex.statistics.bean.RoleStatisBean;
import com.galravex.statistics.constant.StatisManager;
import com.galravex.yidun.SDKSecurityManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;

public class RoleUploadManager {

    private static RoleUploadManager sRoleUploadManager;

    public static RoleUploadManager getInstance() {
        if (sRoleUploadManager == null) {
            sRoleUploadManager = new RoleUploadManager();
        }
        return sRoleUploadManager;
    }

    private void safelyPut(Map<String, Object> t, String key, Map<String, Object> roleInfo) {

        CharUtils.safelyPut(t, key, roleInfo);
    }


    /**
     * Builds one payload from SDK and config fields, copies the listed keys from the caller's map,
     * and sends it to the channel plugin and the SDK server. Then, depending on "type", it
     * notifies the security SDK or statistics.
     */
    public void uploadRole(Map<String, Object> roleInfoExta) {

        Map<String, Object> roleInfo = new HashMap();
        roleInfo.put("APIVersion", "0.6.0");
        roleInfo.put("user_id", ChannelSdkManager.getInstance().getUserInfo().getUid());
        roleInfo.put("game_appid", Configurationer.getInstance().getGame_appid());
        roleInfo.put("channel_id", Configurationer.getInstance().getChannel_id());
        roleInfo.put("sdk_channel", Configurationer.getInstance().getSdkchannel());
        roleInfo.put("sdk_version", ChannelSdk.getInstance().getSdkVersion());
        roleInfo.put("package_id", Configurationer.getInstance().getPackage_id());
        // Sent as 1 or 0, not as a boolean.
        roleInfo.put("isdebug", ChannelSdk.getInstance().isDebug() ? 1 : 0);
        roleInfo.put("device", "android");
        // Stays "" if the channel config lookup throws. In that case channel_sdk_version is also
        // left out, since its put comes after.
        String env_id = "";
        try {
            env_id = Configurationer.getChannelConf().getValue("env_game_id").toString();
            roleInfo.put("channel_sdk_version", Configurationer.getChannelConf().getValue("channel_sdk_version"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Keys not listed below are not copied from roleInfoExta by this method.
        safelyPut(roleInfoExta, "server_id", roleInfo);
        safelyPut(roleInfoExta, "server_name", roleInfo);

        safelyPut(roleInfoExta, "role_id", roleInfo);
        safelyPut(roleInfoExta, "role_name", roleInfo);
        safelyPut(roleInfoExta, "level", roleInfo);
        safelyPut(roleInfoExta, "balanceid", roleInfo);
        safelyPut(roleInfoExta, "balancename", roleInfo);
        safelyPut(roleInfoExta, "balancenum", roleInfo);
        safelyPut(roleInfoExta, "vip", roleInfo);
        safelyPut(roleInfoExta, "power", roleInfo);
        safelyPut(roleInfoExta, "gender", roleInfo);
        safelyPut(roleInfoExta, "professionid", roleInfo);
        safelyPut(roleInfoExta, "profession", roleInfo);
        safelyPut(roleInfoExta, "turn_level", roleInfo);
        safelyPut(roleInfoExta, "type", roleInfo);
        safelyPut(roleInfoExta, "partyid", roleInfo);
        safelyPut(roleInfoExta, "partyname", roleInfo);
        safelyPut(roleInfoExta, "create_time", roleInfo);

        // The plugin and the upload receive the same map instance.
        ChannelSdkManager.getPlugin().uploadRole(roleInfo);
        upload(roleInfo);

        // A missing "type" becomes the string "null" and matches no branch. Matching is
        // case-sensitive.
        String type = String.valueOf(roleInfo.get("type"));
        if (type.equals("start")) {

            //进入游戏时设置安全SDK角色信息
            try {
                // role_id, role_name, user_id and server_id must be present. A missing one throws
                // NullPointerException out of uploadRole, since only NumberFormatException is
                // caught, after both uploads have already started.
                SDKSecurityManager.INSTANCE.setRoleInfo(
                        Objects.requireNonNull(roleInfo.get("role_id")).toString(),//角色ID
                        Objects.requireNonNull(roleInfo.get("role_name")).toString(),//角色名称
                        Objects.requireNonNull(roleInfo.get("user_id")).toString(),//游戏用户ID
                        Objects.requireNonNull(roleInfo.get("server_id")).toString(),//服务器ID
                        env_id,//环境游戏ID
                        Configurationer.getInstance().getChannel_id()//游戏渠道ID
                );
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            //统计进入游戏
            StatisManager.INSTANCE.enterGame(getRoleBean(roleInfo));

        } else if (type.equals("create")) {

            //统计创建角色
            StatisManager.INSTANCE.setCreateRole(getRoleBean(roleInfo));

        } else if (type.equals("upgrade")) {

            //角色升级时上报场景数据
            try {
                // server_id must parse as an int, e.g. "1001". A value like "s1" throws
                // NumberFormatException, which is caught, and the scene report is skipped.
                SDKSecurityManager.INSTANCE.postSceneDataCheck(
                        Objects.requireNonNull(roleInfo.get("role_id")).toString(),//角色ID
                        Objects.requireNonNull(roleInfo.get("role_name")).toString(),//角色名称
                        Integer.parseInt(Objects.requireNonNull(roleInfo.get("server_id")).toString()),//服务器ID
                        ChannelSdkManager.getInstance().getUserInfo().getUid()//游戏用户ID
                );
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The result is only logged. RoleUploader itself retries once.
     */
    private void upload(Map<String, Object> parms) {
        RequestProvider<String> uploader = new RoleUploader();
        RequestProvider.Callback<String> callback = new RequestProvider.Callback<String>() {
            @Override
            public void onComplete(String data) {
                Logger.debug().i("role update success");
            }

            @Override
            public void onFiled(int errorCode, String errorMsg, HashMap<String, Object> userValues) {
                Logger.debug().i("role update failed code:" + errorCode + "msg" + errorMsg);
            }
        };
        uploader.setUrl(UrlHome.UPLOAD_URL);
        uploader.startRequest(parms, callback);
    }

    //角色信息拼装
    private RoleStatisBean getRoleBean(Map<String, Object> roleInfo) {
        // role_id, role_name, level, server_id and server_name are required. Profession fields may
        // be absent and are then set as null.
        RoleStatisBean roleBean = new RoleStatisBean();
        roleBean.setRole_id(Objects.requireNonNull(roleInfo.get("role_id")).toString());
        roleBean.setRole_name(Objects.requireNonNull(roleInfo.get("role_name")).toString());
        roleBean.setRole_level(Objects.requireNonNull(roleInfo.get("level")).toString());
        roleBean.setServer_id(Objects.requireNonNull(roleInfo.get("server_id")).toString());
        roleBean.setServer_name(Objects.requireNonNull(roleInfo.get("server_name")).toString());
        roleBean.setJob_id(Objects.toString(roleInfo.get("professionid"), null));
        roleBean.setJob_name(Objects.toString(roleInfo.get("profession"), null));
        return roleBean;
    }
}
