/*
 * Shows the profile screen: avatar, name, masked phone number, an ad banner, and rows and grid
 * items that each open an activity. initView binds the views, gives the four grid items their
 * icons, titles and zero badges, and sends clicks to onClick. initData asks the presenter for the
 * user and the edition info. onResume shows a logged-out state when the stored "tk" string is
 * empty and otherwise fetches the user again. showUser fills in the profile and shows or hides the
 * test row, showEdition sets the banner's image and its click target, and the other results go to
 * MyViewHelper.
 */
package com.daldavan.offer.mvp.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.core.image.ImageLoader;

import app.di.provider.MyModule;
import app.inject.DaggerMyComponent;
import app.main.view.MyViewHelper;

import com.blankj.utilcode.util.SPStaticUtils;

import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.base.MyAudioEntity;
import com.daldavan.lib_core.base.MyCouponsEntity;
import com.daldavan.lib_core.base.MyPracticeWordEntity;
import com.daldavan.lib_core.base.MySynonymEntity;
import com.daldavan.lib_core.base.UserEntity;
import com.daldavan.lib_core.mvp.view.BaseFragment;
import com.daldavan.lib_core.widget.MyImgTextView;
import com.daldavan.offer.App;
import com.daldavan.offer.R;
import com.daldavan.offer.mvc.WebActivity;
import com.daldavan.offer.mvp.contract.ContractMy;
import com.daldavan.offer.mvp.presenter.MyPresenter;
import com.daldavan.offer.mvp.view.activity.course.EnlistCourseActivity;
import com.daldavan.offer.mvp.view.activity.course.MyCourseActivity;
import com.daldavan.offer.mvp.view.activity.home.SetUserActivity;
import com.daldavan.offer.mvp.view.activity.home.TestActivity;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;
import com.daldavan.offer.mvp.view.activity.my.CollectActivity;
import com.daldavan.offer.mvp.view.activity.my.CouponsActivity;
import com.daldavan.offer.mvp.view.activity.my.MyAudioActivity;
import com.daldavan.offer.mvp.view.activity.my.MyPracticeWordActivity;
import com.daldavan.offer.mvp.view.activity.my.SetUpActivity;

/**
 * 我的
 */
public class MyFragment extends BaseFragment<MyPresenter> implements ContractMy.MyView, View.OnClickListener {
    //广告图片
    public ImageView barView;

    public ImageView avatarView;

    public TextView nameView;

    public TextView numView;

    public RelativeLayout userLayout;

    public RelativeLayout testLayout;

    public RelativeLayout shareLayout;

    public RelativeLayout collectLayout;

    public RelativeLayout setUpLayout;

    public ImageView letterView;

    //我的课程
    public MyImgTextView courseItem;

    //我的生词
    public MyImgTextView wordItem;

    //我的口语
    public MyImgTextView oralItem;

    //我的卡券
    public MyImgTextView couponItem;

