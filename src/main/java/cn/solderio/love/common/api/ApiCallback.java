/*
 * Receives a request's outcome; only onSuccess must be overridden, as both failure hooks do
 * nothing by default.
 */
package cn.solderio.love.common.api;

import com.lzy.okgo.model.Response;

import org.json.JSONObject;

public abstract class ApiCallback {

    public abstract void onSuccess(Response<String> response, boolean isSuccess, JSONObject result);

    public void onNotNetwork(String msg) {
    }

    public void onFail(Response<String> response, String msgFromJson) {
    }
}
