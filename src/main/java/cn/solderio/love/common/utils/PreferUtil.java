/*
 * Stores any Serializable object in the private "love" SharedPreferences as a Base64 string of its
 * Java serialization, and reads it back.
 */
package cn.solderio.love.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PreferUtil {

    private SharedPreferences preferences;

    private PreferUtil(Context context) {
        preferences = context.getSharedPreferences("love", Context.MODE_PRIVATE);
    }

    public static PreferUtil getInstance(Context context) {
        // Builds a new wrapper on each call; every wrapper uses the same preferences file, so none
        // holds state of its own.
        return new PreferUtil(context);
    }

    public void putObject(String key, Object object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (Exception e) {
            // A value that can't be serialized throws here, and nothing is written.
            throw new RuntimeException(e);
        }
        // apply writes to disk in the background, but later reads in this process see the new
        // value at once.
        preferences.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
    }

    public Object getObject(String key, Object defaultObject) {
        try {
            byte[] bytes = Base64.decode(preferences.getString(key, ""), Base64.DEFAULT);
            return new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject();
        } catch (Exception e) {
            return defaultObject;
        }
    }
}
