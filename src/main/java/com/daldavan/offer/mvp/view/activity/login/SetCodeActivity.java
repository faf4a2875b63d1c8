/*
 * Collects a six-digit verification code typed one digit per box. Text watchers keep each box to
 * one character, move focus forward on input and backward on deletion, and call submitCode after
 * every single-character entry. submitCode acts only once all six boxes are filled, and then asks
 * the presenter either to verify the code for a password reset or to log in, chosen by the boolean
 * "retrieve" extra. Results come back through the show* callbacks. A Timer drives a 60-second
 * resend countdown whose ticks are posted to the main-thread handler, and onDestroy cancels the
 * timer and drops the handler.
 */
package com.daldavan.offer.mvp.view.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import app.di.login.SetCodeComponentImpl;
import app.di.provider.login.SetCodeModule;

import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.LoginEntity;
import com.daldavan.lib_core.mvp.view.BaseActivity;
import com.daldavan.offer.R;
import com.daldavan.offer.mvc.MainActivity;
import com.daldavan.offer.mvp.contract.login.ContractSetCode;
import com.daldavan.offer.mvp.presenter.login.SetCodePresenter;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 输入验证码界面
 */
public class SetCodeActivity extends BaseActivity<SetCodePresenter> implements ContractSetCode.SetCodeView, View.OnClickListener {

    public ImageView back;
    public TextView num, tel, time, retrieve;
    public EditText code1, code2, code3, code4, code5, code6;
    public LinearLayout ll1, editAll;
    /**
     * Replaced on every startCountdown call and cancelled there, when the countdown ends, and in
     * onDestroy, so at most one countdown runs at a time.
     */
    public Timer timer;
    /**
     * Assigned from getIntent in initData and again in submitCode; onClick and onKeyDown read
     * extras from it, so they depend on initData having run first.
     */
    public Intent intent;

    /**
     * Main-thread handler that timer ticks post through; onDestroy sets it to null, and each tick
     * checks for that before posting.
     */
    public Handler handler = new Handler();

    /**
     * Seconds left before the resend link reappears; it is decremented only inside the runnable
     * posted to handler, and it is reset to 60 by startCountdown and when the countdown ends.
     */
    public int countdownSeconds = 60;

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        //60s倒计时
        startCountdown();
        // The "tel" and "num" extras fill the two labels; the same "tel" string is later parsed
        // with Long.parseLong for every presenter call.
        intent = getIntent();
        String s = intent.getStringExtra("tel");
        String n = intent.getStringExtra("num");
        tel.setText(s);
        num.setText(n);

