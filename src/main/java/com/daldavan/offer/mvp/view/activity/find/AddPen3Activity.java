/*
 * Third step of the entry flow. It reads id, time, name and type plus the four sections str1 to
 * str4 from the intent that AddPen2Activity sends, collects three more sections, and launches
 * AddPen4Activity with all of them. initView stores the incoming values and wires the back, up and
 * down controls. The down control validates its three fields in order before forwarding anything.
 * FindView callbacks go to FindViewHelper, and a static weak reference set in initListener backs
 * finishActivity.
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

public class AddPen3Activity extends BaseActivity<FindPresenter> implements ContractFind.FindView, View.OnClickListener {

    public ImageView backButton;
    public TextView upButton, downButton;
    public EditText section1Edit, section2Edit, section3Edit;
    public String section1Text = null, section2Text = null, section3Text = null;
    /**
     * Sections from the previous step. They are never shown or edited here, only forwarded under
     * the same keys str1 to str4.
     */
    public String previousSection1 = null, previousSection2 = null, previousSection3 = null, previousSection4 = null;

    /**
     * Forwarded unchanged; each is null if the incoming intent lacked that extra, and null is
     * passed on as is.
     */
    public String penId = null;
    public String penTime = null;
    public String penName = null;
    public String penType = null;

    /**
     * Weak reference to the latest instance that ran initListener, so the static field does not
     * hold a closed screen alive.
     */
    public static WeakReference<AddPen3Activity> activityRef;

    /**
     * Closes the registered instance if it still exists; otherwise it does nothing.
     */
    public static void finishActivity() {
        if (activityRef != null && activityRef.get() != null) {
            activityRef.get().finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_pen3;
    }

    @Override
    public void initView() {
        // The incoming intent is kept in the inherited jumpIntent field, which onClick reuses for
        // the next launch.
        jumpIntent = getIntent();
        penId = jumpIntent.getStringExtra("id");
        penTime = jumpIntent.getStringExtra("time");
        penName = jumpIntent.getStringExtra("name");
        penType = jumpIntent.getStringExtra("type");

        previousSection1 = jumpIntent.getStringExtra("str1");
        previousSection2 = jumpIntent.getStringExtra("str2");
        previousSection3 = jumpIntent.getStringExtra("str3");
        previousSection4 = jumpIntent.getStringExtra("str4");

        section1Edit = findViewById(R.id.edit1);
        section2Edit = findViewById(R.id.edit2);
        section3Edit = findViewById(R.id.edit3);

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
        // Set here rather than in initView, so finishActivity only sees this screen after
        // initListener has run; each new instance overwrites it.
        activityRef = new WeakReference<>(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back and up both close this screen without returning data, and AddPen2Activity keeps
            // what the user typed there.
            case R.id.back:
            case R.id.up:
                finish();
                break;
            case R.id.down:
                // The three fields are checked in order, and the first failure shows its toast and
                // stops. No trimming is done, so three spaces pass both tests, while "ab" fails
                // only the length test.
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

                // Extras go onto jumpIntent between startPage for AddPen4Activity and
                // startTargetActivity, so the new screen receives them.
                startPage(AddPen4Activity.class, LoginActivity.class);

                jumpIntent.putExtra("id", penId);
                jumpIntent.putExtra("time", penTime);
                jumpIntent.putExtra("name", penName);
                jumpIntent.putExtra("type", penType);

                jumpIntent.putExtra("str1", previousSection1);
                jumpIntent.putExtra("str2", previousSection2);
                jumpIntent.putExtra("str3", previousSection3);
                jumpIntent.putExtra("str4", previousSection4);

                // The new sections continue the numbering as str5 to str7, so AddPen4Activity can
                // read all seven sections from one intent without key clashes.
                jumpIntent.putExtra("str5", section1Text);
                jumpIntent.putExtra("str6", section2Text);
                jumpIntent.putExtra("str7", section3Text);
                startTargetActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void showSginPart(SginPartEntity entity) {
        // Each FindView callback forwards this activity and the entity to FindViewHelper; the
        // screen's own fields stay untouched.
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
