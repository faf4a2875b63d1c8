/*
 * Fourth step of the entry flow. It reads id, time, name, type and the seven sections str1 to str7
 * from the intent that AddPen3Activity sends, collects two task texts, and launches
 * AddPenAllActivity with everything. initView stores the incoming values and wires the back, up
 * and down controls. Down validates both task fields in order before forwarding. FindView
 * callbacks are delegated to FindViewHelper, and a static weak reference set in initListener lets
 * finishActivity close the live instance.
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

public class AddPen4Activity extends BaseActivity<FindPresenter> implements ContractFind.FindView, View.OnClickListener {

    public ImageView backButton;
    public TextView upButton, downButton;
    public EditText task1Edit, task2Edit;
    public String task1Text = null, task2Text = null;
    /**
     * Sections gathered on the two earlier steps. They are only forwarded, each under the key it
     * arrived with.
     */
    public String previousSection1 = null, previousSection2 = null, previousSection3 = null, previousSection4 = null, previousSection5 = null, previousSection6 = null, previousSection7 = null;

    /**
     * Passed through unchanged from the incoming intent; each may be null if that extra was
     * absent.
     */
    public String penId = null;
    public String penTime = null;
    public String penName = null;
    public String penType = null;

    /**
     * Latest instance registered by initListener. It is held weakly so the static field cannot
     * keep a finished screen alive.
     */
    public static WeakReference<AddPen4Activity> activityRef;

    /**
     * Finishes the registered instance when it still exists, and does nothing otherwise.
     */
    public static void finishActivity() {
        if (activityRef != null && activityRef.get() != null) {
            activityRef.get().finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_pen4;
    }

    @Override
    public void initView() {
        // jumpIntent first holds the incoming intent; onClick reuses the field for the outgoing
        // launch.
        jumpIntent = getIntent();
        penId = jumpIntent.getStringExtra("id");
        penTime = jumpIntent.getStringExtra("time");
        penName = jumpIntent.getStringExtra("name");
        penType = jumpIntent.getStringExtra("type");

        previousSection1 = jumpIntent.getStringExtra("str1");
        previousSection2 = jumpIntent.getStringExtra("str2");
        previousSection3 = jumpIntent.getStringExtra("str3");
        previousSection4 = jumpIntent.getStringExtra("str4");
        previousSection5 = jumpIntent.getStringExtra("str5");
        previousSection6 = jumpIntent.getStringExtra("str6");
        previousSection7 = jumpIntent.getStringExtra("str7");

        task1Edit = findViewById(R.id.edit1);
        task2Edit = findViewById(R.id.edit2);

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
        // finishActivity can reach this screen only after this line runs; a later instance
        // replaces the reference.
        activityRef = new WeakReference<>(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back and up both close this screen and send nothing back.
            case R.id.back:
            case R.id.up:
                finish();
                break;
            case R.id.down:
                // Task 1 is checked before task 2, and the first failure shows its toast and
                // returns. Each field must be non-empty and at least 3 characters: "ab" fails the
                // second test, "abc" passes.
                if (task1Edit.getText().toString().equals("")) {
                    showToast("请输入 Task1 的内容");
                    return;
                }
                task1Text = task1Edit.getText().toString();
                if (task1Text.length() < 3) {
                    showToast("最少输入3个字符");
                    return;
                }

                if (task2Edit.getText().toString().equals("")) {
                    showToast("请输入 Task2 的内容");
                    return;
                }
                task2Text = task2Edit.getText().toString();
                if (task2Text.length() < 3) {
                    showToast("最少输入3个字符");
                    return;
                }

                // The extras are put on jumpIntent after startPage has been called for
                // AddPenAllActivity and before startTargetActivity launches it.
                startPage(AddPenAllActivity.class, LoginActivity.class);

                jumpIntent.putExtra("id", penId);
                jumpIntent.putExtra("time", penTime);
                jumpIntent.putExtra("name", penName);
                jumpIntent.putExtra("type", penType);

                // All seven earlier sections are forwarded under their original keys, so the final
                // screen reads str1 to str9 from one intent.
                jumpIntent.putExtra("str1", previousSection1);
                jumpIntent.putExtra("str2", previousSection2);
                jumpIntent.putExtra("str3", previousSection3);
                jumpIntent.putExtra("str4", previousSection4);
                jumpIntent.putExtra("str5", previousSection5);
                jumpIntent.putExtra("str6", previousSection6);
                jumpIntent.putExtra("str7", previousSection7);

                // The two tasks continue the numbering as str8 and str9.
                jumpIntent.putExtra("str8", task1Text);
                jumpIntent.putExtra("str9", task2Text);
                startTargetActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void showSginPart(SginPartEntity entity) {
        // Each FindView callback forwards this activity and the entity to the matching
        // FindViewHelper method.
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
