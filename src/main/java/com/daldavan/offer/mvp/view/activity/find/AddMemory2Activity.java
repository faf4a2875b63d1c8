/*
 * Second step of adding a memory entry: it collects four text parts and topic choices, then
 * submits them through the presenter. Each part TextView opens SetTextActivity on request code
 * 888, and onActivityResult stores the returned text both in p1 to p4 and on screen. Two bottom
 * popups list topics from list1 and list2, which the presenter callbacks refill. Picks go into
 * part1List (many) and part23List (one), and refreshChoices redraws them as removable chips in
 * part1s and part2s. The add button checks all six inputs and calls addNote with the extras passed
 * on from AddMemoryActivity; showAddNote closes both screens on code 200.
 */
package com.daldavan.offer.mvp.view.activity.find;

import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.find.di.DaggerFindComponent;
import app.di.provider.find.FindModule;
import app.find.view.FindViewHelper;
import com.blankj.utilcode.util.SPStaticUtils;

import com.daldavan.lib_core.base.AddNoteEntity;
import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.base.FindPartEntity;
import com.daldavan.lib_core.base.MouthListEntity;
import com.daldavan.lib_core.base.PenListEntity;
import com.daldavan.lib_core.base.SchoolEntity;
import com.daldavan.lib_core.base.SginPartEntity;
import com.daldavan.lib_core.mvp.view.BaseActivity;
import com.daldavan.lib_core.widget.FlowRadioGroup;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.find.ContractFind;
import com.daldavan.offer.mvp.presenter.find.FindPresenter;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;
import com.daldavan.offer.mvp.view.adapter.FindSginPartAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddMemory2Activity extends BaseActivity<FindPresenter> implements ContractFind.FindView, View.OnClickListener
{

    public ImageView back;

    public TextView add,part1,part2,part3,part4;

    public LinearLayout add1,add2;

    public FlowRadioGroup part1s,part2s;

    /**
     * Text of each part as returned by SetTextActivity; it stays null until a result arrives, and
     * the add button treats null as missing.
     */
    public String p1 = null;

    public String p2 = null;

    public String p3 = null;

    public String p4 = null;

    /**
     * Chosen Part1 topics in pick order, joined into a comma list on submit.
     */
    public List<BaseEntity> part1List = new ArrayList<>();

    /**
     * Chosen Part2&3 topic; the select listener clears the list before adding, so it holds zero or
     * one entry.
     */
    public List<BaseEntity> part23List = new ArrayList<>();

    public boolean bool1 = true;

    /**
     * Rows shown by adapter1. showSginPart refills this same list object in place, so the adapter
     * sees new data without being rebuilt.
     */
    public List<SginPartEntity.DataBeanX> list1 = new ArrayList<>();

    public boolean bool2 = true;

    /**
     * Rows shown by adapter2, refilled in place by showSginPartUpdate.
     */
    public List<SginPartEntity.DataBeanX> list2 = new ArrayList<>();

    public FindSginPartAdapter adapter1,adapter2;

    /**
     * Created on the first open and reused afterwards; onKeyDown null-checks them because they do
     * not exist before the first open.
     */
    public PopupWindow popupWindow1,popupWindow2;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Text is accepted only with RESULT_CANCELED and request code 888. The "type" extra, "1"
        // to "4", picks the part to fill, and any other value or a missing extra changes nothing.
        if (resultCode == RESULT_CANCELED)
        {
            if (requestCode == 888)
            {
                if (data == null)
                {
                    return;
                }
                String str = data.getStringExtra("str");
                String p = data.getStringExtra("type");
                if (str != null && p != null)
                {

                    switch (p) {
                        case "1":
                            part1.setText(str);
                            p1 = str;
                            break;
                        case "2":
                            part2.setText(str);
                            p2 = str;
                            break;
                        case "3":
                            part3.setText(str);
                            p3 = str;
                            break;
                        case "4":
                            part4.setText(str);
                            p4 = str;
                            break;
                    }

                }

            }
        }




    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.back:
                finish();
                break;

            case R.id.add:
                jumpIntent = getIntent();
                // These four extras come from the submit in AddMemoryActivity: room number, venue
                // id, date string and venue name.
                String num = getIntent().getStringExtra("num");
                String place = getIntent().getStringExtra("id");
                String time = getIntent().getStringExtra("time");
                String name = getIntent().getStringExtra("name");
                // Checks run top to bottom and end at the first missing input, so each tap shows
                // at most one toast and addNote runs only when all six are present.
                if (p1 == null)
                {
                    showToast("请输入Part1内容");
                }

                else if (p2 == null)
                {
                    showToast("请输入Part2内容");
                }

                else if (p3 == null)
                {
                    showToast("请输入Part3内容");
                }

                else if (p4 == null)
                {
                    showToast("请输入考场信息的内容");
                }

               else if (part1List.size() < 1)
                {
                    showToast("请选择 Part1 的话题");
                }

                else if (part23List.size() < 1)
                {
                    showToast("请选择 Part2 的话题");
                }

                else
                {
                    // Joins the Part1 codes with commas and no trailing comma; codes 3 and 7,
                    // picked in that order, give "3,7".
                    String part1Id = "";
                     for (int x = 0;x < part1List.size();x++)
                     {
                         if (x == 0)
                         {
                             part1Id = part1Id + part1List.get(x).getCode();
                         }
                         else
                         {
                             part1Id = part1Id + "," + part1List.get(x).getCode();
                         }
                     }
                     // Reading index 0 works because part23List holds exactly one entry at this
                     // point; the + "" turns the code into a String.
                     String part2Id = part23List.get(0).getCode() + "";
                    // The first argument is the value stored under key "u"; the reply to this
                    // request comes back through showAddNote.
                    presenter.addNote(SPStaticUtils.getString("u"),time,num,place,name,p1,p2,p3,p4,part1Id,part2Id);
                }
                break;

            case R.id.part1:
                // Sends the part number and its current text on request code 888. The reply comes
                // back in onActivityResult through the "type" and "str" extras.
                startPage(SetTextActivity.class, LoginActivity.class);
                jumpIntent.putExtra("part", "1");
                jumpIntent.putExtra("str", part1.getText());
                startActivityForResult(jumpIntent, 888);
                break;
            case R.id.part2:
                startPage(SetTextActivity.class, LoginActivity.class);
                jumpIntent.putExtra("part", "2");
                jumpIntent.putExtra("str",part2.getText());
                startActivityForResult(jumpIntent, 888);
                break;
            case R.id.part3:
                startPage(SetTextActivity.class, LoginActivity.class);
                jumpIntent.putExtra("part", "3");
                jumpIntent.putExtra("str",part3.getText());
                startActivityForResult(jumpIntent, 888);
                break;
            case R.id.part4:
                startPage(SetTextActivity.class, LoginActivity.class);
                jumpIntent.putExtra("part", "4");
                jumpIntent.putExtra("str",part4.getText());
                startActivityForResult(jumpIntent, 888);
                break;
            // add1 and add2 open the topic popups; refreshChoices also puts these same views back
            // at the head of each chip group.
            case R.id.add1:
                showPart1TopicPopup();
                break;
            case R.id.add2:
                showPart23TopicPopup();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes whichever popup is showing and consumes the key; the activity handles
        // Back itself only when both are closed or not yet built.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(popupWindow1!=null&&popupWindow1.isShowing())
            {
                popupWindow1.dismiss();
                restoreWindowAlpha();
                return true;
            }

            if(popupWindow2!=null&&popupWindow2.isShowing()) {
                popupWindow2.dismiss();
                restoreWindowAlpha();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the multi-choice Part1 topic popup. It is built on the first call and only re-shown on
     * later calls.
     */
    public void showPart1TopicPopup()
    {
        // Dims the window. The confirm button, a touch above the popup and the back key each call
        // restoreWindowAlpha when they close it.
        this.dimWindow();
        if (adapter1 != null)
        {
            adapter1.notifyDataSetChanged();
        }
        // On later opens construction is skipped: the adapter was just notified, so a refilled
        // list1 shows, and the listeners set on the first build stay attached.
        if (popupWindow1 != null)
        {
            popupWindow1.showAtLocation(add, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            return;
        }
        popupWindow1 = new PopupWindow(this);
        popupWindow1.setAnimationStyle(R.style.pop_animation);
        popupWindow1.showAtLocation(add, Gravity.CENTER, 0, 0);
        popupWindow1.setBackgroundDrawable(this.getResources().getDrawable(android.R.color.transparent));
        View shareView = LayoutInflater.from(this).inflate(R.layout.pop_add_sgin, null);
        ((TextView)shareView.findViewById(R.id.title)).setText("Part1对应话题 ( 多选 )");
        (shareView.findViewById(R.id.but)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The confirm button redraws part1s from part1List before closing, so the chips
                // change only on confirm and not on each pick.
                refreshChoices(part1s,part1List,1);
                popupWindow1.dismiss();
                restoreWindowAlpha();
            }
        });

        RecyclerView recyclerView = shareView.findViewById(R.id.rv);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // Wraps list1 itself, which is why showSginPart refills list1 in place instead of
        // replacing it.
        adapter1 = new FindSginPartAdapter(R.layout.item_add_sgin,list1,true);

        adapter1.setPartSelectListener((code, mag) ->
        {
            // Each select appends a new entry holding the row's code and text.
            part1List.add(new BaseEntity(code,mag));
        });
        adapter1.setPartRemoveListener(code ->
        {
            // Removes only the first entry whose code matches, then stops.
            for (int x = 0;x < part1List.size();x++)
            {
                if (part1List.get(x).getCode() == code)
                {
                    part1List.remove(x);
                    break;
                }
            }
        });
        recyclerView.setAdapter(adapter1);
        popupWindow1.setContentView(shareView);
        popupWindow1.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow1.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow1.setOutsideTouchable(true);
        // a touch above the popup closes it
        popupWindow1.setTouchInterceptor(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // A touch inside the popup has a non-negative y and returns false, so it reaches
                // the rows; only the case above the top edge is consumed.
                if (event.getY() < 0)
                {
                    if (popupWindow1.isShowing())
                    {
                        bool1 = false;
                        restoreWindowAlpha();
                        popupWindow1.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        popupWindow1.showAtLocation(add, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Same as showPart1TopicPopup but single-choice for Part2 and Part3. Selecting a topic
     * replaces the previous one, and there is no remove listener.
     */
    public void showPart23TopicPopup()
    {
        this.dimWindow();
        if (adapter2 != null)
        {
            adapter2.notifyDataSetChanged();
        }
        if (popupWindow2 != null)
        {
            popupWindow2.showAtLocation(add, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            return;
        }
        popupWindow2 = new PopupWindow(this);
        popupWindow2.setAnimationStyle(R.style.pop_animation);
        popupWindow2.showAtLocation(add, Gravity.CENTER, 0, 0);
        popupWindow2.setBackgroundDrawable(this.getResources().getDrawable(android.R.color.transparent));
        View shareView = LayoutInflater.from(this).inflate(R.layout.pop_add_sgin, null);
        ((TextView)shareView.findViewById(R.id.title)).setText("Part2&3对应话题 ( 单选 )");
        (shareView.findViewById(R.id.but)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Redraws part2s with add2 as the leading view, followed by the single chosen
                // topic if one is set.
                refreshChoices(part2s,part23List,2);
                popupWindow2.dismiss();
                restoreWindowAlpha();
            }
        });

        RecyclerView recyclerView = shareView.findViewById(R.id.rv);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter2 = new FindSginPartAdapter(R.layout.item_add_sgin,list2,false);
        adapter2.setPartSelectListener((code, mag) ->
        {
            // Clearing first keeps at most one Part2&3 topic, which the add button sends as
            // part2Id.
            part23List.clear();
            part23List.add(new BaseEntity(code,mag));

        });
        recyclerView.setAdapter(adapter2);
        popupWindow2.setContentView(shareView);
        popupWindow2.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow2.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow2.setOutsideTouchable(true);
        // a touch above the popup closes it
        popupWindow2.setTouchInterceptor(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (event.getY() < 0)
                {
                    if (popupWindow2.isShowing())
                    {
                        bool2 = false;
                        restoreWindowAlpha();
                        popupWindow2.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        popupWindow2.showAtLocation(add, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    @Override
    public void initView()
    {
        back = findViewById(R.id.back);
        add = findViewById(R.id.add);
        part1 = findViewById(R.id.part1);
        part2 = findViewById(R.id.part2);
        part3 = findViewById(R.id.part3);
        part4 = findViewById(R.id.part4);
        add1 = findViewById(R.id.add1);
        add2 = findViewById(R.id.add2);
        // part2s is bound to radioGroup3 and receives the Part2&3 chips from refreshChoices.
        part1s = findViewById(R.id.radioGroup1);
        part2s = findViewById(R.id.radioGroup3);


        back.setOnClickListener(this);
        add.setOnClickListener(this);
        part1.setOnClickListener(this);
        part2.setOnClickListener(this);
        part3.setOnClickListener(this);
        part4.setOnClickListener(this);
        add1.setOnClickListener(this);
        add2.setOnClickListener(this);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_add_memory2;
    }

    @Override
    public void initListener()
    {
        // Builds the find component around this view and injects this activity's members.
        DaggerFindComponent.builder().setModule(new FindModule(this)).build().injectMembers(this);
    }

    @Override
    public void initData()
    {
        // Starts both topic loads, one with 1 and one with 2, for the value stored under "u".
        // Until a reply refills list1 or list2, the popups show whatever those lists already hold.
        presenter.loadSginPart(1,SPStaticUtils.getString("u"));
        presenter.loadSginPartPage(2,SPStaticUtils.getString("u"));
    }

    /**
     * Refills the Part2&3 topic list. A null entity or null data keeps the current list. The
     * adapter is notified only once the popup exists; otherwise showPart23TopicPopup reads list2
     * when it creates the popup.
     */
    @Override
    public void showSginPartUpdate(SginPartEntity entity)
    {
        if (entity == null)
        {
            return;
        }
        if (entity.getData() == null)
        {
            return;
        }
        List<SginPartEntity.DataBeanX> list = entity.getData();
        list2.clear();
        list2.addAll(list);
        if (adapter2 != null)
        {
            adapter2.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds a chip group: the add view goes first (add1 when q is 1, add2 otherwise), then one
     * item_text chip for each entry in optionList.
     */
    private void refreshChoices(FlowRadioGroup group, List<BaseEntity> optionList, int q)
    {
        // Removing all views first detaches add1 or add2, so the same view can be added again
        // without already having a parent.
        group.removeAllViews();
        if (q == 1)
        {
            group.addView(add1);
        }
        else
        {
            group.addView(add2);
        }
        for (int x = 0; x < optionList.size(); x ++)
        {
            // position is captured separately for each chip. A tap removes that index and rebuilds
            // the group, which renumbers the chips: with [A, B, C], tapping B leaves [A, C], and
            // the new chip for C holds 1.
            int position = x;
            View view = LayoutInflater.from(this).inflate(R.layout.item_text, null);
            TextView textView = view.findViewById(R.id.title);
            LinearLayout item = view.findViewById(R.id.ll);
            item.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    optionList.remove(position);
                    refreshChoices(group,optionList,q);
                }
            });
            textView.setText(optionList.get(x).getMsg());
            group.addView(view);
        }
    }

    @Override
    public void showMouthList(MouthListEntity entity)
    {
        // This callback and the similar ones below only forward to FindViewHelper; this screen
        // handles only the topic lists and the add result itself.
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
    public void showSchool(SchoolEntity entity)
    {
        FindViewHelper.showSchool(this,entity);
    }

    /**
     * Refills the Part1 topic list. A null entity or null data keeps the current list, and the
     * adapter is notified only once showPart1TopicPopup has built it.
     */
    @Override
    public void showSginPart(SginPartEntity entity)
    {
        if (entity == null)
        {
            return;
        }
        if (entity.getData() == null)
        {
            return;
        }
        List<SginPartEntity.DataBeanX> list = entity.getData();
        list1.clear();
        list1.addAll(list);
        if (adapter1 != null)
        {
            adapter1.notifyDataSetChanged();
        }
    }

    @Override
    public void showFindPart(FindPartEntity entity)
    {
        FindViewHelper.showFindPart(this,entity);
    }

    @Override
    public void showAddNote(AddNoteEntity entity)
    {
        if (entity == null)
        {
            return;
        }
        else if (entity.getCode() == 200)
        {
            AddMemoryActivity.finishExisting();
            finish();
        }
        else
        {
            showToast(entity.getMsg());
        }
    }
}
