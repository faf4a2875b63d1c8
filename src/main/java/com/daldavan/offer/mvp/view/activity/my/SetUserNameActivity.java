/*
 * Lets the user type a name of at least two characters and returns it to the caller. onCreate
 * inflates the layout and wires the add and back buttons. The add button validates the text and,
 * if it passes, finishes with the text in the result intent under "str", while back finishes
 * without setting any result.
 */
package com.daldavan.offer.mvp.view.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.daldavan.lib_core.widget.StatusBarView;
import com.daldavan.offer.R;

public class SetUserNameActivity extends AppCompatActivity implements View.OnClickListener{
    public StatusBarView top;
    public RelativeLayout rl;
    public ImageView back;
    public TextView add;
    public EditText edit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_user_name);
        initView();
    }

    private void initView() {
        top = findViewById(R.id.top);
        rl = findViewById(R.id.rl);
        back = findViewById(R.id.back);
        add = findViewById(R.id.add);
        edit = findViewById(R.id.edit);

        add.setOnClickListener(this);
        back.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add:
                String s = edit.getText().toString();
                if(s.equals("")){
                    Toast.makeText(this,"不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The empty check above runs first, so this branch only catches single characters,
                // e.g. "a" with length 1; the text is not trimmed, so two spaces pass.
                if(s.length() < 2){
                    Toast.makeText(this,"不得小于2个字",Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent in = new Intent();
                in.putExtra("str",s);
                // The caller reads the name from the "str" extra; the result code passed here is
                // RESULT_CANCELED.
                setResult(RESULT_CANCELED,in);

                finish();

                break;
            case R.id.back:

                finish();
                break;

            default:
                break;
        }
    }
}
