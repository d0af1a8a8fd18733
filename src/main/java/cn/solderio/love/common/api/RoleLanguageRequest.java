/*
 * Fetches the role or language list from the server and turns each entry of the reply's data array
 * into a RoleInfo or LanguageInfo. It caches the list in PreferUtil under a fixed key, then
 * reports once to the listener. Success reports true with the reply's msg. A network failure
 * reports false with the request URL, and a server or parse failure reports false with the
 * server's message.
 */
package cn.solderio.love.common.api;

import cn.solderio.love.App;
import cn.solderio.love.common.bean.LanguageInfo;
import cn.solderio.love.common.bean.RoleInfo;
import cn.solderio.love.common.utils.PreferUtil;

import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoleLanguageRequest {

    private static RoleLanguageRequest instance = new RoleLanguageRequest();

    public static RoleLanguageRequest getInstance() {
        return instance;
    }

    public void getLaugage(OnCollectRequestListener listener) {
        request("getLanguages", "key_language_infos", listener);
    }

    public void getRoleInfos(OnCollectRequestListener listener) {
        request("getRoles", "key_role_infos", listener);
    }

    private void request(String path, String key, OnCollectRequestListener listener) {
        Api.getInstance().request(path, new ApiCallback() {
            @Override
            public void onSuccess(Response<String> response, boolean isSuccess, JSONObject result) {
                JSONArray data = result.optJSONArray("data");
                ArrayList<Object> infos = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject json = data.optJSONObject(i);
                    // Entries keep reply order; the path alone picks the type, so any path other
                    // than getRoles yields LanguageInfo.
                    infos.add(path.equals("getRoles") ? new RoleInfo(json) : new LanguageInfo(json));
                }
                // The list is serialized over the previous cache for this key before the listener
                // runs, so the listener can read the cache at once.
                PreferUtil.getInstance(App.app).putObject(key, infos);
                listener.onCollectRequestListener_result(true, result.optString("msg"));
            }

            @Override
            public void onNotNetwork(String msg) {
                super.onNotNetwork(msg);
                // msg here is the request URL, as Api passes it.
                listener.onCollectRequestListener_result(false, msg);
            }

            @Override
            public void onFail(Response<String> response, String msgFromJson) {
                super.onFail(response, msgFromJson);
                listener.onCollectRequestListener_result(false, msgFromJson);
            }
        });
    }

    public interface OnCollectRequestListener {
        void onCollectRequestListener_result(boolean isSuccess, String msg);
    }
}
