/*
 * Gives subclasses a title setter, a back icon reference and a loading dialog.
 */
package cn.solderio.love.common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import cn.solderio.love.R;

public class BaseActivity extends Activity {

    protected View leftIcon;
    private ProgressDialog loading;

    /**
     * Call after setting a layout with title and leftIcon views; until then leftIcon stays null.
     */
    protected void initTitle(String title) {
        ((TextView) findViewById(R.id.title)).setText(title);
        leftIcon = findViewById(R.id.leftIcon);
    }

    protected void showLoading() {
        loading = ProgressDialog.show(this, null, "加载中");
    }

    protected void cancelLoading() {
        // Needs an earlier showLoading, since loading is null before it.
        loading.dismiss();
    }
}