        // Every box's watcher follows one pattern: count 1 means one digit was typed, count above
        // 1 means a paste or longer replacement, and before 1 with nothing added means a deletion.
        // code1 has no deletion branch because there is no box before it.
        code1.addTextChangedListener(new TextWatcher() {

            //在改变之前的状态主要是后面的三个值，s代表文本,start，count,after主要是定位
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // submitCode runs before focus moves, so typing the last missing digit into any
                // box submits at once, even when that box is not code6.
                if (count == 1) {
                    //输入之后光标移动到下一个输入位置
                    //要先查看是否已经输入第六个值，有就跳转
                    submitCode();
                    code2.setFocusable(true);
                    code2.setFocusableInTouchMode(true);
                    code2.requestFocus();


                } else if (count > 1) {
                    //如果输入不只一个数就要清空文本框并且只保留第一个数
                    String s1 = code1.getText().toString();
                    // setText replaces the whole text, which re-enters this watcher with count 1,
                    // so the kept digit then takes the submit-and-advance branch. Example: pasting
                    // 123 gives count 3, the box is set to 1, the watcher fires again with count
                    // 1, submitCode runs and focus moves to code2; the other pasted digits are
                    // dropped.
                    code1.setText(s1.substring(0, 1));
                }
            }

            //文本改变之后
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        code2.addTextChangedListener(new TextWatcher() {

            //在改变之前的状态主要是后面的三个值，s代表文本,start，count,after主要是定位
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1) {
                    //输入之后光标移动到下一个输入位置
                    //要先查看是否已经输入第六个值，有就跳转
                    submitCode();
                    code3.setFocusable(true);
                    code3.setFocusableInTouchMode(true);
                    code3.requestFocus();

                } else if (count > 1) {
                    //如果输入不只一个数就要清空文本框并且只保留第一个数
                    String s1 = code2.getText().toString();
                    code2.setText(s1.substring(0, 1));
                } else if ( //删除的时候跳转至上一个输入框
                        before == 1) {
                    // Reached when one character is removed and none added, such as backspace on a
                    // filled box; focus steps back to the previous box, whose digit is left in
                    // place.
                    code1.setFocusable(true);
                    code1.setFocusableInTouchMode(true);
                    code1.requestFocus();
                }
            }

            //文本改变之后
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        code3.addTextChangedListener(new TextWatcher() {

            //在改变之前的状态主要是后面的三个值，s代表文本,start，count,after主要是定位
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1) {
                    //输入之后光标移动到下一个输入位置
                    //要先查看是否已经输入第六个值，有就跳转
                    submitCode();
                    code4.setFocusable(true);
                    code4.setFocusableInTouchMode(true);
                    code4.requestFocus();

                } else if (count > 1) {
                    //如果输入不只一个数就要清空文本框并且只保留第一个数
                    String s1 = code3.getText().toString();
                    code3.setText(s1.substring(0, 1));
                } else if ( //删除的时候跳转至上一个输入框
                        before == 1) {
                    code2.setFocusable(true);
                    code2.setFocusableInTouchMode(true);
                    code2.requestFocus();
                }
            }

            //文本改变之后
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        code4.addTextChangedListener(new TextWatcher() {

            //在改变之前的状态主要是后面的三个值，s代表文本,start，count,after主要是定位
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1) {
                    //输入之后光标移动到下一个输入位置
                    //要先查看是否已经输入第六个值，有就跳转
                    submitCode();
                    code5.setFocusable(true);
                    code5.setFocusableInTouchMode(true);
                    code5.requestFocus();

                } else if (count > 1) {
                    //如果输入不只一个数就要清空文本框并且只保留第一个数
                    String s1 = code4.getText().toString();
                    code4.setText(s1.substring(0, 1));
                } else if ( //删除的时候跳转至上一个输入框
                        before == 1) {
                    code3.setFocusable(true);
                    code3.setFocusableInTouchMode(true);
                    code3.requestFocus();
                }
            }

            //文本改变之后
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        code5.addTextChangedListener(new TextWatcher() {

            //在改变之前的状态主要是后面的三个值，s代表文本,start，count,after主要是定位
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1) {
                    //输入之后光标移动到下一个输入位置
                    //要先查看是否已经输入第六个值，有就跳转
                    submitCode();
                    code6.setFocusable(true);
                    code6.setFocusableInTouchMode(true);
                    code6.requestFocus();

                } else if (count > 1) {
                    //如果输入不只一个数就要清空文本框并且只保留第一个数
                    String s1 = code5.getText().toString();
                    code5.setText(s1.substring(0, 1));
                } else if ( //删除的时候跳转至上一个输入框
                        before == 1) {
                    code4.setFocusable(true);
                    code4.setFocusableInTouchMode(true);
                    code4.requestFocus();
                }
            }

            //文本改变之后
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        code6.addTextChangedListener(new TextWatcher() {

            //在改变之前的状态主要是后面的三个值，s代表文本,start，count,after主要是定位
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // code6 has no next box, so a single typed digit only triggers the completeness
                // check.
                if (count == 1) {
                    //要先查看是否已经输入第六个值，有就跳转
                    submitCode();

                } else if (count > 1) {
                    //如果输入不只一个数就要清空文本框并且只保留第一个数
                    String s1 = code6.getText().toString();
                    code6.setText(s1.substring(0, 1));
                } else if ( //删除的时候跳转至上一个输入框
                        before == 1) {
                    code5.setFocusable(true);
                    code5.setFocusableInTouchMode(true);
                    code5.requestFocus();
                }
            }

            //文本改变之后
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 六位验证码全部输入后提交
     */
    private void submitCode() {
        // The watchers truncate each box to one character, so the summed lengths reach 6 only when
        // every box is filled. Example: boxes 1 to 5 filled and a digit typed into code6 gives 1 +
        // 1 + 4 = 6 and submits; with any box empty the sum is at most 5 and nothing is sent.
        int count1 = code1.getText().toString().length();
        int count2 = code6.getText().toString().length();
        int count3 = code2.getText().toString().length() + code3.getText().toString().length() +
                code4.getText().toString().length() + code5.getText().toString().length();
        if (count1 + count2 + count3 == 6) {
            intent = getIntent();
            String tel = intent.getStringExtra("tel");
            // The digits are joined in box order into one string, which is then parsed as an int
            // for the presenter.
            String v = code1.getText().toString() + code2.getText().toString() + code3.getText().toString()
                    + code4.getText().toString() + code5.getText().toString() + code6.getText().toString();
            //重置密码时用验证码查看是否可以输入密码
            if (intent.getBooleanExtra("retrieve", false)) {
                // In the reset flow the code is only verified here, and the result arrives in
                // showSetCodeResult; the return keeps the login call below from also running.
                presenter.verifyCode(Long.parseLong(tel), 1, Integer.parseInt(v));
                return;
            }
            //登录
            presenter.loginByCode(Long.parseLong(tel), 1, Integer.parseInt(v));
        }
    }

    //******************************定时器*******************************//

    //设置定时器
    private void startCountdown() {
        // Cancelling any previous timer first keeps a repeated code request from running two
        // countdowns that would each decrement countdownSeconds every second.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();

        // 重置剩余秒数为 60 秒
        countdownSeconds = 60;

        // 启动定时器，每隔 1000 毫秒更新一次倒计时文本
        timer.schedule(new TimerTask() {
            // Runs on the Timer's background thread, so it only hands work to the main-thread
            // handler; reading the field into a local once means that a null set by onDestroy
            // after the check cannot reach the post call.
            @Override
            public void run() {
                // 在主线程中更新 UI
                Handler h = handler;
                if (h == null) {
                    return;
                }
                // This TimerTask is used only as a Runnable for the handler and is never scheduled
                // on a Timer.
                h.post(new TimerTask() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        // The first tick runs at schedule time because the delay is 0, so 59 is
                        // shown first; later ticks come every 1000 ms, and the 60th tick, about 59
                        // seconds in, brings the value to 0 and ends the countdown.
                        int i = countdownSeconds -= 1;
                        if (i <= 0) { // 如果倒计时结束

                            // 取消定时器
                            if (timer != null) {
                                // cancel stops later ticks, but this tick still finishes: it
                                // resets the counter and swaps the countdown row for the resend
                                // link.
                                timer.cancel();
                            }
                            // 重置剩余秒数为 60 秒
                            countdownSeconds = 60;
                            //设置为开始默认状态
                            ll1.setVisibility(View.GONE);
                            retrieve.setVisibility(View.VISIBLE);
                        } else { // 更新倒计时文本

                            time.setText(countdownSeconds + "");
                        }
                    }
                });
            }
        }, 0, 1000);
    }


