/*
 * Sends GET requests to the server URL from the string resources and hands the JSON reply to an
 * ApiCallback. request builds the URL and reads the whole body on an AsyncTask background thread.
 * onPostExecute then runs on the main thread and picks one callback: onNotNetwork when the read
 * failed, onSuccess when the reply's code is 0, and onFail for any other code or a body that isn't
 * JSON. Each Response passed on is a new, empty object.
 */
package cn.solderio.love.common.api;

import android.os.AsyncTask;

import cn.solderio.love.App;
import cn.solderio.love.R;
import cn.solderio.love.common.manager.UserUtil;

import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class Api {

    private static Api instance = new Api();

    public static Api getInstance() {
        return instance;
    }

    public void updateUserInfo(int languageId, int role, long time, ApiCallback callback) {
        // Requires a saved user, since the token is read from it.
        request("updateUserInfo?token=" + UserUtil.getUserInfo().token + "&language_id=" + languageId + "&role=" + role + "&time=" + time, callback);
    }

    void request(String path, ApiCallback callback) {
        String url = App.app.getString(R.string.server_url) + path;
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try (InputStream in = new URL(url).openStream()) {
                    return new String(in.readAllBytes(), "UTF-8");
                } catch (IOException e) {
                    // Any read failure becomes a null body, which is reported through
                    // onNotNetwork.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String body) {
                if (body == null) {
                    callback.onNotNetwork(url);
                    return;
                }
                Response<String> response = new Response<>();
                try {
                    JSONObject result = new JSONObject(body);
                    // A reply without a code key throws JSONException, so it reaches onFail with
                    // the parser's message.
                    if (result.getInt("code") == 0) {
                        callback.onSuccess(response, true, result);
                    } else {
                        callback.onFail(response, result.optString("msg"));
                    }
                } catch (JSONException e) {
                    callback.onFail(response, e.getMessage());
                }
            }
        }.execute();
    }
}
