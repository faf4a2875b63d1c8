/*
 * Shows one forum post with its paged comments and a popup of replies to a chosen comment, and
 * lets the user comment, reply, praise, share, report and delete. initData reads the post from the
 * launching intent, fills the header view and asks the presenter for page 1. The presenter answers
 * through the ContractHome.HomeView callbacks: showForumUpdated fills the main list, and showForum
 * fills the reply popup and opens it. Listeners set shared state before each request (pageNum,
 * pageNum2, the row indices p and p2, the reply target id, isReplies), and the callbacks read it
 * when the answer arrives. The presenter is injected in initListener, so that must happen before
 * initData or any listener sends a request.
 */
package com.daldavan.offer.mvp.view.activity.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;

import com.app.core.image.ImageLoader;
import app.inject.DaggerHomeComponent;
import app.di.provider.HomeModule;
import app.support.ConfirmDialog;
import app.main.view.HomeViewHelper;
import com.daldavan.lib_core.base.AddCommentEntity;
import com.daldavan.lib_core.base.AddNewWordEntity;
import com.daldavan.lib_core.base.AddTestEntity;
import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.ClockInEntity;
import com.daldavan.lib_core.base.DelEntity;
import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.base.FollowUpEntity;
import com.daldavan.lib_core.base.ForumEntity;
import com.daldavan.lib_core.base.HomeEntity;
import com.daldavan.lib_core.base.LeltsLevel;
import com.daldavan.lib_core.base.ObjEntity;
import com.daldavan.lib_core.base.PracticeWordEntity;
import com.daldavan.lib_core.base.QueryRoomEntity;
import com.daldavan.lib_core.base.SynonymEntity;
import com.daldavan.lib_core.base.UserEntity;
import com.daldavan.lib_core.base.WordClassEntity;
import com.daldavan.lib_core.base.WordDataEntity;
import com.daldavan.lib_core.base.WordEntity;
import com.daldavan.lib_core.mvp.view.BaseActivity;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.ContractHome;
import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.adapter.DetailedAdapter;
import com.daldavan.offer.mvp.view.adapter.DetailedAllAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements HomeView so the presenter can report results back through the show* methods. Only the
 * forum callbacks near the top do work here; the rest pass their entity to HomeViewHelper together
 * with this activity.
 */
public class DetailedActivity extends BaseActivity<HomePresenter> implements ContractHome.HomeView, View.OnClickListener {
    /**
     * The post being shown, read from the "HomeEntity" intent extra. When that extra is absent it
     * stays null, initData stops early, and the handlers that read forum_id have nothing to use.
     */
    public HomeEntity.DataBean forumData = null;
    public ImageView backIv, topIv, butIv;
    public TextView titleTv;
    public RecyclerView recyclerView;
    public PullToRefreshLayout pullLayout, popupPull;
    /**
     * Backs detailedAdapter by reference, so rows change by mutating this list and then notifying
     * the adapter.
     */
    public List<ForumEntity.DataBean> forumEntityList = new ArrayList<>();
    public DetailedAdapter detailedAdapter;
    public PopupWindow popupWindow;
    /**
     * pageNum pages the main comment list and pageNum2 pages the reply popup; for both, page 1
     * means replace the list rather than append. p is the index in forumEntityList of the comment
     * whose replies the popup shows. p2 is the index of the row that showCommentError attaches a
     * new reply to.
     */
    public int pageNum = 1, pageNum2 = 1, p = 0, p2 = 0;
    /**
     * shareMode decides whether butIv shares or sends. isReplies decides whether showDelete
     * reloads the reply popup (true) or the main list (false).
     */
    public boolean shareMode = true, isReplies = false;
    /**
     * Comment id that the next reply targets; the empty string means no target. It is cleared when
     * either input loses focus and after sendComment posts.
     */
    public String id = "";
    public EditText commentEdit;
    public DetailedAllAdapter detailedAllAdapter;
    public ImageView imageIv;
    public ImageView iconIv;
    public TextView nameTv;
    public TextView contentTv;
    public LinearLayout ll2;
    public ImageView iv;
    public LinearLayout shareLl;
    public LinearLayout commentLl;
    public LinearLayout praiseLl;
    public TextView shareTv;
    public TextView commentTv;
    public TextView praiseTv;
    public TextView textsTv;
    /**
     * Backs the reply popup's DetailedAllAdapter; showForum replaces or extends it page by page.
     */
    public List<ForumEntity.DataBean> forum2EntityList = new ArrayList<>();
    /**
     * Container of the bottom input bar; initView raises its bottom margin by half the navigation
     * bar height.
     */
    public LinearLayout rl1;