    //***************************生命周期******************************//
    @Override
    public void onDestroy() {
        // Cancelling and clearing the timer stops further ticks; nulling the handler makes any
        // tick already running on the timer thread return without posting.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (handler != null) {
            handler = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_code;
    }

    @Override
    public void initView() {
        back = findViewById(R.id.back);
        num = findViewById(R.id.num);
        tel = findViewById(R.id.tel);
        time = findViewById(R.id.time);
        ll1 = findViewById(R.id.ll1);
        retrieve = findViewById(R.id.retrieve);
        editAll = findViewById(R.id.editAll);
        code1 = findViewById(R.id.code1);
        code2 = findViewById(R.id.code2);
        code3 = findViewById(R.id.code3);
        code4 = findViewById(R.id.code4);
        code5 = findViewById(R.id.code5);
        code6 = findViewById(R.id.code6);

        back.setOnClickListener(this);
        editAll.setOnClickListener(this);
        retrieve.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        // Builds the injection component with a SetCodeModule wrapping this activity as the view,
        // then injects this activity.
        SetCodeComponentImpl.builder().contractSetCodeModule(new SetCodeModule(this)).build().inject(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // The destination is chosen by the same "retrieve" extra that submitCode uses: the
                // reset-request screen in the reset flow, otherwise the login screen.
                if (intent.getBooleanExtra("retrieve", false)) {
                    //重置密码返回输入验证码界面
                    startPage(RetrieveActivity.class, null);
                } else {
                //返回登录界面
                    startPage(LoginActivity.class, null);
                }
                // startPage and startTargetActivity are always called as a pair in this class, and
                // any extras are put on jumpIntent between them, as in showSetCodeResult.
                startTargetActivity();

                break;
            case R.id.retrieve:
                // A resend parses the "tel" extra and passes 2 as the second argument in the reset
                // flow and 1 otherwise; a successful request comes back through showResult, which
                // restarts the countdown.
                long tel = Long.parseLong(intent.getStringExtra("tel"));
                //重置密码
                if (intent.getBooleanExtra("retrieve", false)) {
                    presenter.requestCode(tel, 2);
                } else {
                    //登录
                    presenter.requestCode(tel, 1);
                }
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back goes to the same screen as the back button, finishes this activity, and
        // still passes the event on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (intent.getBooleanExtra("retrieve", false)) {
                //返回输入验证码界面
                startPage(RetrieveActivity.class, null);
            } else {
                //返回登录界面
                startPage(LoginActivity.class, null);
            }
            startTargetActivity();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    public void showSetCodeResult(BaseEntity entity) {
        // The server message is shown for any code; only code 200 moves on to the password screen.
        if (entity != null) {
            showToast(entity.getMsg());
            if (entity.getCode() == 200) {
                //验证通过前往设置密码界面
                String phone = intent.getStringExtra("tel");
                startPage(SetPassWordActivity.class, null);
                // The digits are read from the boxes again here and passed as the "code" string
                // extra next to "tel"; SetPassWordActivity parses them when it sends the reset.
                String code = code1.getText().toString() + code2.getText().toString() + code3.getText().toString()
                        + code4.getText().toString() + code5.getText().toString() + code6.getText().toString();
                jumpIntent.putExtra("tel", phone);
                jumpIntent.putExtra("code", code);
                startTargetActivity();
                finish();
            }
        }
    }

    @Override
    public void showLogin(LoginEntity entity) {
        if (entity != null) {
            if (entity.getCode() == 200) {//登录成功
                showToast(entity.getMsg());
                LoginEntity.DataBean data = entity.getData();
                // A 200 response without data is handled as a failure: only a toast is shown and
                // nothing is stored.
                if (data == null) {
                    showToast("系统繁忙");
                    return;
                }

                SPStaticUtils.put("again","");
                // Session values from the response are persisted through SPStaticUtils, with the
                // uid converted to a string before storage.
                SPStaticUtils.put("tk",data.getRemember_token());
                SPStaticUtils.put("sig",data.getUsersig());
                SPStaticUtils.put("u",data.getUid()+"");

                //友盟标签别名
                PushAgent mPushAgent = PushAgent.getInstance(this);

                // Push registration tags the device with "Android" and aliases it by uid with the
                // alias type "Android"; both callbacks ignore the outcome, so a failed
                // registration does not hold up login.
                mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                    @Override
                    public void onMessage(final boolean isSuccess, final ITagManager.Result result) {
                    }
                }, "Android");

                mPushAgent.addAlias(data.getUid() + "", "Android", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean b, String s) {

                    }
                });

                // If isActivityRunning reports MainActivity, this activity only finishes;
                // otherwise MainActivity is started first.
                if (isActivityRunning(MainActivity.class)) {
                    //MainActivity已存在
                    finish();
                } else {
                    startPage(MainActivity.class, null);
                    startTargetActivity();
                    finish();
                }

            } else {
                showToast(entity.getMsg());
                //出错清空文本框重新输入
                code1.setText("");
                code2.setText("");
                code3.setText("");
                code4.setText("");
                code5.setText("");
                code6.setText("");
                code1.setFocusable(true);
                code1.setFocusableInTouchMode(true);
                code1.requestFocus();
            }
        }
    }

    @Override
    public void showFindPwdResult(BaseEntity entity) {

    }

    @Override
    public void showResult(BaseEntity entity) {
        if (entity != null) {
            // After a successful resend the countdown row is shown and the resend link hidden, and
            // startCountdown resets the counter to 60 and replaces the timer.
            if (entity.getCode() == 200) {
                //获取验证码成功设置定时器
                ll1.setVisibility(View.VISIBLE);
                retrieve.setVisibility(View.GONE);
                startCountdown();
            } else {
                showToast(entity.getMsg());
            }
        }
    }
}
