/*
 * First step of the entry flow. Tapping a tab sets the type, tapping the address opens
 * ChoicePlaceActivity, and tapping the time opens a date picker. Submit then launches
 * AddPen2Activity with the place id, date, place name and type as extras. The place arrives
 * through onActivityResult under request code 888, the same code used when ChoicePlaceActivity is
 * started. The date arrives through the picker's select callback. Submit requires both fields to
 * be non-null. initListener registers the weak reference behind finishActivity and runs Dagger
 * injection for this activity.
 */
package com.daldavan.offer.mvp.view.activity.find;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.find.di.DaggerFindComponent;
import app.di.provider.find.FindModule;
import app.find.view.FindViewHelper;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AddPenActivity extends BaseActivity<FindPresenter> implements ContractFind.FindView, View.OnClickListener {

    public TextView leftTabView, rightTabView;
    public TextView timeView, addressView;
    public TextView submitButton;
    public ImageView backButton;
    /**
     * Rebuilt on every time tap; the custom buttons inside the picker reach it through this field.
     */
    public TimePickerView timePicker;
    /**
     * Filled only from onActivityResult; while schoolId is null, submit stops with a toast.
     */
    public String schoolId = null;
    public String schoolName = null;
    /**
     * Set only by the picker's select callback, holding the formatted date string later sent as
     * the time extra; null until a date is confirmed.
     */
    public String timeValue = null;
    // "1" when the left tab is selected, "2" for the right tab
    public String penType = "1";

    /**
     * Weak reference to the latest instance that ran initListener, used by finishActivity without
     * keeping a closed screen alive.
     */
    public static WeakReference<AddPenActivity> activityRef;

    /**
     * Finishes that instance if it is still reachable, and does nothing otherwise.
     */
    public static void finishActivity() {
        if (activityRef != null && activityRef.get() != null) {
            activityRef.get().finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_pen;
    }

    @Override
    public void initView() {
        leftTabView = findViewById(R.id.textL);
        rightTabView = findViewById(R.id.textR);
        timeView = findViewById(R.id.time);
        addressView = findViewById(R.id.address);

        backButton = findViewById(R.id.back);
        submitButton = findViewById(R.id.but);

        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        addressView.setOnClickListener(this);
        timeView.setOnClickListener(this);
        leftTabView.setOnClickListener(this);
        rightTabView.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        activityRef = new WeakReference<>(this);
        // Builds the Dagger component with a FindModule made from this activity and injects this
        // activity's members.
        DaggerFindComponent.builder().setModule(new FindModule(this)).build().injectMembers(AddPenActivity.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 0, the value of Activity.RESULT_CANCELED, together with request code
        // 888 is handled. Any other pair, or a null data intent, leaves the current choice
        // unchanged.
        switch (resultCode) {
            case 0:
                switch (requestCode) {
                    case 888:
                        if (data == null) {
                            return;
                        }
                        // These locals shadow the fields, hence the this. prefix below. The choice
                        // is applied only when school_id is present; school_name is shown and
                        // stored as given, even when null.
                        String schoolId = data.getStringExtra("school_id");
                        String schoolName = data.getStringExtra("school_name");
                        if (schoolId != null) {
                            addressView.setText(schoolName);
                            this.schoolName = schoolName;
                            addressView.setTextColor(Color.BLACK);
                            this.schoolId = schoolId;
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textL:
                // Choosing a tab records its type and swaps the two backgrounds, so the selected
                // tab uses blue2_r5 and the other uses blue_r5.
                penType = "1";
                rightTabView.setBackgroundResource(R.drawable.blue_r5);
                leftTabView.setBackgroundResource(R.drawable.blue2_r5);
                break;
            case R.id.textR:
                penType = "2";
                leftTabView.setBackgroundResource(R.drawable.blue_r5);
                rightTabView.setBackgroundResource(R.drawable.blue2_r5);
                break;
            case R.id.time:
                showTimePicker();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.address:
                // After startPage, the noAll extra is added and jumpIntent is started for a result
                // with code 888, which onActivityResult matches.
                startPage(ChoicePlaceActivity.class, LoginActivity.class);
                jumpIntent.putExtra("noAll", "true");
                startActivityForResult(jumpIntent, 888);
                break;
            case R.id.but:
                // A place and a date must both be chosen first. penType needs no check because it
                // starts as "1".
                if (schoolId == null) {
                    showToast("请选择考场");
                    return;
                }
                if (timeValue == null) {
                    showToast("请选择时间");
                    return;
                }
                // The four extras are put on jumpIntent after startPage for AddPen2Activity and
                // before startTargetActivity. AddPen2Activity reads them back under the same keys.
                startPage(AddPen2Activity.class, LoginActivity.class);

                jumpIntent.putExtra("id", schoolId);
                jumpIntent.putExtra("time", timeValue);
                jumpIntent.putExtra("name", schoolName);
                jumpIntent.putExtra("type", penType);
                startTargetActivity();
                break;
            default:
                break;
        }
    }

    private void showTimePicker() {
        // The picker opens on the current day, and its range ends at the moment of the tap, so
        // later days cannot be chosen.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2019, 1, 1);
        Calendar endDate = Calendar.getInstance();
        // The boolean array passed to setType enables only the year, month and day columns, and
        // isCyclic(false) stops the wheels from wrapping around.
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Produces a four-digit year, two-digit month and two-digit day separated by
                // slashes, plus a trailing space. That exact string becomes timeValue and the time
                // extra.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd ");
                timeValue = sdf.format(date);
                timeView.setText(sdf.format(date));
                timeView.setTextColor(Color.BLACK);
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.item_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own buttons. "no" dismisses without a
                        // selection, and "yes" calls returnData, which delivers the chosen date to
                        // onTimeSelect before the picker is dismissed.
                        TextView no = v.findViewById(R.id.no);
                        TextView yess = v.findViewById(R.id.yes);
                        no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.dismiss();
                            }
                        });
                        yess.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                .isCyclic(false)
                .setTextColorCenter(Color.RED)
                .build();
        // Shown right after building, so the picker from the latest tap is the one on screen.
        timePicker.show();
    }

    @Override
    public void showSginPart(SginPartEntity entity) {
        // Each FindView callback passes this activity and the entity to the matching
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
