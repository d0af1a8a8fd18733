/*
 * Robolectric tests of the settings screen against a StubServer on the port of the server_url
 * resource, with a user holding token t1 saved before each test. After launching the activity or
 * clicking commit, the tests wait for the HTTP reply and idle the main looper, so the callbacks
 * have run before the asserts. commit returns the latest toast text. The tests cover loading,
 * picking and committing, then failure messages and the back icon, then the confirm dialog's
 * buttons.
 */
package cn.solderio.love.activity.mine;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.*;

import cn.solderio.love.*;
import cn.solderio.love.activity.MainActivity;
import cn.solderio.love.common.bean.*;
import cn.solderio.love.common.manager.UserUtil;
import cn.solderio.love.common.utils.PreferUtil;
import cn.solderio.love.common.view.dialog.ConfirmDialog;
import cn.solderio.love.server.StubServer;

import java.net.URI;
import java.util.*;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    StubServer server = new StubServer();

    @Before
    public void startServerAndLogIn() throws Exception {
        // Taking the port from the resource lets the app's requests reach this server.
        server.start(URI.create(App.app.getString(R.string.server_url)).getPort());
        UserBean user = new UserBean();
        user.token = "t1";
        user.first_login = 1;
        UserUtil.saveUserInfo(user);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    SettingActivity launch(boolean firstLogin) throws Exception {
        // KEY_PARAMS carries the first-login flag, and the tests expect different back behaviour
        // for each value.
        Intent intent = new Intent().putExtra(SettingActivity.KEY_PARAMS, firstLogin);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        waitForServer();
        return activity;
    }

    String commit(SettingActivity activity) throws Exception {
        activity.findViewById(R.id.commitBtn).performClick();
        waitForServer();
        return ShadowToast.getTextOfLatestToast();
    }

    void waitForServer() throws Exception {
        // The sleep lets the background HTTP read finish; idling then runs the main-thread
        // callbacks it posted.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsPicksAndCommits() throws Exception {
        SettingActivity activity = launch(true);
        assertEquals("设置", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // The lists print through toString, so these are the StubServer's names in its order.
        assertEquals("[男朋友, 女朋友][中文, English]", activity.roleInfoList + "" + activity.languageInfoList);
        DatePicker picker = (DatePicker) activity.timeLayout.getChildAt(0);
        assertEquals(Calendar.getInstance().get(Calendar.DATE), picker.getDayOfMonth());
        picker.updateDate(2020, 0, 15);
        float y = activity.whoWheelView.getHeight();
        // The drag goes up half the wheel's height: round(-2.5) = -2 moves the selection two rows,
        // and it must end on the second role for role 2 below.
        activity.whoWheelView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, y, 0));
        activity.whoWheelView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, y / 2, 0));
        assertEquals("设置成功", commit(activity));
        // The server gets the date as seconds since the epoch at local midnight.
        long time = new GregorianCalendar(2020, 0, 15).getTimeInMillis() / 1000;
        assertEquals(Map.of("token", "t1", "language_id", "1", "role", "2", "time", "" + time), server.users.get("t1"));
        // A successful commit clears first_login in the saved user.
        assertEquals(0, UserUtil.getUserInfo().first_login);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("action_refresh_today_info", shadowOf(App.app).getBroadcastIntents().get(0).getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsErrorsAndGoesBack() throws Exception {
        // With the server down, both list requests fail, so commit reports the load failure.
        server.stop();
        SettingActivity firstLogin = launch(true);
        assertEquals("信息加载失败", commit(firstLogin));
        PreferUtil cache = PreferUtil.getInstance(App.app);
        // These cached lists take the place of the failed fetch; role id 9 is absent from the
        // StubServer's roles, so the later commit is refused.
        cache.putObject("key_role_infos", List.of(new RoleInfo(new JSONObject("{id:9}"))));
        cache.putObject("key_language_infos", List.of(new LanguageInfo(new JSONObject("{id:1}"))));
        SettingActivity activity = launch(false);
        assertEquals(App.app.getString(R.string.net_error), commit(activity));
        // Restarts the server and saves the user again without relaunching, so the activity keeps
        // its cached picks.
        startServerAndLogIn();
        assertEquals("设置失败，请稍后重试", commit(activity));
        // Back on a later visit keeps the user, while back on a first login clears it.
        activity.findViewById(R.id.leftIcon).performClick();
        assertNotNull(UserUtil.getUserInfo());
        firstLogin.findViewById(R.id.leftIcon).performClick();
        assertNull(UserUtil.getUserInfo());
    }

    @Test
    public void confirmDialogCallsItsListeners() {
        List<Object> clicks = new ArrayList<>();
        // Each click records the dialog and which button was pressed.
        DialogInterface.OnClickListener listener = (dialog, which) -> Collections.addAll(clicks, dialog, which);
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(App.app);
        builder.setMessage("确定退出吗？");
        builder.setPositiveButton("退出", listener);
        builder.setNegativeButton("取消", listener);
        ConfirmDialog dialog = builder.create();
        dialog.findViewById(R.id.positive_button).performClick();
        dialog.findViewById(R.id.negative_button).performClick();
        assertEquals(List.of(dialog, BUTTON_POSITIVE, dialog, BUTTON_NEGATIVE), clicks);
    }
}
