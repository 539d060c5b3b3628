package com.quarizo.juvenile.push;

import com.google.gson.Gson;
import com.luojilab.netsupport.push.OnNotificationClickListener;
import com.luojilab.netsupport.push.PushEntity;

import java.util.Map;

/**
 * Hands a tapped Xiaomi notification (its extras, as the Xiaomi receiver of com.quarizo.libpush
 * passes them on) to the app's push handling: the extras carry the same fields as the other
 * platforms' payloads (title, content, json, source, job_id) and become one PushEntity.
 */
public class MiPushClickAdapter implements com.quarizo.libpush.OnNotificationClickListener {

    private final OnNotificationClickListener listener;

    public MiPushClickAdapter(OnNotificationClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleClick(Map<String, String> map) {
        // A null or empty extras map gives nothing to build an entity from, so the tap is dropped.
        if (map == null || map.isEmpty()) {
            return;
        }
        // The extras are turned into JSON text so PushEntity can parse them. A null result means
        // no entity and no callback.
        PushEntity entity = PushEntity.fromJsonArray(new Gson().toJson(map));
        if (entity == null) {
            return;
        }
        // The platform name is passed with the entity so the listener can tell where the tap came
        // from.
        listener.handleClick("XIAOMI", entity);
    }
}