    /**
     * Set by showUser and passed as the "img" extra when the user area is tapped. It stays null
     * until a user has loaded.
     */
    public String avatarUrl;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initView() {

        letterView = (ImageView) findViewInRoot(R.id.letter);

        avatarView = (ImageView) findViewInRoot(R.id.img);

        barView = (ImageView) findViewInRoot(R.id.bar);

        nameView = (TextView) findViewInRoot(R.id.name);

        numView = (TextView) findViewInRoot(R.id.num);

        courseItem = (MyImgTextView) findViewInRoot(R.id.imgT1);
        wordItem = (MyImgTextView) findViewInRoot(R.id.imgT2);
        oralItem = (MyImgTextView) findViewInRoot(R.id.imgT3);
        couponItem = (MyImgTextView) findViewInRoot(R.id.imgT4);

        //我的课程
        courseItem.setIconAndText(R.mipmap.e_function_a, "我的课程").build().setBadgeCount(0);
        //我的生词
        wordItem.setIconAndText(R.mipmap.e_function_b, "我的生词").build().setBadgeCount(0);
        //我的口语
        oralItem.setIconAndText(R.mipmap.e_function_c, "我的口语").build().setBadgeCount(0);
        //我的卡券
        couponItem.setIconAndText(R.mipmap.e_function_d, "我的卡券").build().setBadgeCount(0);

        // These five rows and the four grid items below all route to onClick, which picks the
        // target by view id.
        userLayout = (RelativeLayout) findViewInRoot(R.id.rl);
        testLayout = (RelativeLayout) findViewInRoot(R.id.rl1);
        shareLayout = (RelativeLayout) findViewInRoot(R.id.rl2);
        collectLayout = (RelativeLayout) findViewInRoot(R.id.rl3);
        setUpLayout = (RelativeLayout) findViewInRoot(R.id.rl4);

        userLayout.setOnClickListener(this);
        testLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        setUpLayout.setOnClickListener(this);

        courseItem.setOnClickListener(this);
        wordItem.setOnClickListener(this);
        oralItem.setOnClickListener(this);
        couponItem.setOnClickListener(this);


        // The ids of the letter icon, avatar, banner and name have no case in onClick, so clicks
        // on them pass through the switch. showEdition later replaces the banner's listener.
        letterView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        barView.setOnClickListener(this);
        nameView.setOnClickListener(this);
    }

    @Override
    public void initListener() {

        // Builds the component with a MyModule that wraps this view and injects this fragment.
        DaggerMyComponent.builder().module(new MyModule(this)).build().inject(this);

    }

    @Override
    public void initData() {
        //初始化数据
        presenter.fetchUser();

        // The edition result arrives in showEdition, which sets up the banner.
        presenter.checkEdition(App.getContext());
    }

