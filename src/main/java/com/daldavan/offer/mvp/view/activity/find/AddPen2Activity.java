/*
 * Second step of a multi-screen entry flow. It receives the id, time, name and type extras that
 * AddPenActivity sends, collects four text sections, and passes everything on to AddPen3Activity.
 * initView reads the extras and wires the back, up and down controls. Only the down control moves
 * forward, and only after each field passes the same two checks, in order. The FindView callbacks
 * are handed to FindViewHelper, and a static weak reference set in initListener lets other code
 * close the live instance through finishActivity.
 */
package com.daldavan.offer.mvp.view.activity.find;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.find.view.FindViewHelper;

import com.daldavan.lib_core.base.AddNoteEntity;
import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.base.FindPartEntity;
import com.daldavan.lib_core.base.MouthListEntity;
import com.daldavan.lib_core.base.PenListEntity;
import com.daldavan.lib_core.base.SchoolEntity;
import com.daldavan.lib_core.base.SginPartEntity;
import com.daldavan.lib_core.mvp.view.BaseActivity;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.find.ContractFind;
import com.daldavan.offer.mvp.presenter.find.FindPresenter;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;

import java.lang.ref.WeakReference;

public class AddPen2Activity extends BaseActivity<FindPresenter> implements ContractFind.FindView, View.OnClickListener {

    public ImageView backButton;
    public TextView upButton, downButton;
    public EditText section1Edit, section2Edit, section3Edit, section4Edit;
    /**
     * Each text field is assigned just before its length check, so after a failed check it still
     * holds the short text. Only the values written as extras reach the next screen.
     */
    public String section1Text = null, section2Text = null, section3Text = null, section4Text = null;

    /**
     * Carried over from the incoming intent and forwarded unchanged; each is null when the caller
     * did not supply that extra.
     */
    public String penId = null;
    public String penTime = null;
    public String penName = null;
    public String penType = null;

    /**
     * Points at the most recent instance that ran initListener. It is weak, so this static field
     * does not keep a closed screen in memory.
     */
    public static WeakReference<AddPen2Activity> activityRef;

    /**
     * Finishes the registered instance if it is still reachable. It does nothing before any
     * initListener call or after the instance has been collected.
     */
    public static void finishActivity() {
        if (activityRef != null && activityRef.get() != null) {
            activityRef.get().finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_pen2;
    }

    @Override
    public void initView() {
        // Keeps the incoming intent in the inherited jumpIntent field; onClick reuses this same
        // field for the outgoing launch.
        jumpIntent = getIntent();
        penId = jumpIntent.getStringExtra("id");
        penTime = jumpIntent.getStringExtra("time");
        penName = jumpIntent.getStringExtra("name");
        penType = jumpIntent.getStringExtra("type");

        section1Edit = findViewById(R.id.edit1);
        section2Edit = findViewById(R.id.edit2);
        section3Edit = findViewById(R.id.edit3);
        section4Edit = findViewById(R.id.edit4);

        backButton = findViewById(R.id.back);
        upButton = findViewById(R.id.up);
        downButton = findViewById(R.id.down);

        backButton.setOnClickListener(this);
        upButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Registration happens here, so finishActivity can reach this screen only once
        // initListener has run. A newer instance replaces the reference.
        activityRef = new WeakReference<>(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back and up both just close this screen and pass nothing back to the previous step.
            case R.id.back:
            case R.id.up:
                finish();
                break;
            case R.id.down:
                // Fields are checked from 1 to 4, and the first failure shows its own toast and
                // returns. The empty test gets its own message before the length test. For
                // example, "ab" passes the empty test but fails length < 3, while "abc" passes
                // both.
                if (section1Edit.getText().toString().equals("")) {
                    showToast("请输入 Section1 的内容");
                    return;
                }
                section1Text = section1Edit.getText().toString();
                if (section1Text.length() < 3) {
                    showToast("最少输入3个字符");
                    return;
                }

                if (section2Edit.getText().toString().equals("")) {
                    showToast("请输入 Section2 的内容");
                    return;
                }
                section2Text = section2Edit.getText().toString();
                if (section2Text.length() < 3) {
                    showToast("最少输入3个字符");
                    return;
                }

                if (section3Edit.getText().toString().equals("")) {
                    showToast("请输入 Section3 的内容");
                    return;
                }
                section3Text = section3Edit.getText().toString();
                if (section3Text.length() < 3) {
                    showToast("最少输入3个字符");
                    return;
                }

                if (section4Edit.getText().toString().equals("")) {
                    showToast("请输入 Section4 的内容");
                    return;
                }
                section4Text = section4Edit.getText().toString();
                if (section4Text.length() < 3) {
                    showToast("最少输入3个字符");
                    return;
                }


                // The extras are put on jumpIntent only after startPage has been called for
                // AddPen3Activity and before startTargetActivity. Sections go out under str1 to
                // str4, the keys AddPen3Activity reads.
                startPage(AddPen3Activity.class, LoginActivity.class);

                jumpIntent.putExtra("id", penId);
                jumpIntent.putExtra("time", penTime);
                jumpIntent.putExtra("type", penType);
                jumpIntent.putExtra("name", penName);
                jumpIntent.putExtra("str1", section1Text);
                jumpIntent.putExtra("str2", section2Text);
                jumpIntent.putExtra("str3", section3Text);
                jumpIntent.putExtra("str4", section4Text);
                startTargetActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void showSginPart(SginPartEntity entity) {
        // Each FindView callback passes this activity and the entity to the matching
        // FindViewHelper method, without touching this screen's fields.
        FindViewHelper.showSginPart(this, entity);
    }

    @Override
    public void showSchool(SchoolEntity entity) {
        FindViewHelper.showSchool(this, entity);
    }

    @Override
    public void showAddNote(AddNoteEntity entity) {
        FindViewHelper.showAddNote(this, entity);
    }

    @Override
    public void showEdition(EditionEntity entity) {
        FindViewHelper.showEdition(this, entity);
    }

    @Override
    public void showPenList(PenListEntity entity) {
        FindViewHelper.showPenList(this, entity);
    }

    @Override
    public void showMouthList(MouthListEntity entity) {
        FindViewHelper.showMouthList(this, entity);
    }

    @Override
    public void showFindPart(FindPartEntity entity) {
        FindViewHelper.showFindPart(this, entity);
    }

    @Override
    public void showSginPartUpdate(SginPartEntity entity) {
        FindViewHelper.showSginPartUpdate(this, entity);
    }

    @Override
    public void showPenListUpdate(PenListEntity entity) {
        FindViewHelper.showPenListUpdate(this, entity);
    }
}
