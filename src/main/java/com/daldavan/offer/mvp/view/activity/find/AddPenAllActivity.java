/*
 * Shows a read-only summary of one exam entry and submits it: the exam type, date, place, four
 * section values, three passage values and two task values all arrive as intent extras.
 * initListener copies the extras into fields and injects the presenter, and initView reads those
 * fields, so it depends on initListener having run first. The submit button passes the fields to
 * the presenter's addPen2 together with a token read from shared preferences. On a 200 response
 * showAddNote closes the four earlier AddPen step screens and this one; the other FindView
 * callbacks are forwarded to FindViewHelper.
 */
package com.daldavan.offer.mvp.view.activity.find;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.find.di.DaggerFindComponent;
import app.di.provider.find.FindModule;
import app.find.view.FindViewHelper;
import com.blankj.utilcode.util.SPStaticUtils;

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

public class AddPenAllActivity extends BaseActivity<FindPresenter> implements ContractFind.FindView, View.OnClickListener {

    public ImageView backImage;
    public TextView submitButton;

    /**
     * Extras "str1" to "str4" fill the sections, "str5" to "str7" the passages and "str8" and
     * "str9" the tasks; each field stays null if its extra is absent.
     */
    public String section1 = null;
    public String section2 = null;
    public String section3 = null;
    public String section4 = null;
    public String passage1 = null;
    public String passage2 = null;
    public String passage3 = null;
    public String task1 = null;
    public String task2 = null;
    public String type = null;

    /**
     * The place is read from the "name" extra, not from an "address" extra.
     */
    public String id = null;
    public String time = null;
    public String address = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_pen_all;
    }

    @Override
    public void initListener() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        time = intent.getStringExtra("time");
        address = intent.getStringExtra("name");
        section1 = intent.getStringExtra("str1");
        section2 = intent.getStringExtra("str2");
        section3 = intent.getStringExtra("str3");
        section4 = intent.getStringExtra("str4");
        passage1 = intent.getStringExtra("str5");
        passage2 = intent.getStringExtra("str6");
        passage3 = intent.getStringExtra("str7");
        task1 = intent.getStringExtra("str8");
        task2 = intent.getStringExtra("str9");
        type = intent.getStringExtra("type");
        // The presenter is injected here, so it must exist before onClick calls addPen2.
        DaggerFindComponent.builder().setModule(new FindModule(this)).build().injectMembers(this);
    }

    /**
     * Each id names an included row layout that must contain views with ids title and name; the
     * label goes into title and the value into name, so the lookups are scoped to that row rather
     * than to the whole screen.
     */
    private void set(int id, String data, String name) {
        RelativeLayout rl = findViewById(id);
        TextView title = rl.findViewById(R.id.title);
        TextView name2 = rl.findViewById(R.id.name);
        title.setText(name);
        name2.setText(data);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The type extra must be present, because equals is called on it; "1" selects the
        // written-exam label and any other value selects the machine-test label.
        if (type.equals("1")) {
            set(R.id.type, "笔试", "考试类型");
        } else {
            set(R.id.type, "机试", "考试类型");
        }
        set(R.id.time, time, "考试日期");
        set(R.id.address, address, "考试地点");
        set(R.id.include1, section1, "Section1");
        set(R.id.include2, section2, "Section2");
        set(R.id.include3, section3, "Section3");
        set(R.id.include4, section4, "Section4");
        set(R.id.include5, passage1, "Passage1");
        set(R.id.include6, passage2, "Passage2");
        set(R.id.include7, passage3, "Passage3");
        set(R.id.include8, task1, "Task1");
        set(R.id.include9, task2, "Task2");
        backImage = findViewById(R.id.back);
        submitButton = findViewById(R.id.but);
        backImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.but:
//                成绩添加
                String token = SPStaticUtils.getString("u");
                // The token is read from the preference key "u"; the arguments go in the order
                // time, type, id, place, then sections, passages and tasks, which must match
                // addPen2's parameters.
                presenter.addPen2(token, time, type, id, address, section1, section2, section3, section4, passage1, passage2, passage3, task1, task2);
                break;
        }

    }

    @Override
    public void showAddNote(AddNoteEntity info) {
        // A null response is dropped silently, with no toast.
        if (info == null) {
            return;
        } else {
            // Only code 200 counts as success; it calls each earlier step screen's static
            // finishActivity and then finishes this one, while any other code shows the server's
            // message and keeps the screen open.
            if (info.getCode() == 200) {
                showToast("发布成功");
                AddPenActivity.finishActivity();
                AddPen2Activity.finishActivity();
                AddPen3Activity.finishActivity();
                AddPen4Activity.finishActivity();
                finish();
            } else {
                showToast(info.getMsg());
            }
        }
    }

    @Override
    public void showPenList(PenListEntity info) {
        // This callback and all the ones below it only hand the response to FindViewHelper with
        // this activity.
        FindViewHelper.showPenList(this, info);
    }

    @Override
    public void showPenListUpdate(PenListEntity info) {
        FindViewHelper.hidePenList(this, info);
    }

    @Override
    public void showSginPart(SginPartEntity info) {
        FindViewHelper.showSginPart(this, info);
    }

    @Override
    public void showSginPartUpdate(SginPartEntity info) {
        FindViewHelper.hideSginPart(this, info);
    }

    @Override
    public void showMouthList(MouthListEntity info) {
        FindViewHelper.showMouthList(this, info);
    }

    @Override
    public void showFindPart(FindPartEntity info) {
        FindViewHelper.showFindPart(this, info);
    }

    @Override
    public void showSchool(SchoolEntity info) {
        FindViewHelper.showSchool(this, info);
    }

    @Override
    public void showEdition(EditionEntity info) {
        FindViewHelper.showEdition(this, info);
    }
}
