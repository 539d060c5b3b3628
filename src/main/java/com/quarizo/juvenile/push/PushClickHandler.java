/*
 * Handles taps on push notifications by picking the JSON payload from the PushEntity. For a "JUMP"
 * message it first opens the main route with push-logging extras when the app is not in front, or
 * reports the job directly when it is, then opens the link carried in the message, and finally
 * sends a click report built from the payload's sf_ fields and its "customized" object. "DEFAULT"
 * and any other type do nothing. The context given at construction serves both the foreground
 * check and all routing.
 */
package com.quarizo.juvenile.push;

import android.app.ActivityManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.quarizo.biz.bi.helper.PushReportKt;
import com.quarizo.libbase.router.RouterHelper;
import com.quarizo.libbase.statistics.report.ReportPushClick;
import com.alvavan.reporter.Reporter;
import com.luojilab.netsupport.push.OnNotificationClickListener;
import com.luojilab.netsupport.push.PushEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushClickHandler implements OnNotificationClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    PushClickHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleClick(@NonNull String json, PushEntity pushEntity) {
        if (PatchProxy.proxy(new Object[]{json, pushEntity}, this, changeQuickRedirect, false, 8776, new Class[]{String.class, PushEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pushEntity == null) {
            return;
        }
        // The entity's JSON wins; its source is used only when the JSON is empty, and when both
        // are empty the tap is ignored.
        if (!TextUtils.isEmpty(pushEntity.getJson())) {
            handlePushJson(pushEntity.getJson(), pushEntity);
        } else if (!TextUtils.isEmpty(pushEntity.getSource())) {
            handlePushJson(pushEntity.getSource(), pushEntity);
        }
    }

    private void handlePushJson(String json, PushEntity pushEntity) {
        if (PatchProxy.proxy(new Object[]{json, pushEntity}, this, changeQuickRedirect, false, 8777, new Class[]{String.class, PushEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing "type" key gives null, which matches neither branch, so nothing happens.
            String clickType = (String) jsonObject.opt("type");
            if ("DEFAULT".equals(clickType)) {
                return;
            } else if ("JUMP".equals(clickType)) {
                if (!isPackageOnTop(context, "com.quarizo.juvenile")) {
                    // 应用不在前台时先打开首页，并携带推送埋点参数；否则直接上报
                    RouterHelper.openRouteWithBundle(context, "juvenile.dedao.app", "/go/main", PushReportKt.createLogBundle(pushEntity.getTitle(), pushEntity.getJob_id()));
                } else {
                    PushReportKt.reportJob(pushEntity.getTitle(), pushEntity.getJob_id());
                }
                // 跳转至推送携带的链接
                String value = (String) jsonObject.opt("value");
                // "value" holds JSON encoded inside a string, for example "{\"linkUrl\":\"...\"}",
                // so it is parsed a second time; if that parse fails, the catch runs after the
                // main route or job report has already happened, and neither the link nor the
                // click report follows.
                JSONObject valueJsonObject = new JSONObject(value);
                String linkUrl = (String) valueJsonObject.opt("linkUrl");
                RouterHelper.openUrl(context, linkUrl);
                // 记录一般point点击事件
                reportPushClick(jsonObject, pushEntity.getTitle(), pushEntity.getContent());
            }
        } catch (JSONException e) {
            Logger.d("点击推送后解析异常");
        }
    }

    private boolean isPackageOnTop(Context context, String packageName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, packageName}, this, changeQuickRedirect, false, 8778, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // 栈顶或任一运行中任务的包名与给定包名相同时返回 true
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 20 running tasks; on recent Android releases the platform limits this
        // list to the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(20);
        // An empty list returns false; this first check is a quick path for the top task, which
        // the loop below would also match.
        if (!runningTaskInfos.isEmpty() && runningTaskInfos.get(0).topActivity.getPackageName().equals(packageName)) {
            return true;
        }
        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {
            if (runningTaskInfo.topActivity.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static void reportPushClick(JSONObject v2ThirdData, String title, String content) {
        if (PatchProxy.proxy(new Object[]{v2ThirdData, title, content}, null, changeQuickRedirect, true, 8779, new Class[]{JSONObject.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Map<String, String> customized = new HashMap<>();
            // Each customized value is stored as its toString text, e.g. {"a":1,"b":{"c":2}}
            // becomes a→"1" and b→"{\"c\":2}"; keys whose opt returns null are dropped, while a
            // JSON null (JSONObject.NULL) is kept as the text "null".
            JSONObject sourceCustomized = v2ThirdData.optJSONObject("customized");
            if (sourceCustomized != null) {
                Iterator<String> iterator = sourceCustomized.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (sourceCustomized.opt(key) == null) {
                        continue;
                    }
                    customized.put(key, sourceCustomized.opt(key).toString());
                }
            }
            ReportPushClick reporter = Reporter.create(ReportPushClick.class);
            // Each sf_ field is passed as null when absent rather than as an empty string; any
            // exception while copying or reporting is printed and swallowed, so that click report
            // is lost.
            reporter.report(title, content,
                    v2ThirdData.optString("sf_msg_id", null),
                    v2ThirdData.optString("sf_plan_id", null),
                    v2ThirdData.optString("sf_audience_id", null),
                    v2ThirdData.optString("sf_link_url", null),
                    v2ThirdData.optString("sf_plan_name", null),
                    v2ThirdData.optString("sf_plan_strategy_id", null),
                    customized
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
