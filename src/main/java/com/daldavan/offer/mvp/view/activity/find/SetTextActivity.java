/*
 * Lets the user type one piece of text and hands it back to the calling screen. onCreate sets the
 * layout, makes the status bar transparent and full-screen, binds the views through initView, then
 * reads the "part" extra, keeps it as type and picks the title from it. Tapping add returns the
 * text together with that type, and tapping back closes the screen without setting a result.
 */
package com.daldavan.offer.mvp.view.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.core.base.ui.StatusBarHelper;

import com.daldavan.offer.R;

public class SetTextActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView backView;//返回
    public TextView addView;//添加
    public TextView titleText;//标题
    public EditText editText;//输入框
    /**
     * Stays null unless onCreate finds a "part" extra; it is sent back unchanged, so a caller that
     * passed none gets a null "type".
     */
    public String type = null;

    /**
     * 初始化控件
     */
    private void initView() {
        backView = findViewById(R.id.back);
        addView = findViewById(R.id.add);
        titleText = findViewById(R.id.title);

        backView.setOnClickListener(this);
        addView.setOnClickListener(this);

        editText = findViewById(R.id.edit);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://点击返回
                finish();
                break;
            case R.id.add://点击添加
                String str = editText.getText().toString();
                // Only an exactly empty string is refused; text made only of spaces, such as "  ",
                // passes and is returned.
                if (str.equals("")) {
                    Toast.makeText(this, "不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("str", str);
                intent.putExtra("type", type);
                // The text comes back under the result code RESULT_CANCELED, so the caller has to
                // read "str" and "type" from the data intent instead of waiting for RESULT_OK.
                setResult(RESULT_CANCELED, intent);
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_text);

        StatusBarHelper.setStatusBarTransparent(this);
        StatusBarHelper.setFullScreen(this);
        // Must follow setContentView, because findViewById only searches the layout that has
        // already been set.
        initView();

        //获取其他页面传递过来的数据
        String strExtra = getIntent().getStringExtra("part");
        if (strExtra != null) {
            type = strExtra;
            switch (strExtra) {
                case "1":
                    titleText.setText("Part1");
                    break;
                case "2":
                    titleText.setText("Part2");
                    break;
                case "3":
                    titleText.setText("Part3");
                    break;
                case "4":
                    titleText.setText("考场信息");
                    break;
                // Any other value, for example "5", keeps the layout's own title but is still
                // stored in type.
                default:
                    break;
            }
        }
    }
}