    @Override
    public void initListener() {
        // Builds the Dagger component with a HomeModule bound to this view and injects into this
        // activity, which sets the presenter field that every request below goes through.
        DaggerHomeComponent.builder().module(new HomeModule(this)).build().inject(this);
    }

    /**
     * Wires the toolbar, the main comment list with its header and footer, the scroll-driven
     * button mode, the keyboard padding listener and the input field. Content is filled later by
     * initData.
     */
    @Override
    public void initView() {

        pullLayout = findViewById(R.id.pull);
        pullLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Clears the list and resets to page 1 before the request. showForumUpdated also
                // clears the list again when page 1 arrives.
                forumEntityList.clear();
                detailedAdapter.notifyDataSetChanged();
                pageNum = 1;
                presenter.loadForum("" + forumData.getForum_id(), pageNum);
            }

            @Override
            public void loadMore() {
                // The page number goes up before the request. An empty reply steps it back in
                // showForumUpdated.
                pageNum++;
                presenter.loadForum("" + forumData.getForum_id(), pageNum);
            }
        });
        rl1 = findViewById(R.id.rl1);
        commentEdit = findViewById(R.id.edit);

        backIv = findViewById(R.id.back);
        titleTv = findViewById(R.id.title);
        topIv = findViewById(R.id.img);
        butIv = findViewById(R.id.but);
        topIv.setVisibility(View.VISIBLE);
        // The top-right icon opens the "more" popup for the post itself; see the R.id.img case in
        // onClick.
        ImageLoader.Builder.getInstance().target(topIv).load(R.mipmap.c_ex_icon_more).show();
        titleTv.setText("雅思吧");

        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds forumEntityList itself, not a copy taken here, which is why the
        // callbacks clear and add to that list and then notify.
        detailedAdapter = new DetailedAdapter(R.layout.item_detailed, forumEntityList);
        // The reported position is shifted down by one before indexing forumEntityList; for
        // example, position 3 selects index 2. The reply page requested here arrives in showForum,
        // which then opens the popup.
        detailedAdapter.setMoreListener(position -> {
            pageNum2 = 1;
            p = position - 1;
            presenter.loadForumPage("" + forumEntityList.get(p).getComment_id(), pageNum2);
        });
        detailedAdapter.setReplyListener((position, commentId, name) -> {
            // Same one-step shift as the "more" listener. p2 chooses the row that showCommentError
            // appends to.
            p2 = position - 1;
            id = "" + commentId;
            commentEdit.setHint("回复" + name);
            commentEdit.setFocusable(true);
            commentEdit.setFocusableInTouchMode(true);
            commentEdit.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(commentEdit, 0);
        });
        detailedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unlike the custom listeners above, this position indexes forumEntityList with no
                // shift.
                p2 = position;
                // p2 is set before this check and id after it. When the comment's uid matches SPStaticUtils.getString("u"),
                // no reply target is opened.
                if (("" + forumEntityList.get(position).getComment_uid()).equals(SPStaticUtils.getString("u"))) {
                    return;
                }
                id = "" + forumEntityList.get(position).getComment_id();

                // The non-default hint is what sendComment checks to route the text to addReply
                // instead of addComment2.
                commentEdit.setHint("回复" + forumEntityList.get(position).getComment_uname());
                commentEdit.setFocusable(true);
                commentEdit.setFocusableInTouchMode(true);
                commentEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(commentEdit, 0);
            }
        });

        detailedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                isReplies = false;
                // When the uid matches, the delete dialog is shown. Otherwise the "more" popup
                // gets the comment id. isReplies is false either way, so a delete reloads the main
                // list.
                if (("" + forumEntityList.get(position).getComment_uid()).equals(SPStaticUtils.getString("u"))) {
                    showDeleteDialog("" + forumEntityList.get(position).getComment_id());
                    return;
                }
                showMorePopup("" + forumEntityList.get(position).getComment_id());
            }
        });

        recyclerView.setAdapter(detailedAdapter);


        // Both views are inflated with no parent and handed to the adapter. The header's child
        // views are kept in fields so that initData and showSetGoalsResult can update the post's
        // counts and praise icon.
        View headerView = LayoutInflater.from(this).inflate(R.layout.hand_detailed, null);
        View footerView = LayoutInflater.from(this).inflate(R.layout.end_im_item, null);


        imageIv = headerView.findViewById(R.id.imgs);
        iconIv = headerView.findViewById(R.id.icon);
        nameTv = headerView.findViewById(R.id.name);
        contentTv = headerView.findViewById(R.id.content);
        ll2 = headerView.findViewById(R.id.ll2);
        iv = headerView.findViewById(R.id.all);

        shareLl = headerView.findViewById(R.id.share);
        commentLl = headerView.findViewById(R.id.comment);
        praiseLl = headerView.findViewById(R.id.praise);
        shareTv = headerView.findViewById(R.id.shareNum);
        commentTv = headerView.findViewById(R.id.commentNum);
        praiseTv = headerView.findViewById(R.id.praiseNum);
        textsTv = headerView.findViewById(R.id.texts);

        detailedAdapter.addHeaderView(headerView);
        detailedAdapter.addFooterView(footerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // This cast relies on the LinearLayoutManager set on this RecyclerView above.
                LinearLayoutManager m = (LinearLayoutManager) layoutManager;

                // When position 1 is not laid out, for example scrolled far off screen or with no
                // comments, the method returns and shareMode keeps its last value.
                View view = m.findViewByPosition(1);
                if (view == null) {
                    return;
                }
                // 第一条评论还在顶部以下时按钮用于分享，否则用于发送评论
                if (view.getTop() > 0) {
                    shareMode = true;
                    ImageLoader.Builder.getInstance().target(butIv).load(R.mipmap.share).show();
                } else {
                    shareMode = false;
                    ImageLoader.Builder.getInstance().target(butIv).load(R.mipmap.block_btn_share).show();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }
        });

        backIv.setOnClickListener(this);
        shareLl.setOnClickListener(this);
        commentLl.setOnClickListener(this);
        praiseLl.setOnClickListener(this);
        iv.setOnClickListener(this);
        topIv.setOnClickListener(this);
        butIv.setOnClickListener(this);
        // The global layout listener pads the content view by the keyboard height, which keeps the
        // bottom input bar visible above the keyboard.
        final View decorView = getWindow().getDecorView();
        final View contentView = findViewById(android.R.id.content);
        ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(createKeyboardListener(decorView, contentView));
        // 底部输入栏上移半个导航栏高度
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) rl1.getLayoutParams();
        int navigationBarHeight = getNavigationBarHeight(decorView.getContext());
        // Worked example: with leftMargin 16 and a navigation bar height of 96, bottomMargin
        // becomes 16 + 48 = 64.
        p.bottomMargin = p.leftMargin + (navigationBarHeight / 2);
        commentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action sends. Returning false leaves the event unconsumed, so the
                // editor's default handling of the action still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    sendComment();
                }
                return false;
            }
        });
        commentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // While the field has focus, butIv is hidden, so sending goes through the
                // keyboard's Done action. Losing focus drops any reply target set by a row click.
                if (hasFocus) {
                    butIv.setVisibility(View.GONE);
                } else {
                    id = "";
                    commentEdit.setHint("我来评论");
                    butIv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Dims the window and asks before deleting comment s. The "yes" button carries the cancel
     * label and only closes. The "no" button carries the delete label: it closes, restores the
     * window alpha and sends deleteComment, whose result arrives in showDelete.
     */
    private void showDeleteDialog(String s) {
        dimWindow();
        final ConfirmDialog dialog = new ConfirmDialog(DetailedActivity.this);
        dialog.setTitleText("删除动态");
        dialog.setMessage("是否要删除自己的动态?");
        dialog.setYesButton("取消", new ConfirmDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                restoreWindowAlpha();
            }
        });

        dialog.setNoButton("删除", new ConfirmDialog.OnNoClickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
                restoreWindowAlpha();
                presenter.deleteComment(s);
            }
        });

        dialog.show();
        dialog.setTitleTextSize(20);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initData() {

        // A missing or differently typed extra yields null or fails the cast. With null, the
        // method returns before any request, and the header keeps its layout defaults.
        forumData = ((HomeEntity.DataBean) getIntent().getSerializableExtra("HomeEntity"));
        if (forumData == null) {
            return;
        }
        // pageNum is still 1 at this point, so showForumUpdated treats the answer as a replacement
        // of the list.
        presenter.loadForum("" + forumData.getForum_id(), pageNum);
        nameTv.setText(forumData.getUsername());
        contentTv.setText(forumData.getContent());
        // The counts are written as plain decimal text. showAddComment, showCommentSaved,
        // showCommentError and showDelete parse commentTv back with Integer.parseInt, so it must
        // keep holding only digits.
        shareTv.setText(forumData.getShare_num() + "");
        commentTv.setText(forumData.getComment_num() + "");
        praiseTv.setText(forumData.getPraise_num() + "");
        textsTv.setText(forumData.getTitle() + "");

        ImageLoader.Builder.getInstance()
                .target(imageIv)
                .load(forumData.getAvatar())
                .start();

        // An is_praise of 1 shows the highlighted praise icon; any other value shows the plain
        // one. showSetGoalsResult keeps this same rule when it toggles.
        if (forumData.getIs_praise() == 1) {
            ImageLoader.Builder.getInstance()
                    .target(iconIv)
                    .load(R.mipmap.praise_blue)
                    .show();
        } else {
            ImageLoader.Builder.getInstance()
                    .target(iconIv)
                    .load(R.mipmap.praise)
                    .show();
        }

        // A post without an image list stops here; images are added only after ll2 has been
        // emptied, so repeated calls do not stack duplicates.
        if (forumData.getImg_url() == null) {
            return;
        }
        List<HomeEntity.DataBean.ImgUrlBean> list = forumData.getImg_url();
        ll2.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_img_w, null);
            ImageView iv = view.findViewById(R.id.img);
            ImageLoader.Builder.getInstance().load(list.get(i).getImgUrl()).target(iv).show();
            ll2.addView(view);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detailed;
    }

    @Override
    public void onClick(View v) {
        // topIv is looked up by R.id.img and the header's arrow by R.id.all. Both cases open the
        // same "more" popup, keyed by the post's forum id rather than by a comment id.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                showSharePopup(this, v, forumData.getShare_url(), forumData.getTitle(), forumData.getContent(), R.drawable.main_icon);
                break;
            case R.id.praise:
                // Sends the stored user value under key "u" and the post id; the presenter reports
                // the outcome through a HomeView callback.
                presenter.praise(SPStaticUtils.getString("u"), "" + forumData.getForum_id());
                break;
            case R.id.img:
            case R.id.all:
                showMorePopup("" + forumData.getForum_id());
                break;
            case R.id.but:
                // shareMode is kept up to date by the scroll listener. It switches this button
                // between sharing and sending the typed comment.
                if (shareMode) {
                    // In share mode the button shares the app-wide link and texts stored under
                    // "share_url", "share_title" and "share_str", not the post's own share_url
                    // used by the header share button.
                    showSharePopup(this, v, SPStaticUtils.getString("share_url"), SPStaticUtils.getString("share_title"), SPStaticUtils.getString("share_str"), R.drawable.main_icon);
                } else {
                    sendComment();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the text in commentEdit. Empty text only shows a toast, and the field, hint and id
     * stay as they are.
     */
    private void sendComment() {
        if (commentEdit.getText().toString().equals("")) {
            showToast("不能为空!");
            return;
        }
        // The default hint means no row was chosen, so a top-level comment is sent with id,
        // normally the empty string. Any other hint was set by a row click along with id, so the
        // text goes out as a reply to that comment.
        if (commentEdit.getHint().toString().equals("我来评论")) {
            presenter.addComment2("" + forumData.getForum_id(), commentEdit.getText().toString(), id);
        } else {
            presenter.addReply("" + forumData.getForum_id(), commentEdit.getText().toString(), id);
        }
        // The reply target goes with its hint, as when the field loses focus.
        id = "";
        commentEdit.setHint("我来评论");
        commentEdit.setText("");
    }

    /**
     * Shows the reply list for the comment at p. The window is built only on the first call and
     * kept in popupWindow; later calls re-show the same window, adapter and listeners.
     * DetailedAllAdapter therefore receives the parent comment's uid from forumEntityList.get(p)
     * only when the window is first built.
     */
    private void showCommentListPopup() {
        dimWindow();
        if (popupWindow != null) {
            popupWindow.showAtLocation(recyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            return;
        }
        popupWindow = new PopupWindow(this);
        popupWindow.setAnimationStyle(R.style.pop_animation);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        View view = LayoutInflater.from(this).inflate(R.layout.pop_detaile, null);
        // Closes the popup and restores the window alpha. Dismissing also runs the dismiss
        // listener set below, which restores the alpha as well.
        view.findViewById(R.id.back).setOnClickListener(v -> {
            popupWindow.dismiss();
            restoreWindowAlpha();
        });
        popupPull = view.findViewById(R.id.pull);
        RecyclerView rv = view.findViewById(R.id.rv);
        EditText edit = view.findViewById(R.id.edit);
        rv.setLayoutManager(new LinearLayoutManager(this));
        detailedAllAdapter = new DetailedAllAdapter(R.layout.item_detailed_all, forum2EntityList, "" + forumEntityList.get(p).getComment_uid());
        detailedAllAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("====", "setOnItemChildClickListener: " + position);
                String uid = "" + forum2EntityList.get(position).getComment_uid();
                // isReplies is set before either branch, so a later delete from the "more" popup
                // also reloads this reply page.
                isReplies = true;
                // A matching uid reloads the main list from page 1 and deletes the reply.
                // isReplies is true here, so showDelete reloads the reply page as well.
                if (uid.equals(SPStaticUtils.getString("u"))) {
                    // The main list is reloaded from page 1 alongside the delete, so the parent
                    // row's reply preview and counts are fetched again.
                    pageNum = 1;
                    presenter.loadForum("" + forumData.getForum_id(), pageNum);
                    presenter.deleteComment("" + forum2EntityList.get(position).getComment_id());
                    return;
                }
                showMorePopup("" + forum2EntityList.get(position).getComment_id());
            }
        });
        detailedAllAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("====", "setOnItemClickListener: " + position);
                String uid = "" + forum2EntityList.get(position).getComment_uid();
                if (uid.equals(SPStaticUtils.getString("u"))) {
                    return;
                }
                // Tapping someone else's reply stores that reply's id and puts its author in the
                // hint; the Done branch below then posts through addNote.
                id = "" + forum2EntityList.get(position).getComment_id();
                edit.setHint("回复" + forum2EntityList.get(position).getComment_uname());
                edit.setFocusable(true);
                edit.setFocusableInTouchMode(true);
                edit.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(edit, 0);
            }
        });
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Same empty-text guard as sendComment. Returning false leaves the keyboard
                    // action to its default handling.
                    if (edit.getText().toString().equals("")) {
                        showToast("不能为空!");
                        return false;
                    }
                    // With the default hint, the reply goes to the popup's parent comment, unless
                    // that comment's uid matches SPStaticUtils.getString("u"). A reply hint posts through addNote to
                    // the comment in id.
                    if (edit.getHint().toString().equals("我来评论")) {
                        if (("" + forumEntityList.get(p).getComment_uid()).equals(SPStaticUtils.getString("u"))) {
                            showToast("不可以评论自己");
                        } else {
                            // p2 is pointed at the popup's parent row so that, if the answer
                            // arrives through showCommentError, the new reply is attached to that
                            // row.
                            p2 = p;
                            presenter.addReply("" + forumData.getForum_id(), edit.getText().toString(), "" + forumEntityList.get(p).getComment_id());
                        }
                    } else {
                        presenter.addNote("" + forumData.getForum_id(), edit.getText().toString(), id);
                    }
                    // The hint is reset after every send, and so is the routing: the next Done
                    // posts against the parent comment again until another reply is tapped.
                    edit.setHint("我来评论");
                    edit.setText("");
                }
                return false;
            }
        });
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    id = "";
                    edit.setHint("我来评论");
                }
            }
        });
        rv.setAdapter(detailedAllAdapter);
        // Both paging actions use the parent comment at p, and showForum receives the results.
        // Refresh clears first so that page 1 replaces the list.
        popupPull.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                forum2EntityList.clear();
                detailedAllAdapter.notifyDataSetChanged();
                pageNum2 = 1;
                presenter.loadForumPage("" + forumEntityList.get(p).getComment_id(), pageNum2);
            }

            @Override
            public void loadMore() {
                pageNum2++;
                presenter.loadForumPage("" + forumEntityList.get(p).getComment_id(), pageNum2);
            }
        });
        // The window is focusable so its EditText can take keyboard input. Outside touches do not
        // close it; only the back button and the system back key dismiss it.
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(() -> restoreWindowAlpha());
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(recyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Offers six report reasons for comment or post id. Each reason sends reportComment2 with the
     * stored "u" value, that id and the reason text. Every tap, including back, dismisses the
     * popup and restores the window alpha; back sends nothing.
     */
    public void showReportPopup(String id) {
        dimWindow();
        PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setAnimationStyle(R.style.pop_animation);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        View view = LayoutInflater.from(this).inflate(R.layout.pop_comment, null);
        // The lambda captures the parameter id, which hides the field of the same name, so a later
        // change to the field's reply target does not affect this report.
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.sign1:
                    presenter.reportComment2(SPStaticUtils.getString("u"), id, "广告");
                    break;

                case R.id.sign2:
                    presenter.reportComment2(SPStaticUtils.getString("u"), id, "敏感内容");
                    break;

                case R.id.sign3:
                    presenter.reportComment2(SPStaticUtils.getString("u"), id, "无效内容");
                    break;

                case R.id.sign4:
                    presenter.reportComment2(SPStaticUtils.getString("u"), id, "违法内容");
                    break;

                case R.id.sign5:
                    presenter.reportComment2(SPStaticUtils.getString("u"), id, "不适内容");
                    break;

                case R.id.sign6:
                    presenter.reportComment2(SPStaticUtils.getString("u"), id, "其他");
                    break;
            }
            popupWindow.dismiss();
            restoreWindowAlpha();
        };
        view.findViewById(R.id.sign1).setOnClickListener(listener);
        view.findViewById(R.id.sign2).setOnClickListener(listener);
        view.findViewById(R.id.sign3).setOnClickListener(listener);
        view.findViewById(R.id.sign4).setOnClickListener(listener);
        view.findViewById(R.id.sign5).setOnClickListener(listener);
        view.findViewById(R.id.sign6).setOnClickListener(listener);
        view.findViewById(R.id.back).setOnClickListener(listener);
        popupWindow.setContentView(view);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touch coordinates are relative to the popup, so a negative y means a touch above
                // it. Such touches close the popup and are consumed, and touches on the popup
                // itself pass through.
                if (event.getY() >= 0) {
                    return false;
                } else {
                    if (popupWindow.isShowing()) {
                        restoreWindowAlpha();
                        popupWindow.dismiss();
                    }
                    return true;
                }
            }
        });
        popupWindow.showAtLocation(titleTv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Offers report or close for a comment or post id. The report choice chains into
     * showReportPopup, and close or back just dismisses. The touch interceptor closes the popup on
     * touches above it, as in showReportPopup.
     */
    public void showMorePopup(String id) {
        dimWindow();
        PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setAnimationStyle(R.style.pop_animation);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        View view = LayoutInflater.from(this).inflate(R.layout.pop_all, null);
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.sign1:
                    popupWindow.dismiss();
                    // The alpha is not restored here because showReportPopup dims the window again
                    // and restores it when it closes.
                    showReportPopup(id);
                    break;
                case R.id.back:
                case R.id.sign2:
                    popupWindow.dismiss();
                    restoreWindowAlpha();
                    break;
            }

        };
        view.findViewById(R.id.sign1).setOnClickListener(listener);
        view.findViewById(R.id.sign2).setOnClickListener(listener);
        view.findViewById(R.id.back).setOnClickListener(listener);
        popupWindow.setContentView(view);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getY() >= 0) {
                    return false;
                } else {
                    if (popupWindow.isShowing()) {
                        restoreWindowAlpha();
                        popupWindow.dismiss();
                    }
                    return true;
                }
            }
        });
        popupWindow.showAtLocation(titleTv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Reads the full physical display height, including any navigation bar, by calling
     * Display.getRealMetrics through reflection. On any exception the stack trace is printed and 0
     * is returned, and getNavigationBarHeight then yields a negative number.
     */
    public static int getScreenRealHeight(Context context) {
        //获取屏幕原始尺寸高度，包括虚拟功能键高度
        int heightPixels = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            heightPixels = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return heightPixels;
    }

    /**
     * Takes the real height minus the height reported by CommonUtil. For example, 2340 minus 2214
     * gives 126; initView then adds 63 to the input bar's margin.
     */
    public static int getNavigationBarHeight(Context context) {
        return getScreenRealHeight(context) - CommonUtil.getScreenHeight(context);
    }

    /**
     * Pads the content view's bottom by the part of the display hidden below the visible window
     * frame, which is mainly the soft keyboard. It writes the padding only when the value changes,
     * so the layout pass caused by setPadding ends at the next callback instead of repeating.
     */
    private ViewTreeObserver.OnGlobalLayoutListener createKeyboardListener(View decorView, View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();

                //使用decorView获取到内容的可视高度
                decorView.getWindowVisibleDisplayFrame(r);


                int screenHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels;


                // Worked example: a display height of 2214 and a visible frame bottom of 1300 give
                // a padding of 914; once the keyboard closes, r.bottom returns to 2214 and the
                // padding is set back to 0.
                int i = screenHeight - r.bottom;
                if (i != 0) {
                    if (contentView.getPaddingBottom() != i) {
                        // The left, top and right padding are always written as 0, whatever the
                        // layout declared.
                        contentView.setPadding(0, 0, 0, i);
                    }
                } else {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }
            }
        };
    }

    /**
     * Receives one page of replies for the comment at p. The popup's pull indicators are stopped
     * first, so they also stop on a null answer. On page 1 the list is replaced. An empty page
     * shows a toast and steps pageNum2 back, but never below 1: an empty page 3 returns it to 2,
     * an empty page 1 leaves it at 1.
     */
    @Override
    public void showForum(ForumEntity entity) {
        if (popupPull != null) {
            popupPull.finishLoadMore();
            popupPull.finishRefresh();
        }
        if (entity == null) {
            return;
        }
        if (entity.getData() == null) {
            return;
        }

        List<ForumEntity.DataBean> list = entity.getData();
        int size = list.size();
        // On the first answer detailedAllAdapter is still null; the list is filled anyway, and the
        // adapter created in showCommentListPopup starts from it.
        if (pageNum2 == 1) {
            forum2EntityList.clear();
            if (detailedAllAdapter != null) {
                detailedAllAdapter.notifyDataSetChanged();
            }
        }
        forum2EntityList.addAll(list);

        if (size == 0) {
            showToast("没有更多了...");
            if (pageNum2 - 1 > 0) {
                pageNum2--;
            }
        }
        if (detailedAllAdapter != null) {
            if (pageNum2 == 1) {
                detailedAllAdapter.notifyDataSetChanged();
            } else {
                detailedAllAdapter.loadMoreComplete();
            }
        }


        // The popup is opened whenever it is missing or hidden, so a "more" tap both loads the
        // replies and shows them. A refresh while the popup is open only updates the list.
        if (popupWindow == null) {
            showCommentListPopup();
        } else {
            if (!popupWindow.isShowing()) {
                showCommentListPopup();
            }
        }
    }

    @Override
    public void showForumUpdated(ForumEntity entity) {
        // The indicators are stopped before the null checks, so a failed load does not leave the
        // spinner running.
        pullLayout.finishLoadMore();
        pullLayout.finishRefresh();
        if (entity == null) {
            return;
        }
        if (entity.getData() == null) {
            return;
        }

        List<ForumEntity.DataBean> list = entity.getData();
        int size = list.size();
        // Some requests reset pageNum to 1 without clearing the list first (initData, a reply
        // delete, showCommentError). This clear makes their answers replace the list too.
        if (pageNum == 1) {
            forumEntityList.clear();
            detailedAdapter.notifyDataSetChanged();
        }
        forumEntityList.addAll(list);

        if (size == 0) {
            showToast("没有更多了...");
            if (pageNum - 1 > 0) {
                pageNum--;
            }
        }
        // Page 1 redraws the whole list; later pages only end the adapter's load-more state over
        // the rows just added.
        if (pageNum == 1) {
            detailedAdapter.notifyDataSetChanged();
        } else {
            detailedAdapter.loadMoreComplete();
        }
    }

    /**
     * Raises the header's comment count by one, then appends the returned comment to the reply
     * list only while it holds at most 9 items. At 10 or more, only the count changes and the new
     * item appears after the next reload.
     */
    @Override
    public void showAddComment(AddCommentEntity entity) {
        if (entity == null) {
            return;
        }

        if (entity.getData() == null) {
            return;
        }

        int num = Integer.parseInt(commentTv.getText().toString());
        commentTv.setText(String.valueOf(num + 1));

        if (forum2EntityList.size() > 9) {
            return;
        }

        forum2EntityList.add(entity.getData());
        // This call uses detailedAllAdapter, which exists only after showCommentListPopup has run
        // once.
        detailedAllAdapter.loadMoreComplete();

    }

    /**
     * Same as showAddComment but for the main list: the count goes up by one, and the returned
     * comment is appended to forumEntityList only while it holds at most 9 rows.
     */
    @Override
    public void showCommentSaved(AddCommentEntity entity) {
        if (entity == null) {
            return;
        }

        if (entity.getData() == null) {
            return;
        }

        int num = Integer.parseInt(commentTv.getText().toString());
        commentTv.setText(String.valueOf(num + 1));

        if (forumEntityList.size() > 9) {
            return;
        }

        forumEntityList.add(entity.getData());
        detailedAdapter.loadMoreComplete();
    }

    /**
     * Takes a successfully returned comment and adds it, converted to a CommentBean, to the nested
     * reply list of the row at p2. The header count goes up by one.
     */
    @Override
    public void showCommentError(AddCommentEntity entity) {
        if (entity == null) {
            return;
        }

        if (entity.getData() == null) {
            return;
        }

        ForumEntity.DataBean d = entity.getData();
        int num = Integer.parseInt(commentTv.getText().toString());
        commentTv.setText(String.valueOf(num + 1));
        // 已有三条以上回复时重新加载列表
        if (forumEntityList.get(p2).getComment().size() > 2) {
            pageNum = 1;
            presenter.loadForum("" + forumData.getForum_id(), pageNum);
            return;
        }
        // The arguments follow the CommentBean constructor's parameter order field for field; the
        // nested list is part of the row object, so notifying the adapter redraws it.
        forumEntityList.get(p2).getComment().add(new ForumEntity.DataBean.CommentBean(d.getComment_id(), d.getForum_id(), d.getContent(), d.getComment_uid(), d.getComment_uname(), d.getComment_uavatar(), d.getComment_cid(),
                d.getComment_cuid(), d.getComment_cuname(), d.getComment_cuavatar(), d.getPraise_num(), d.getCreate_time()));
        detailedAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles the post's praise state locally once the server answers. A null entity or code -200
     * leaves everything unchanged. Otherwise is_praise flips and the count moves by one: praised
     * with 12 becomes unpraised with 11, and unpraised with 12 becomes praised with 13.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showSetGoalsResult(BaseEntity entity) {
        if (entity == null) {
            return;
        }
        if (entity.getCode() == -200) {
            return;
        }

        int p = 0;
        if (forumData.getIs_praise() == 1) {
            p = forumData.getPraise_num() - 1;
            forumData.setIs_praise(0);
        } else {
            p = forumData.getPraise_num() + 1;
            forumData.setIs_praise(1);
        }

        Intent intent = new Intent();
        // Sets the activity result to RESULT_CANCELED with an empty Intent; the updated post is
        // not attached to it.
        setResult(RESULT_CANCELED, intent);
        forumData.setPraise_num(p);
        praiseTv.setText(forumData.getPraise_num() + "");

        if (forumData.getIs_praise() == 1) {
            ImageLoader.Builder.getInstance()
                    .target(iconIv)
                    .load(R.mipmap.praise_blue)
                    .show();
        } else {
            ImageLoader.Builder.getInstance()
                    .target(iconIv)
                    .load(R.mipmap.praise)
                    .show();
        }
    }

    /**
     * Subtracts entity.getData() from the header count; for example, 20 with a value of 3 leaves
     * 17. It then reloads from page 1 either the reply popup for the comment at p (when isReplies
     * is set) or the main list. A null entity changes nothing.
     */
    @Override
    public void showDelete(DelEntity entity) {
        if (entity != null) {
            int num = Integer.parseInt(commentTv.getText().toString());
            commentTv.setText(String.valueOf(num - entity.getData()));
            if (isReplies) {
                forum2EntityList.clear();
                detailedAllAdapter.notifyDataSetChanged();
                pageNum2 = 1;
                presenter.loadForumPage("" + forumEntityList.get(p).getComment_id(), pageNum2);
            } else {
                forumEntityList.clear();
                detailedAdapter.notifyDataSetChanged();
                pageNum = 1;
                presenter.loadForum("" + forumData.getForum_id(), pageNum);
            }
        }
    }

    /**
     * This and each callback below only pass the entity and this activity to HomeViewHelper; no
     * state of this class changes in them.
     */
    @Override
    public void showHome(HomeEntity entity) {
        HomeViewHelper.showHome(this, entity);
    }

    @Override
    public void showPraiseResult(BaseEntity entity) {
        HomeViewHelper.showBase(this, entity);
    }

    @Override
    public void showReportResult(BaseEntity entity) {
        HomeViewHelper.hideBase(this, entity);
    }

    @Override
    public void showSynonymCollResult(BaseEntity entity) {
        HomeViewHelper.resetBase(this, entity);
    }

    @Override
    public void showForumPosted(BaseEntity entity) {
        HomeViewHelper.clearBase(this, entity);
    }

    @Override
    public void showWord(WordEntity entity) {
        HomeViewHelper.showWord(this, entity);
    }

    @Override
    public void showWordClass(WordClassEntity entity) {
        HomeViewHelper.showWordClass(this, entity);
    }

    @Override
    public void showWordData(WordDataEntity entity) {
        HomeViewHelper.showWordData(this, entity);
    }

    @Override
    public void showObj(ObjEntity entity) {
        HomeViewHelper.showObj(this, entity);
    }

    @Override
    public void showPracticeWord(PracticeWordEntity entity) {
        HomeViewHelper.showPracticeWord(this, entity);
    }

    @Override
    public void showClockIn(ClockInEntity entity) {
        HomeViewHelper.showClockIn(this, entity);
    }

    @Override
    public void showDeleteResult(DelEntity entity) {
        HomeViewHelper.hideDel(this, entity);
    }

    @Override
    public void showLeltsLevel(LeltsLevel entity) {
        HomeViewHelper.showLeltsLevel(this, entity);
    }

    @Override
    public void showEdition(EditionEntity entity) {
        HomeViewHelper.showEdition(this, entity);
    }

    @Override
    public void showQueryRoom(QueryRoomEntity entity) {
        HomeViewHelper.showQueryRoom(this, entity);
    }

    @Override
    public void showSynonym(SynonymEntity entity) {
        HomeViewHelper.showSynonym(this, entity);
    }

    @Override
    public void showFollowUp(FollowUpEntity entity) {
        HomeViewHelper.showFollowUp(this, entity);
    }

    @Override
    public void showAddNewWord(AddNewWordEntity entity) {
        HomeViewHelper.showAddNewWord(this, entity);
    }

    @Override
    public void showAddTest(AddTestEntity entity) {
        HomeViewHelper.showAddTest(this, entity);
    }

    @Override
    public void showUser(UserEntity entity) {
        HomeViewHelper.showUser(this, entity);
    }

}
