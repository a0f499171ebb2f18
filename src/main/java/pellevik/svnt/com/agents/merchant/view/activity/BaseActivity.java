/*
 * Subclasses fill in four steps that onCreate runs in a fixed order right after super.onCreate.
 * Because of that order, initView can assume the layout is already set and initData can assume the
 * views are already bound.
 */
package pellevik.svnt.com.agents.merchant.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 商户页面基类：依次调用 setContentView()、initActivity()、initView()、initData()
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        initActivity();
        initView();
        initData();
    }

    public abstract void setContentView();

    public abstract void initActivity();

    public abstract void initView();

    public abstract void initData();
}
