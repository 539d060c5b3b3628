// Stand-in for Paho's Android service client (org.eclipse.paho.android.service.MqttAndroidClient),
// which is not served: it runs the served Paho MqttAsyncClient in memory instead of through an
// Android service.
package org.eclipse.paho.android.service;

import android.content.Context;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttAndroidClient {
    private final MqttAsyncClient client;

    /**
     * The context is ignored and no Android service is bound, so messages persist only in memory.
     */
    public MqttAndroidClient(Context context, String serverURI, String clientId) {
        MqttAsyncClient c;
        try {
            c = new MqttAsyncClient(serverURI, clientId == null ? MqttAsyncClient.generateClientId() : clientId,
                    new MemoryPersistence());
        } catch (MqttException e) {
            throw new IllegalArgumentException(e);
        }
        client = c;
    }

    public void setCallback(MqttCallback callback) {
        client.setCallback(callback);
    }

    public IMqttToken connect(MqttConnectOptions options, Object userContext, IMqttActionListener callback)
            throws MqttException {
        return client.connect(options, userContext, callback);
    }

    public IMqttToken subscribe(String[] topics, int[] qos, Object userContext, IMqttActionListener callback)
            throws MqttException {
        return client.subscribe(topics, qos, userContext, callback);
    }

    public IMqttDeliveryToken publish(String topic, MqttMessage message, Object userContext,
                                      IMqttActionListener callback) throws MqttException {
        return client.publish(topic, message, userContext, callback);
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    public IMqttToken disconnect() throws MqttException {
        if (!client.isConnected()) {
            return null;
        }
        return client.disconnect();
    }

    /**
     * Closes the client and drops any error, whereas Paho's version unbinds from its service.
     */
    public void unregisterResources() {
        try {
            client.close();
        } catch (MqttException ignored) {
        }
    }
}
