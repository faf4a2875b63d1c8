/*
 * First step of adding a memory entry: it picks an exam venue, a room number and a date, then
 * opens AddMemory2Activity with them as extras. The venue comes back from ChoicePlaceActivity on
 * request code 888, the date from a year-month-day picker, and the room from an EditText guarded
 * by symbolFilter. A static weak reference to the running instance lets AddMemory2Activity close
 * this screen once its note is saved. Presenter callbacks are handed on to FindViewHelper.
 */
package com.daldavan.offer.mvp.view.activity.find;

import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddMemoryActivity extends BaseActivity<FindPresenter> implements ContractFind.FindView, View.OnClickListener
{

    public ImageView back;

    public TextView but;

    public CardView card1,card3;

    public String venueId = null;

    public String venueName = null;


    public TextView name,time;

    public EditText edit;

    public String timeString = null;

    public String room = null;

    public TimePickerView pvDate;

    /**
     * Weak, so holding it in a static field does not keep a finished activity in memory; it is set
     * in initListener.
     */
    public static WeakReference<AddMemoryActivity> instance;
    /**
     * Finishes the registered instance if it is still reachable. If none was registered or it has
     * been collected, nothing happens.
     */
    public static void finishExisting()
    {
        if (instance != null)
        {
            if (instance.get() != null)
            {
                instance.get().finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_CANCELED with request code 888 is read. The venue is taken only when
        // "school_id" is present, and the name text is then set even if "school_name" is null.
        if (resultCode == RESULT_CANCELED)
        {
            if (requestCode == 888)
            {
                if (data == null)
                {
                    return;
                }
                String id = data.getStringExtra("school_id");
                String str = data.getStringExtra("school_name");
                if (id != null)
                {
                        name.setText(str);
                        venueName = str;
                        name.setTextColor(Color.BLACK);
                        venueId = id;
                }
            }
        }
    }

    private void showTimePicker() {//弹出时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2019, 1, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        //时间选择器 ，自定义布局
        pvDate = new TimePickerBuilder(AddMemoryActivity.this, new OnTimeSelectListener()
        {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The pattern leaves a trailing space after the day, and this exact string is what
                // AddMemory2Activity later sends as time.
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd ");
                timeString = format.format(date);
                time.setText(format.format(date));
                time.setTextColor(Color.BLACK);
            }
        })

                .setDate(selectedDate)
                .setRangDate(startDate,endDate)//起始终止年月日设定
                .setLayoutRes(R.layout.item_time, new CustomListener()
                {
                    @Override
                    public void customLayout(View v)
                    {
                        TextView cancel = v.findViewById(R.id.no);
                        TextView submit = v.findViewById(R.id.yes);

                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvDate.dismiss();
                            }
                        });

                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData hands the wheel's current date to onTimeSelect before
                                // the picker closes; cancel only closes it and leaves timeString
                                // unchanged.
                                pvDate.returnData();
                                pvDate.dismiss();
                            }
                        });

                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCyclic(false)
                .setTextColorCenter(Color.RED)
                .build();

        pvDate.show();
    }

    // rejects spaces and punctuation
    public InputFilter symbolFilter = (source, start, end, dest, dstart, dend) ->
    {
        // Per InputFilter, returning "" drops the inserted chunk and null keeps it. A chunk that
        // contains any listed symbol is dropped whole, so pasting "12#3" inserts nothing.
        if (source.equals(" ")) {
            return "";
        }
        Pattern pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
        Matcher matcher = pattern.matcher(source.toString());
        if (matcher.find()) {
            return "";
        }
        return null;
    };

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.back:
                finish();
                break;

            case R.id.card1:
                // Opens the venue list with "noAll" set, on request code 888, which
                // onActivityResult matches.
                startPage(ChoicePlaceActivity.class, LoginActivity.class);
                jumpIntent.putExtra("noAll","true");
                startActivityForResult(jumpIntent, 888);
                break;
                    case R.id.card3:
                showTimePicker();
                break;

            case R.id.but:
                // Checks stop at the first gap. An empty room shows the room-number toast.
                if (venueId == null)
                {
                    showToast("请选择考场");
                }
                else
                {
                    room = edit.getText().toString();
                    if (room == null)
                    {
                        showToast("请选择房间号");
                    }

                    else if (room.equals(""))
                    {
                        showToast("请选择房间号");
                    }

                    else if (timeString == null)
                    {
                        showToast("请选择时间");
                    }

                    else
                    {
                        // Passes all four values on; AddMemory2Activity reads them back from its
                        // own intent when the user submits.
                        startPage(AddMemory2Activity.class,LoginActivity.class);
                        jumpIntent.putExtra("num",room);
                        jumpIntent.putExtra("id",venueId);
                        jumpIntent.putExtra("time",timeString);
                        jumpIntent.putExtra("name",venueName);
                        startTargetActivity();
                    }

                }
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView()
    {
        back = findViewById(R.id.back);
        but  = findViewById(R.id.but);
        edit = findViewById(R.id.edit);
        // The filter is attached at setup, so every edit to the room number goes through
        // symbolFilter.
        edit.setFilters(new InputFilter[]{symbolFilter});
        card3 = findViewById(R.id.card3);
        card1 = findViewById(R.id.card1);
        back.setOnClickListener(this);
        card1.setOnClickListener(this);
        card3.setOnClickListener(this);
        but.setOnClickListener(this);
        name = findViewById(R.id.name);
        time = findViewById(R.id.time);
    }



    @Override
    public int getLayoutId()
    {
        return R.layout.activity_memory;
    }

    @Override
    public void initListener()
    {
        // Registers this instance for finishExisting before injection runs.
        instance = new WeakReference<>(this);
        DaggerFindComponent.builder().setModule(new FindModule(this)).build().injectMembers(this);
    }

    @Override
    public void showMouthList(MouthListEntity entity)
    {
        FindViewHelper.showMouthList(this,entity);
    }

    @Override
    public void showPenList(PenListEntity entity)
    {
        FindViewHelper.showPenList(this,entity);
    }

    @Override
    public void showPenListUpdate(PenListEntity entity)
    {
        FindViewHelper.hidePenList(this,entity);
    }

    @Override
    public void showEdition(EditionEntity entity)
    {
        FindViewHelper.showEdition(this,entity);
    }



    @Override
    public void showSginPartUpdate(SginPartEntity entity)
    {
        FindViewHelper.hideSginPart(this,entity);
    }

    @Override
    public void showSchool(SchoolEntity entity)
    {
        FindViewHelper.showSchool(this,entity);
    }

    @Override
    public void showSginPart(SginPartEntity entity)
    {
        FindViewHelper.showSginPart(this,entity);
    }

    @Override
    public void showFindPart(FindPartEntity entity)
    {
        FindViewHelper.showFindPart(this,entity);
    }

    @Override
    public void showAddNote(AddNoteEntity entity)
    {
        // Unlike AddMemory2Activity, this screen leaves the add result to FindViewHelper.
        FindViewHelper.showAddNote(this,entity);
    }
}
