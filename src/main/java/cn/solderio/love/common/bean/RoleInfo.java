/*
 * One role entry from JSON; a missing id gives 0, a missing name an empty string, and toString
 * returns the name.
 */
package cn.solderio.love.common.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class RoleInfo implements Serializable {
    public int id;
    public String name;

    public RoleInfo(JSONObject json) {
        id = json.optInt("id");
        name = json.optString("name");
    }

    @Override
    public String toString() {
        return name;
    }
}
