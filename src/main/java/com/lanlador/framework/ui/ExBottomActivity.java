package com.lanlador.framework.ui;

/**
 * 底部父类
 */
public class ExBottomActivity extends BaseActivity {
}
