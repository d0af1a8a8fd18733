/*
 * Lets the user pick a role, a language and a date, then sends them to the server as user
 * settings. onCreate reads a flag from the launching intent, loads the role and language lists
 * through getInfos, and builds an embedded date picker. getInfos and both request callbacks funnel
 * into initViews, which fills the two wheels only once both lists are available. Pressing the
 * commit button stores the chosen entries in preferences, clears the user's first_login mark and
 * calls updateSettingInfo. On success that broadcasts a refresh, opens MainActivity when the flag
 * is set, and closes the screen.
 */
package cn.solderio.love.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.solderio.love.R;
import cn.solderio.love.activity.MainActivity;
import cn.solderio.love.common.api.Api;
import cn.solderio.love.common.api.ApiCallback;
import cn.solderio.love.common.api.RoleLanguageRequest;
import cn.solderio.love.common.base.BaseActivity;
import cn.solderio.love.common.bean.LanguageInfo;
import cn.solderio.love.common.bean.RoleInfo;
import cn.solderio.love.common.bean.UserBean;
import cn.solderio.love.common.manager.UserUtil;
import cn.solderio.love.common.utils.PreferUtil;
import cn.solderio.love.common.utils.ToastUtil;
import cn.solderio.love.common.view.LWheelView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class SettingActivity extends BaseActivity {

    /**
     * Intent extra key. When true, success opens MainActivity, and leaving with back clears the
     * saved user.
     */
    public static final String KEY_PARAMS = "key_params_from";

    @BindView(R.id.whoWheelView)
    LWheelView whoWheelView;
    @BindView(R.id.lauWheelView)
    LWheelView lauWheelView;
    @BindView(R.id.timeLayout)
    FrameLayout timeLayout;
    private TimePickerView pvTime;
    /**
     * Last date the picker reported. It stays null until the user scrolls or confirms the picker,
     * and in that case commit falls back to the current time.
     */
    private Date curDate;
    /**
     * Set by the request callbacks, or directly when both lists are already cached. initViews
     * waits until both flags are true.
     */
    private boolean isGetRoleInfo = false;
    private boolean isGetLanguageInfo = false;
    /**
     * Backing lists for the wheels. The index from getCurrentItem is used directly on these lists,
     * so they must keep the same order as the adapters built from them.
     */
    List<RoleInfo> roleInfoList = new ArrayList<>();
    List<LanguageInfo> languageInfoList = new ArrayList<>();
    private boolean isNeedGoMainActivity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // Shows seven rows on the role wheel; the language wheel gets the same value in
        // initLauWheelView.
        whoWheelView.itemsVisible = 7;
        Intent intent = getIntent();
        if (intent != null) {
            isNeedGoMainActivity = intent.getBooleanExtra(KEY_PARAMS, false);
        }
        initTitle("设置");
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getInfos();
        initTimePicker();
    }

    @Override
    public void onBackPressed() {
        // Leaving a screen opened with the flag, without committing, discards the stored user
        // info.
        if (isNeedGoMainActivity) {
            UserUtil.saveUserInfo(null);
        }
        super.onBackPressed();
    }

    private void getInfos() {
        // These locals shadow the fields and are only used to test whether both lists are already
        // cached in preferences.
        List<RoleInfo> roleInfoList = (List<RoleInfo>) PreferUtil.getInstance(this).getObject("key_role_infos", null);
        List<LanguageInfo> languageInfoList = (List<LanguageInfo>) PreferUtil.getInstance(this).getObject("key_language_infos", null);
        if (roleInfoList != null && languageInfoList != null) {
            isGetLanguageInfo = true;
            isGetRoleInfo = true;
            initViews();
        } else {
            // Otherwise both requests are sent. Each callback records its own outcome and calls
            // initViews, so the wheels fill only when the second callback arrives and both
            // succeeded. If either request fails, the wheels stay empty and commit does nothing.
            RoleLanguageRequest.getInstance().getLaugage(new RoleLanguageRequest.OnCollectRequestListener() {
                @Override
                public void onCollectRequestListener_result(boolean isSuccess, String msg) {
                    isGetLanguageInfo = isSuccess;
                    initViews();
                    // Only a failed language request is reported to the user; a failed role
                    // request fails silently.
                    if (!isSuccess) {
                        ToastUtil.showToast(SettingActivity.this, "信息加载失败");
                        return;
                    }
                }
            });

            RoleLanguageRequest.getInstance().getRoleInfos(new RoleLanguageRequest.OnCollectRequestListener() {
                @Override
                public void onCollectRequestListener_result(boolean isSuccess, String msg) {
                    isGetRoleInfo = isSuccess;
                    initViews();
                }
            });
        }
    }

    /**
     * Reads the lists back from the same preference keys rather than taking them from the
     * callbacks, appends them to the fields, then populates the wheels.
     */
    private void initViews() {
        if (isGetLanguageInfo && isGetRoleInfo) {
            List<RoleInfo> roleInfoList = (List<RoleInfo>) PreferUtil.getInstance(this).getObject("key_role_infos", null);
            List<LanguageInfo> languageInfoList = (List<LanguageInfo>) PreferUtil.getInstance(this).getObject("key_language_infos", null);
            if (roleInfoList != null && languageInfoList != null) {
                // addAll appends, so this relies on both flags becoming true only once per screen;
                // a second pass would duplicate every entry.
                this.roleInfoList.addAll(roleInfoList);
                this.languageInfoList.addAll(languageInfoList);
                // The wheels are set up on the UI thread, whichever thread the callback arrived
                // on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initWhoWheelView();
                        initLauWheelView();
                    }
                });
            }
        }
    }

    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // Builds a year-month-day picker that starts at today and sits inside timeLayout rather
        // than in a dialog. Both the confirm listener and the change listener write curDate, so
        // commit sees the last scrolled date even without a confirm.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                curDate = date;
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(20)
                .setDate(selectedDate)
                .setDividerColor(Color.TRANSPARENT)
                .isDialog(false)
                .setDecorView(timeLayout)
                .setBackgroundId(Color.TRANSPARENT)
                .setOutSideCancelable(false)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        curDate = date;
                    }
                })
                .build();
        // The back key cannot dismiss the picker, so it stays visible while the screen is open.
        pvTime.setKeyBackCancelable(false);
        pvTime.show();
    }

    private void initWhoWheelView() {
        whoWheelView.setCyclic(false);
        whoWheelView.setDividerColor(Color.TRANSPARENT);
        whoWheelView.setTextSize(16);
        whoWheelView.setCurrentItem(0);
        whoWheelView.setAdapter(new ArrayWheelAdapter(roleInfoList));
    }

    private void initLauWheelView() {
        lauWheelView.itemsVisible = 7;
        lauWheelView.setCyclic(false);
        lauWheelView.setDividerColor(Color.TRANSPARENT);
        lauWheelView.setTextSize(16);
        lauWheelView.setCurrentItem(0);
        lauWheelView.setAdapter(new ArrayWheelAdapter(languageInfoList));
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    @OnClick(R.id.commitBtn)
    public void onViewClicked() {
        // The wheels are empty until both lists load; without this guard, get(index) would throw
        // on an empty list.
        if (roleInfoList.isEmpty() || languageInfoList.isEmpty()) {
            return;
        }
        int whoIndex = whoWheelView.getCurrentItem();
        int lauIndex = lauWheelView.getCurrentItem();
        RoleInfo roleInfo = roleInfoList.get(whoIndex);
        LanguageInfo languageInfo = languageInfoList.get(lauIndex);
        // The picked entries are saved locally before the server call, so they remain saved even
        // if the update then fails.
        PreferUtil.getInstance(this).putObject("key_cur_language_infos", languageInfo);
        PreferUtil.getInstance(this).putObject("key_cur_role_infos", roleInfo);
        UserBean userInfo = UserUtil.getUserInfo();
        // first_login is set to 0 and saved before the request returns, so it stays 0 even if the
        // update fails.
        userInfo.first_login = 0;
        UserUtil.saveUserInfo(userInfo);
        // Converts milliseconds to whole seconds by integer division. For example,
        // 1,700,000,000,999 ms becomes 1,700,000,000.
        long time = curDate == null ? System.currentTimeMillis() : curDate.getTime();
        updateSettingInfo(languageInfo.id, roleInfo.id, time / 1000);
    }

    private void updateSettingInfo(int languageId, int role, long time) {
        showLoading();
        Api.getInstance().updateUserInfo(languageId, role, time, new ApiCallback() {
            @Override
            public void onSuccess(Response<String> response, boolean isSuccess, JSONObject result) {
                // The broadcast goes out before finish, so receivers of action_refresh_today_info
                // can reload with the new settings.
                sendBroadCast();
                cancelLoading();
                ToastUtil.showToast(SettingActivity.this, "设置成功");
                if (isNeedGoMainActivity) {
                    startActivity(new Intent(SettingActivity.this, MainActivity.class));
                }
                finish();
            }

            // Both failure paths only hide the loading state and show a toast. The screen stays
            // open for another attempt, with the local selection already saved.
            @Override
            public void onNotNetwork(String msg) {
                super.onNotNetwork(msg);
                cancelLoading();
                ToastUtil.showToast(SettingActivity.this, R.string.net_error);
            }

            @Override
            public void onFail(Response<String> response, String msgFromJson) {
                super.onFail(response, msgFromJson);
                cancelLoading();
                ToastUtil.showToast(SettingActivity.this, "设置失败，请稍后重试");
            }
        });
    }

    /**
     * Sends the bare action with no extras; receivers registered for this action string decide
     * what to refresh.
     */
    private void sendBroadCast() {
        Intent intent = new Intent("action_refresh_today_info");
        sendBroadcast(intent);
    }
}
