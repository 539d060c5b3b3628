/*
 * Wraps a HuaweiApiClient and runs its work on the shared HuaweiExecutorThread handler. connect
 * queues a ConnectTask that makes up to three connection attempts. Each attempt waits on a lock
 * for at most 30 seconds until a connection callback wakes it. sendPushToken queues a
 * PushSwitchTask that posts push_switch 1 and the token to the server, and flips the local push
 * state back unless the reply reports one affected row. Each enqueue first removes any pending
 * message with the same what code, so only the latest queued task of each kind runs. A connection
 * failure quits the executor thread and is forwarded to the listener passed to the constructor.
 */
package com.luojilab.netsupport.push.platform.huawei;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.google.gson.JsonObject;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;
import com.luojilab.baselibrary.net.ServiceFactory;
import com.luojilab.baselibrary.utils.JsonUtils;
import com.luojilab.baselibrary.utils.Logger;
import com.luojilab.baselibrary.utils.NetworkUtils;
import com.luojilab.netsupport.push.PushState;
import com.luojilab.netsupport.push.config.PushSdkConfig;
import com.luojilab.netsupport.push.request.ApiService;
import com.luojilab.netsupport.push.settings.PushSettings;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HuaweiPushClient implements HuaweiApiClient.ConnectionCallbacks, HuaweiApiClient.OnConnectionFailedListener {
    private Context context;
    private HuaweiApiClient apiClient;
    private final Object lock = new Object();

    private HuaweiApiClient.OnConnectionFailedListener listener;
    private Handler handler;
    private HuaweiExecutorThread thread;

    public HuaweiPushClient(@NonNull Context context, @NonNull HuaweiApiClient.OnConnectionFailedListener listener){
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(listener);

        this.context = context;
        this.listener = listener;
        // getHandler must run before getInstance, because it is what creates the thread instance
        // captured on the next line.
        this.handler = HuaweiExecutorThread.getHandler();
        this.thread = HuaweiExecutorThread.getInstance();
        // 创建HuaweiApiClient实例
        apiClient = new HuaweiApiClient.Builder(context)
                .addApi(HuaweiPush.PUSH_API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    /**
     * 连接HuaweiApiClient，in a background thread
     */
    public void connect() {
        // remove last connect task in queue
        handler.removeMessages(-10000);
        // Attaching the task as the message callback makes the handler run it. The what tag lets
        // the next connect remove it while it is still queued; a task that is already running is
        // not affected.
        Message msg = Message.obtain(handler,new ConnectTask());
        msg.what = -10000;
        handler.sendMessage(msg);
    }

    /**
     * 发送Push Token信息，in a background thread
     */
    public void sendPushToken(@NonNull String token){
        Preconditions.checkNotNull(token);
        // remove last sending push task in queue
        handler.removeMessages(-10001);
        // This path always sends 1 as the switch value.
        PushSwitchTask task = new PushSwitchTask(1, token);
        Message msg = Message.obtain(handler,task);
        msg.what = -10001;
        handler.sendMessage(msg);
    }


    /**
     * 申请onReceiveNormalMsg接口，HuaweiApiClient未连接时不申请
     *
     * @param isReceive 为true时表示开启、为false时表示取消
     */
    private void enableReceiveNormalMsg(boolean isReceive){
        Preconditions.checkNotNull(apiClient, "setReceiveNormalMsg-->client未初始化");
        // Calling the API without a live connection is skipped and only logged.
        if(!apiClient.isConnected()){
            Logger.info("push_tag","设置是否接收push消息失败，原因：HuaweiApiClient未连接");
            return;
        }
        HuaweiPush.HuaweiPushApi.enableReceiveNormalMsg(apiClient,isReceive);
    }

    @Override
    public void onConnected() {
        // Receiving normal messages is turned off once connected. After that, the ConnectTask
        // blocked in lock.wait is woken so it can request the token.
        enableReceiveNormalMsg(false);
        wakeWaiters();
        Logger.debug("push_tag", "onConnected");
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Logger.debug("push_tag","HuaweiApiClient 连接断开");
        // Waking the waiter here lets ConnectTask see that it is not connected, so it moves on to
        // its next retry without waiting out the full 30 seconds.
        wakeWaiters();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Logger.info("push_tag","HuaweiApiClient连接失败，错误码："+connectionResult.getErrorCode());

        // Quitting the thread makes isReady false, so a ConnectTask woken by the next line returns
        // instead of retrying. The cleared statics also mean the next client starts on a new
        // thread.
        thread.quit();
        wakeWaiters();

        // For HuaweiPlatform, this forwarding is what posts EventConnectionFail or triggers the
        // Xiaomi fallback.
        listener.onConnectionFailed(connectionResult);
    }

    private void wakeWaiters(){
        synchronized (lock){
            lock.notifyAll();
        }
    }

    public class ConnectTask implements Runnable {

        private ConnectTask() {}

        @Override
        public void run() {
            // With no network, the task ends without an attempt and without reporting a failure.
            if(!NetworkUtils.isNetworkAvailable(context)){
                return;
            }
            boolean inProgress = apiClient.isConnecting();
            boolean connected = apiClient.isConnected();
            // A connect already in progress or finished is left alone, so repeated connect calls
            // do not restart it.
            if (inProgress || connected) {
                return;
            }
            // The old client id is cleared before reconnecting, so getToken returns null until a
            // new token arrives.
            PushSettings.setClientId(null); // 重连，需要重置original token

            // At most three attempts are made. For example, if all three time out, the log shows
            // retries 1, 2 and 3, and then the failure below is reported.
            for(int i=0; i<3;i++) {
                // connect is called while holding the lock. A callback on another thread therefore
                // cannot run notifyAll until wait releases the lock, so a fast callback is not
                // missed.
                synchronized (lock) {
                    apiClient.connect();

                    // If the executor thread has already quit, for instance after
                    // onConnectionFailed, the attempt stops here without waiting.
                    if(!thread.isReady()) {
                        Logger.debug("push_tag","消息循环已停止");
                        return;
                    }

                    try {
                        // The wait ends on a connection callback or after 30 seconds. Either way,
                        // the loop then checks isConnected to decide whether to retry.
                        lock.wait(30 * 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if(!thread.isReady()) {
                    Logger.debug("push_tag","消息循环已停止");
                    return;
                }

                if (apiClient.isConnected()) {
                    Logger.info("push_tag","连接建立，异步接口获取PUSH TOKEN");
                    // Once connected, the token is requested asynchronously and the retry loop
                    // exits.
                    HuaweiPush.HuaweiPushApi.getToken(apiClient).setResultCallback(new ResultCallback() {

                        @Override
                        public void onResult(Object result) {
                            handleTokenResult((TokenResult) result);
                        }

                        public void handleTokenResult(TokenResult rst){

                        }
                    });
                    break;
                }else{
                    Logger.info("push_tag",String.format("无法建立连接，重试第%d次",i+1));
                }
            }
            if (!apiClient.isConnected()) {
                // After three failed attempts, a synthetic ConnectionResult is sent through
                // onConnectionFailed. That quits the thread and notifies the listener, just as a
                // real failure would.
                onConnectionFailed(new ConnectionResult(1010101));
            }
        }
    }

    public class PushSwitchTask implements Runnable{
        private int pushSwitch = -1;
        private String token;
        public PushSwitchTask(int pushSwitch, @NonNull String token) {
            this.pushSwitch = pushSwitch;
            this.token = token;
        }

        @Override
        public void run() {
            sendPushSwitch();
        }

        private void sendPushSwitch() {
            ApiService apiService = ServiceFactory.create(PushSdkConfig.getInstance().getHttpClient(), ApiService.class);
            // The secret is the app id concatenated with the app secret; for example, "a1" and
            // "s9" give "a1s9". It is used both to build the request body and as the first
            // argument of the API call.
            String secret = PushSdkConfig.getInstance().getAppId() + PushSdkConfig.getInstance().getAppSecret();
            JsonObject request = PushSettings.buildRequestBody(secret);
            request.addProperty("push_switch", pushSwitch);
            request.addProperty("token",token);

            apiService.setPushSwitch(secret, request).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    JsonObject result = response.body();
                    if (result == null) {
                        toggleSwitch(); // 结果错误，开关回滚
                        return;
                    }
                    Logger.debug("push_tag", "enable push result:" + result);

                    // Only a value of 1 under "c" then "affected_row" counts as success. Any other
                    // value leads to a rollback, just as a null body does.
                    int c = JsonUtils.wrap(result).getInt(0, new String[]{"c", "affected_row"});
                    if (c == 1) { // 更新成功
                        return;
                    } else {
                        toggleSwitch(); // 结果错误，开关回滚
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    toggleSwitch(); // 网络错误，开关回滚
                }
            });
        }

        /**
         * Inverts the locally stored state: on becomes off and off becomes on, while none stays
         * none.
         */
        private void toggleSwitch() {
            PushState pushSettings = PushSettings.getPushState();
            switch (pushSettings) {
                case PUSH_OFF: {
                    PushSettings.setPushState(PushState.PUSH_ON);
                    break;
                }

                case PUSH_ON: {
                    PushSettings.setPushState(PushState.PUSH_OFF);
                    break;
                }
                case PUSH_NONE:
                    PushSettings.setPushState(PushState.PUSH_NONE);
                    break;
            }
        }
    }
}
