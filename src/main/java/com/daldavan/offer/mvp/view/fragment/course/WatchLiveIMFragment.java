/*
 * Keeps the chat text of a live room in a RecyclerView. messages is the same list object IMAdapter
 * was built with, so appendMessage and sendEnterRoomMessage only add a string and notify the
 * adapter. Chat rows join senderName and the text with "_:_", while the enter-room row is
 * senderName followed by fixed text with no separator. appendMessage also scrolls to the last row.
 */
package com.daldavan.offer.mvp.view.fragment.course;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.course.di.DaggerCourseComponent;
import app.di.provider.course.CourseModule;

import com.daldavan.lib_core.base.IMEntity;
import com.daldavan.lib_core.mvp.view.BaseFragment;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.course.ContractCourse;
import com.daldavan.offer.mvp.presenter.course.CoursePresenter;
import com.daldavan.offer.mvp.view.adapter.IMAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class WatchLiveIMFragment extends BaseFragment<CoursePresenter> implements ContractCourse.CourseView, View.OnClickListener {
    /**
     * Shared with messageAdapter, so it must be changed in place and followed by a notify call.
     */
    public List<String> messages = new ArrayList<>();
    public String roomTitle = "";
    public String senderName = "";
    public RecyclerView messageList;
    public IMAdapter messageAdapter;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // initView must run before appendMessage or sendEnterRoomMessage, since both use
        // messageAdapter and the first also uses messageList.
        messageList = (RecyclerView) findViewInRoot(R.id.rv);
        messageList.setLayoutManager(new LinearLayoutManager(getContext()));
        messageAdapter = new IMAdapter(R.layout.item_im_text,messages);
        messageList.setAdapter(messageAdapter);
    }

    @Override
    public void initListener() {
        DaggerCourseComponent.builder()
                .setModule(new CourseModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_watch_live_im;

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 显示消息
     *
     * @param message 消息内容
     */
    public void appendMessage(String message) {
        // With senderName "A" and message "hi", the stored entry is "A_:_hi".
        messages.add(senderName+"_:_"+message);
        messageAdapter.notifyDataSetChanged();
        // The list already holds at least one entry at this point, so the index is never below 0.
        messageList.scrollToPosition(messageAdapter.getItemCount() - 1);
    }


    /**
     * 显示进入直播间的提示，并生成欢迎消息的 JSON
     */
    public void sendEnterRoomMessage(String message) {
        // This entry has no "_:_" separator, unlike the ones from appendMessage, and the list is
        // not scrolled afterwards.
        messages.add(senderName + "进入了直播间");
        messageAdapter.notifyDataSetChanged();
        IMEntity entity = new IMEntity("TXIMLiveRoomWelcomeMsg", "进入了直播间");
        new Gson().toJson(entity);

    }
}
