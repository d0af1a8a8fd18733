/*
 * Login data that UserUtil stores whole in preferences.
 */
package cn.solderio.love.common.bean;

import java.io.Serializable;

public class UserBean implements Serializable {
    public String token;
    public int first_login;
}