    @Override
    public void onClick(View v) {
        // Every case except sharing calls startPage with LoginActivity as the second class and
        // then starts jumpIntent. Any extras are put between those two calls so they go with that
        // intent.
        switch (v.getId()) {
            case R.id.rl: //个人信息区域
                startPage(SetUserActivity.class, LoginActivity.class);
                // Passes the name currently shown, which onResume sets to "登录" when there is no
                // token.
                jumpIntent.putExtra("name", nameView.getText().toString());
                jumpIntent.putExtra("img", avatarUrl);
                startJumpActivity();
                break;
            case R.id.rl1:  //测评
                startPage(TestActivity.class, LoginActivity.class);
                startJumpActivity();
                break;
            case R.id.rl2:  //分享App
                // The share link, title and text come from stored SPStaticUtils strings, and there
                // is no login step here.
                showSharePopup(getContext(), v, SPStaticUtils.getString("share_url"), SPStaticUtils.getString("share_title"), SPStaticUtils.getString("share_str"), R.drawable.main_icon);
                break;
            case R.id.rl3:  //收藏
                startPage(CollectActivity.class, LoginActivity.class);
                startJumpActivity();
                break;
            case R.id.rl4:  //设置
                startPage(SetUpActivity.class, LoginActivity.class);
                // Settings is started for a result with request code 888, unlike the other rows.
                startActivityForResult(jumpIntent, 888);
                break;
            case R.id.imgT1:  //我的课程
                startPage(MyCourseActivity.class, LoginActivity.class);
                // The extra "type" carries the literal value "type".
                jumpIntent.putExtra("type", "type");
                startJumpActivity();
                break;
            case R.id.imgT2:  //我的生词
                startPage(MyPracticeWordActivity.class, LoginActivity.class);
                startJumpActivity();
                break;
            case R.id.imgT3:  //我的口语
                startPage(MyAudioActivity.class, LoginActivity.class);
                startJumpActivity();
                break;
            case R.id.imgT4:  //我的卡券
                startPage(CouponsActivity.class, LoginActivity.class);
                startJumpActivity();
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // An empty stored token means logged out, so the default avatar, "登录" and a masked
        // placeholder are shown. Otherwise the user is fetched again each time the screen resumes.
        if (SPStaticUtils.getString("tk").equals("")) {
            ImageLoader.Builder.getInstance()
                    .into(avatarView)
                    .load(R.mipmap.e_img)
                    .show();
            nameView.setText("登录");
            numView.setText("****");
        } else {
            presenter.fetchUser();
        }
    }

    @Override
    public void showResult(BaseEntity base) {
        MyViewHelper.showBase(this,base);
    }

    @Override
    public void showUser(UserEntity entity) {
        // A null entity or null data leaves the views showing what they had before.
        if(entity == null)
            return;
        if(entity.getData() == null)
            return;
        UserEntity.DataBean data = entity.getData();
        // Kept for the user-area click, which forwards it as "img".
        avatarUrl = data.getAvatar();
        //填充信息
        ImageLoader.Builder.getInstance()
                .into(avatarView)
                .load(data.getAvatar())
                .show();
        nameView.setText(data.getUsername());
        // mask only the middle four digits, by position
        String phone = data.getPhone();
        // With a phone value of "12345678901", this gives "123" + "****" + "8901" = "123****8901".
        numView.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        // An is_lelts_level of 0 shows the test row, and any other value hides it.
        if(data.getIs_lelts_level() == 0){
            //未测评
            testLayout.setVisibility(View.VISIBLE);
        }else{
            testLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEdition(EditionEntity entity) {
        // Returns early when the entity, its data or exam_memory is null, so the banner's listener
        // and image are set only when all three are present.
        if(entity == null)
            return;
        if(entity.getData() ==null)
            return;
        EditionEntity.DataBean data =entity.getData();
        if(data.getExam_memory() == null)
            return;
        EditionEntity.DataBean.MemberAdBean member_ad=data.getMember_ad();
        // Replaces the listener set in initView, and the ad is read when the banner is clicked.
        // "web_wx" opens WebActivity with LoginActivity passed in, plus the url, wx number and
        // title. "web" opens WebActivity with null in place of the login class and type "null".
        // Any other type opens EnlistCourseActivity for the ad's course.
        barView.setOnClickListener(v -> {
            if (member_ad.getType().equals("web_wx")){
                //跳转到H5
                startPage(WebActivity.class, LoginActivity.class);
                jumpIntent.putExtra("url", toAbsoluteUrl(member_ad.getJump_url()));
                jumpIntent.putExtra("num", member_ad.getWx_number());
                jumpIntent.putExtra("title",member_ad.getTitle());
                startJumpActivity();
            }else if (member_ad.getType().equals("web")){
                //跳转到h5
                startPage(WebActivity.class, null);
                jumpIntent.putExtra("url", toAbsoluteUrl(member_ad.getJump_url()));
                jumpIntent.putExtra("type","null");
                jumpIntent.putExtra("title",member_ad.getTitle());
                startJumpActivity();
            }else {
                startPage(EnlistCourseActivity.class, null);
                // Concatenating with "" turns the course id into a string extra, sent with a Sign
                // of "0".
                jumpIntent.putExtra("id", ""+member_ad.getKc_id());
                jumpIntent.putExtra("Sign", "0");
                startJumpActivity();
            }
        });
        // The banner image URL goes through toAbsoluteUrl, the same as the jump URLs.
        ImageLoader.Builder.getInstance()
                .into(barView)
                .load(toAbsoluteUrl(member_ad.getImg_url()))
                .showBanner();
    }

    /**
     * This and the following show methods pass this fragment and the entity to the matching
     * MyViewHelper method.
     */
    @Override
    public void showMyAudio(MyAudioEntity entity) {
    MyViewHelper.showMyAudio(this,entity);
    }

    @Override
    public void showMyCoupons(MyCouponsEntity entity) {
     MyViewHelper.showMyCoupons(this,entity);
    }

    @Override
    public void showMyPracticeWords(MyPracticeWordEntity entity) {
         MyViewHelper.showMyPracticeWord(this,entity);

    }

    @Override
    public void showMySynonyms(MySynonymEntity entity) {
          MyViewHelper.showMySynonym(this,entity);

    }

}
