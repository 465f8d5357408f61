package standin;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The pages the channel-SDK layer opens (forum, customer service, account cancellation, the agreements of
 * assets/sh_agreement.json) and the game server's pay-return path that ChannelSdkManager.onChannelPayReturn posts to.
 * State: "cp.delivered" (cp order → amount), an order is delivered once.
 */
public class ChannelLayerPages {

    static final String[][] AGREEMENTS = {{"user", "用户注册协议"}, {"privacy", "用户隐私协议"},
            {"children", "儿童隐私保护指引"}, {"channel", "第三方信息共享清单"}};

    static void register(StandInServer s) {
        Map<String, String> delivered = new ConcurrentHashMap<>();
        s.state.put("cp.delivered", delivered);

        for (String[] a : AGREEMENTS)
            s.route("/web/agreement/" + a[0], r -> ChannelRoutes.page(a[1], "《" + a[1] + "》全文"));
        s.route("/web/forum", r -> ChannelRoutes.page("游戏论坛", "玩家 " + r.params.get("uid") + "（" + r.params.get("sdkchannel")
                + "）<a href=\"javascript:faxingWebview.webfinish()\">返回游戏</a>"));
        s.route("/web/customer", r -> ChannelRoutes.page("客服中心", "玩家 " + r.params.get("uid") + "，角色 " + r.params.get("role")));
        s.route("/web/cancellation", r -> ChannelRoutes.page("账号注销", "角色 " + r.params.get("role_name") + "（" + r.params.get("server_name")
                + "）注销后无法恢复 <a href=\"javascript:logoutWebview.logoutSuccess()\">确认注销</a> <a href=\"javascript:logoutWebview.webFinish()\">返回</a>"));
        s.route("/cp/pay/return", r -> {
            String order = r.params.getOrDefault("order", "");
            JSONObject reply = new JSONObject().put("status", 1);
            if (order.isEmpty()) return StandInServer.Reply.json(reply.put("msg", "缺少订单号"));
            if (delivered.putIfAbsent(order, r.params.getOrDefault("amount", "")) != null)
                return StandInServer.Reply.json(reply.put("msg", "订单已发货"));
            return StandInServer.Reply.json(reply.put("status", 0).put("msg", "发货成功").put("data", new JSONObject().put("order", order)));
        });
    }
}
