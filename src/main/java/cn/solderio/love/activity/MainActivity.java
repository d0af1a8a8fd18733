/*
 * Adds nothing to BaseActivity's title and loading dialog helpers.
 */
package cn.solderio.love.activity;

import cn.solderio.love.common.base.BaseActivity;

public class MainActivity extends BaseActivity {
}
