/*
 * Lets the user pick a school from a two-level list loaded by the presenter and returns the chosen
 * school_id and school_name to the caller as a result intent. showSchool stores the loaded groups
 * in allSchools, which holds the full data, and in displaySchools, which the adapter shows. The
 * keyboard done action replaces displaySchools with a single search-results group. Tapping a
 * second-level entry that has children opens a bottom popup listing them; tapping any other entry,
 * or an item in the popup, returns it. A "type" extra makes every tap return at once, and a
 * "noAll" extra of "true" hides the all button, which returns an empty id.
 */
package com.daldavan.offer.mvp.view.activity.find;

import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.share.Callbacks;
import app.find.di.DaggerFindComponent;
import app.di.provider.find.FindModule;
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
import com.daldavan.offer.mvp.view.adapter.ChoiceSchoolAdaper;
import com.daldavan.offer.mvp.view.adapter.SchoolAdaper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChoicePlaceActivity extends BaseActivity<FindPresenter> implements ContractFind.FindView {

    public ImageView backButton;
    public EditText searchEdit;
    public RecyclerView schoolList;

    /**
     * displaySchools is the list bound to schoolAdapter; allSchools keeps everything loaded, so
     * search and the child lookup still see the full data after a search has replaced what is
     * shown.
     */
    public List<SchoolEntity.DataBeanXX> displaySchools = new ArrayList<>();
    public List<SchoolEntity.DataBeanXX> allSchools = new ArrayList<>();
    public List<SchoolEntity.DataBeanXX> searchResults = new ArrayList<>();

    public SchoolAdaper schoolAdapter;
    public TextView allButton;
    //    选择学校相关
    public ChoiceSchoolAdaper choiceAdapter;
    public PopupWindow popupWindow;
    /**
     * Set by any non-null "type" extra; it skips the popup and returns whatever entry is tapped.
     */
    public boolean isTypeMode = false;

    /**
     * Becomes false when the popup is closed by a touch above it; the next school tap is then
     * consumed and only flips the flag back to true.
     */
    public boolean isSelecting = true;

    /**
     * Backing list shared with choiceAdapter; it is cleared and refilled in place each time the
     * popup opens, so the adapter created once keeps showing current data.
     */
    public List<SchoolEntity.DataBeanXX.DataBeanX.DataBean> datalist = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_place;
    }

    @Override
    public void initListener() {
        DaggerFindComponent.builder().setModule(new FindModule(this)).build().injectMembers(this);
    }

    @Override
    public void initData() {
        // The load is asynchronous from this method's view; the data arrives later through
        // showSchool.
        presenter.loadSchool();
        Intent intent = getIntent();
        String noall = intent.getStringExtra("noAll");
        if (intent.getStringExtra("type") != null) {
            isTypeMode = true;
        }
        // allButton is read here, so initView must already have assigned it; a missing extra or
        // any value other than the exact "true" leaves the button visible.
        if (noall == null) {
            return;
        } else {
            if (noall.equals("true")) {
                allButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initView() {
        searchEdit = findViewById(R.id.edit);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 6 is EditorInfo.IME_ACTION_DONE; other editor actions are consumed without
                // searching.
                if (actionId != 6) {
                    return true;
                }
                // An empty box leaves the list unchanged. Otherwise every child entry of every
                // group in allSchools is checked with a case-sensitive substring match on its
                // name, and each match is rebuilt as an entry from its id and name. For example,
                // three matches give displaySchools one group titled "搜索结果" holding three entries.
                if (!searchEdit.getText().toString().equals("")) {
                    String keyword = searchEdit.getText().toString();
                    List<SchoolEntity.DataBeanXX.DataBeanX> filteredSchools = new ArrayList<>();
                    for (int i = 0; i < allSchools.size(); i++) {
                        List<SchoolEntity.DataBeanXX.DataBeanX> dataBeanXesList = allSchools.get(i).getData();
                        for (int j = 0; j < dataBeanXesList.size(); j++) {
                            List<SchoolEntity.DataBeanXX.DataBeanX.DataBean> dataBeanList = dataBeanXesList.get(j).getData();
                            for (int k = 0; k < dataBeanList.size(); k++) {
                                SchoolEntity.DataBeanXX.DataBeanX.DataBean dataBean = dataBeanList.get(k);
                                String name = dataBean.getName();
                                int schoolId = dataBean.getSchool_id();
                                if (name.contains(keyword)) {
                                    filteredSchools.add(new SchoolEntity.DataBeanXX.DataBeanX(schoolId, name));
                                }
                            }
                        }
                    }
                    // The adapter is handed the same displaySchools instance again, so the list
                    // object it holds stays the one used by showSchool.
                    searchResults.clear();
                    searchResults.add(new SchoolEntity.DataBeanXX("搜索结果", filteredSchools));
                    displaySchools.clear();
                    displaySchools.addAll(searchResults);
                    schoolAdapter.setNewData(displaySchools);
                }
                return true;
            }
        });
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        schoolList = findViewById(R.id.rv);
        schoolList.setLayoutManager(new LinearLayoutManager(this));
        schoolAdapter = new SchoolAdaper(R.layout.item_school, displaySchools);
        schoolAdapter.setSchoolClickListener(new Callbacks.ResultCallback() {
            @Override
            public void onResult(int schoolId, String schoolName) {
                if (isTypeMode) {
                    Intent intent = new Intent();
                    // The id is sent as a string, and a null name becomes the text "null" through
                    // the string concatenation.
                    intent.putExtra("school_id", schoolId + "");
                    intent.putExtra("school_name", schoolName + "");
                    // Every return path here uses RESULT_CANCELED, so the result code does not
                    // distinguish a real pick from the all button; only the extras do.
                    setResult(RESULT_CANCELED, intent);
                    finish();
                    return;
                }
                if (isSelecting) {
                    // Only ids are compared and the first matching second-level entry wins. A
                    // search result whose id equals a second-level id opens that entry's popup
                    // instead of returning.
                    for (int i = 0; i < allSchools.size(); i++) {
                        for (int j = 0; j < allSchools.get(i).getData().size(); j++) {
                            if (allSchools.get(i).getData().get(j).getSchool_id() == schoolId) {
//                                证明这个id是一级的
                                showSchoolPopup(allSchools.get(i).getData().get(j).getData());
                                return;
                            }
                        }
                    }
//                以上都没有则证明是二级的
                    Intent intent = new Intent();
                    intent.putExtra("school_id", schoolId + "");
                    intent.putExtra("school_name", schoolName + "");
                    setResult(RESULT_CANCELED, intent);
                    finish();
                } else {
//                    关闭弹窗的那次触摸不算选择

                    isSelecting = !isSelecting;
                }
            }
        });
        schoolList.setAdapter(schoolAdapter);
        allButton = findViewById(R.id.all);
        allButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("school_id", "");
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });

    }


    @Override
    public void showSchool(SchoolEntity info) {
        // Null info or null data is ignored and leaves both lists untouched.
        if (info == null) {
            return;
        } else {
            if (info.getData() == null) {
                return;
            }
        }
        List<SchoolEntity.DataBeanXX> dataBeanXesList = info.getData();
        // Each call appends, so both lists share the same group objects, and a later call adds its
        // groups after the ones already there.
        displaySchools.addAll(dataBeanXesList);
        allSchools.addAll(dataBeanXesList);
        schoolAdapter.setNewData(displaySchools);
    }

    //选择学校弹窗
    public void showSchoolPopup(List<SchoolEntity.DataBeanXX.DataBeanX.DataBean> data) {
        // The two dismiss paths in this popup call restoreWindowAlpha to undo this.
        dimWindow();
        datalist.clear();
        datalist.addAll(data);
        // On the first call no adapter exists yet; it is created below and bound to datalist.
        if (choiceAdapter != null) {
            choiceAdapter.notifyDataSetChanged();
        }
        // Later calls reuse the existing popup, whose content and listeners were set up on the
        // first call.
        if (popupWindow != null) {
            popupWindow.showAtLocation(schoolList, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            popupWindow = new PopupWindow(this);
            popupWindow.setAnimationStyle(R.style.pop_animation);
            popupWindow.showAtLocation(schoolList, Gravity.CENTER, 0, 0);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
            View contentView = LayoutInflater.from(this).inflate(R.layout.pop_school, null);
            RecyclerView schoolRv = contentView.findViewById(R.id.rv);
            schoolRv.setLayoutManager(new LinearLayoutManager(this));
            choiceAdapter = new ChoiceSchoolAdaper(R.layout.item_choice_school, datalist);
            choiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes datalist, which is the list choiceAdapter displays.
                    int id = datalist.get(position).getSchool_id();
                    popupWindow.dismiss();
                    restoreWindowAlpha();
                    Intent intent = new Intent();
                    intent.putExtra("school_id", id + "");
                    intent.putExtra("school_name", datalist.get(position).getName() + "");
                    setResult(RESULT_CANCELED, intent);
                    finish();
                }
            });
            schoolRv.setAdapter(choiceAdapter);
            popupWindow.setContentView(contentView);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 触摸弹窗上方区域时关闭弹窗
                    if (event.getY() < 0) {

                        if (popupWindow.isShowing()) {
                            isSelecting = false;
                            restoreWindowAlpha();
                            popupWindow.dismiss();
                        }
                        return true;
                    }
                    return false;
                }
            });
            popupWindow.showAtLocation(schoolList, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }


    @Override
    public void showAddNote(AddNoteEntity info) {
        FindViewHelper.showAddNote(this, info);
    }

    @Override
    public void showPenList(PenListEntity info) {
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
    public void showEdition(EditionEntity info) {
        FindViewHelper.showEdition(this, info);
    }
}
