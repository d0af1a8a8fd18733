/*
 * Stores the user as one serialized preference entry; getUserInfo returns null when nothing
 * readable is stored.
 */
package cn.solderio.love.common.manager;

import cn.solderio.love.App;
import cn.solderio.love.common.bean.UserBean;
import cn.solderio.love.common.utils.PreferUtil;

public class UserUtil {

    public static void saveUserInfo(UserBean userBean) {
        PreferUtil.getInstance(App.app).putObject("key_user_info", userBean);
    }

    public static UserBean getUserInfo() {
        return (UserBean) PreferUtil.getInstance(App.app).getObject("key_user_info", null);
    }
}
