/*
 * Lets the user change their avatar and display name. Tapping the avatar row opens a bottom popup
 * with camera, gallery and cancel options. The choice is stored in useCamera, which decides both
 * the permissions that PermissionRequester asks for and the action run once they are granted. The
 * picked or captured image is shown in avatarView and uploaded with the OSS client under a dated
 * object key; on success its URL is handed to the presenter through the main-thread handler. The
 * name row opens a name editor for request code 888, and the name it returns is shown and saved
 * through the presenter.
 */
package com.daldavan.offer.mvp.view.activity.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import app.common.util.file.FilePathResolver;
import com.app.core.image.ImageLoader;
import app.inject.DaggerMyComponent;
import app.di.provider.MyModule;
import app.support.ConfirmDialog;
import app.support.OssClientFactory;
import app.main.view.MyViewHelper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.base.MyAudioEntity;
import com.daldavan.lib_core.base.MyCouponsEntity;
import com.daldavan.lib_core.base.MyPracticeWordEntity;
import com.daldavan.lib_core.base.MySynonymEntity;
import com.daldavan.lib_core.base.UserEntity;
import com.daldavan.lib_core.mvp.presenter.IPresenter;
import com.daldavan.lib_core.mvp.view.BaseActivity;
import com.daldavan.offer.R;
import com.daldavan.offer.mvp.contract.ContractMy;
import com.daldavan.offer.mvp.presenter.MyPresenter;
import com.daldavan.offer.mvp.view.activity.login.LoginActivity;
import com.daldavan.offer.mvp.view.activity.my.SetUserNameActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimerTask;

/**
 * Acts as the MyView of the presenter, so it receives the presenter's display callbacks, and as
 * the PermissionCallback that PermissionRequester reports to.
 */
public class SetUserActivity extends BaseActivity<MyPresenter> implements ContractMy.MyView, PermissionCallback {
    public ImageView backButton;
    public TextView titleView;
    public RelativeLayout avatarLayout;

    public RelativeLayout nameLayout;
    public ImageView avatarView;
    public TextView nameView;
    public PopupWindow popupWindow;

    public PermissionRequester permissionRequester;
    /**
     * Written by captureImage before the camera starts and read back in onActivityResult, so the
     * capture result can find the file the camera wrote.
     */
    public String photoPath;
    /**
     * Created with the activity, so posts to it run on that thread; the upload callbacks use it to
     * get back onto that thread before touching the UI.
     */
    public Handler handler=new Handler();
    /**
     * Must hold the popup choice before permissions are checked, because getPermissions and
     * onPermissionGranted both branch on it.
     */
    public boolean useCamera=true;

    /**
     * Kept apart from captureRequestCode and from 888 so that onActivityResult can tell the three
     * results apart.
     */
    public final int pickRequestCode=2;
    public final int captureRequestCode=1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_user;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Builds the dependency component with a module that wraps this activity, then injects
        // into it.
        DaggerMyComponent.builder().module(new MyModule(this)).build().inject(this);
    }

    @Override
    public void onPermissionGranted() {
        if(useCamera) {
            captureImage();
        }else{
            pickImage();
        }
    }

    @Override
    public String[] getPermissions() {
        // The camera path also asks for CAMERA. Both paths ask for storage because the photo is
        // written under external storage and a gallery pick is read back as a file path.
        if(useCamera){
            return new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};
        }else{
            return new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
        }
    }

    @Override
    public void onPermissionDenied() {
        // Dims the window behind the dialog. Each of the two buttons restores the alpha when it
        // dismisses the dialog, so the window does not stay dimmed.
        dimWindow();
        final ConfirmDialog permissionDialog=new ConfirmDialog(this);
        permissionDialog.setTitleText("权限申请,未允许,是否去设置");
        permissionDialog.setYesButton("去设置", new ConfirmDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                permissionDialog.dismiss();
                restoreWindowAlpha();
                openAppSettings(SetUserActivity.this);
            }
        });
        permissionDialog.setNoButton("取消", new ConfirmDialog.OnNoClickListener() {
            @Override
            public void onNoClick() {
                permissionDialog.dismiss();
                restoreWindowAlpha();
            }
        });
        permissionDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result is handled as the name editor's return only when it has code 888 and
        // RESULT_CANCELED, and the new name comes in the "str" extra. All other results go to the
        // image branches, whatever their resultCode.
        if(resultCode==RESULT_CANCELED&&requestCode==888) {
            if(data==null) {return;}

            String name=data.getStringExtra("str");
            if(name!=null) {
                nameView.setText(name);
                presenter.saveUsername(name);
            }

        } else {

            if(requestCode==captureRequestCode) {
                // Checking the file instead of resultCode works because the file only appears once
                // the camera app has written it. If photoPath is still null, new File(null)
                // throws, fileExists catches it and returns false, and nothing is uploaded.
                if(fileExists(photoPath)) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Bounds-only decoding reads the image header without allocating pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(photoPath, options);
                    uploadImage(photoPath);
                    ImageLoader.Builder.newBuilder().target(avatarView).path(photoPath).load();
                }
            }else if(requestCode==pickRequestCode) {
                // data is null when the user backs out of the picker without choosing anything.
                if(data!=null) {
                    // Turns the content URI into a file path, because uploadImage hands a path to
                    // PutObjectRequest.
                    String path= FilePathResolver.resolvePath(data.getData(),this);
                    BitmapFactory.Options options=new BitmapFactory.Options();
                    options.inJustDecodeBounds=true;
                    ImageLoader.Builder.newBuilder().target(avatarView).path(path).load();
                    uploadImage(path);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The requester consumes the results it recognises; any other result falls through to the
        // default handling.
        if(permissionRequester!=null&&permissionRequester.onRequestPermissionsResult(requestCode,permissions,grantResults)){
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static void openAppSettings(Context context) {
        openSettings(context);
    }


    @Override
    public void initView() {

        backButton=findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleView=findViewById(R.id.title);
        titleView.setText("个人信息");


        avatarLayout=findViewById(R.id.rl1);
        nameLayout=findViewById(R.id.rl2);
        avatarView=findViewById(R.id.icon);
        nameView=findViewById(R.id.name);

        // The initial name and avatar URL come from the "name" and "img" extras supplied by
        // whoever started this screen.
        nameView.setText(getIntent().getStringExtra("name"));
        ImageLoader.Builder.newBuilder().target(avatarView).url(getIntent().getStringExtra("img")).load();

        avatarLayout.setOnClickListener(view->{
            showPopup(SetUserActivity.this,view);
        });

        nameLayout.setOnClickListener(view->{
            // jumpIntent, used right after startPage, is launched for result 888 so that
            // onActivityResult can pick up the edited name.
            startPage(SetUserNameActivity.class, LoginActivity.class);
            startActivityForResult(jumpIntent,888);
        });

    }

    /**
     * The PopupWindow is created once and reused. Its content view and listeners are rebuilt on
     * every tap, so each showing gets fresh handlers.
     */
    private void showPopup(Context context,View parent){

        dimWindow();


        if(popupWindow==null){
            popupWindow=new PopupWindow(context);
        }
        popupWindow.setAnimationStyle(R.style.pop_animation);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        View view=LayoutInflater.from(context).inflate(R.layout.pop_get_img,null);
        view.findViewById(R.id.type1).setOnClickListener(v->{
            restoreWindowAlpha();
            popupWindow.dismiss();
            useCamera=true;
            // useCamera is set first and a new requester is made for each choice; the requester
            // reports back to this activity's permission callbacks.
            permissionRequester=new PermissionRequester(this,this);
            permissionRequester.checkPermissions();
        });
        view.findViewById(R.id.type2).setOnClickListener(v->{
            restoreWindowAlpha();
            popupWindow.dismiss();
            useCamera=false;
            permissionRequester=new PermissionRequester(this,this);
            permissionRequester.checkPermissions();
        });

        view.findViewById(R.id.back).setOnClickListener(v->{
            restoreWindowAlpha();
            popupWindow.dismiss();
        });
        popupWindow.setContentView(view);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);


        // Touches above the popup close it
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A negative Y is a touch above the popup's top edge. Such touches are consumed by
                // returning true, and all others return false so they reach the popup content.
                if(event.getY()<0){
                    if(getPopup(SetUserActivity.this).isShowing()){
                        restoreWindowAlpha();
                        getPopup(SetUserActivity.this).dismiss();
                    }return true;}return false;
            }
        });
        // Shown full width and anchored to the bottom of the window that holds the tapped row.
        popupWindow.showAtLocation(parent, Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM,0,0);
    }

    public static void openSettings(Context context) {
        Intent localIntent = new Intent();
        // Needed because the context passed in may not be an Activity, and starting an activity
        // from a non-Activity context requires a new task.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Every version takes one branch: API 9 and above use the app details action with a
        // package URI, while 8 and below cover all that remains. The intent is started in both
        // cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(localIntent);
    }

    private void pickImage(){
        Intent intent=new Intent();
        intent.setAction(Intent.ACTION_PICK);
        // The chosen image comes back as a content URI in data.getData(), which is read under
        // pickRequestCode.
        intent.setType("image/*");
        startActivityForResult(intent, pickRequestCode);
    }

    private void captureImage(){
        // A timestamped name gives each capture its own file. mkdirs creates the "offer" folder
        // first, since the camera app only writes the file itself.
        photoPath= Environment.getExternalStorageDirectory()+"/offer/"+System.currentTimeMillis()+".jpg";
        new File(photoPath).getParentFile().mkdirs();
        Intent intent=new Intent();
        intent.setAction("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this, "com.daldavan.offer.fileprovider", new File(photoPath)));//将拍取的照片保存到指定URI
        startActivityForResult(intent, captureRequestCode);
    }

    private void uploadImage(String path) {
        showLoading();
        dimWindow();
        if (path == null) {
            return;
        }
        // Math.random() is in [0,1), so the product is in [100000,1000000) and the cast always
        // gives six digits; for example, 0.5 gives 5.5 * 100000 = 550000.
        int randomNum = (int) ((Math.random() * 9 + 1) * 100000);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format
                = new SimpleDateFormat("yyyy/MM/dd");
        String p = format.format(new Date(System.currentTimeMillis()));
        // Takes the text after the last dot, so "a.b.jpg" gives "jpg". A path with no dot yields
        // the whole path, so "/x/photo" gives "/x/photo".
        String extent = path.split("\\.")[path.split("\\.").length - 1];
        // The "yyyy/MM/dd" date adds nested folders to the key; the name is the timestamp followed
        // directly by randomNum, so a timestamp of 1000 and a randomNum of 123456 give
        // "1000123456.jpg".
        String objectKey = "offer/image/" + p + "/" + System.currentTimeMillis() + randomNum + "." + extent;

        PutObjectRequest put = new PutObjectRequest("sample-bucket", objectKey, path);
        ObjectMetadata metadata = new ObjectMetadata();
        // The content type is built from that extension, so "jpg" becomes "image/jpg".
        metadata.setContentType("image/" + extent);
        put.setMetadata(metadata);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress is only logged and is not shown in the UI.
                Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // The request starts immediately and this method returns; the loading state and dimming
        // set above are cleared only inside the callbacks.
        OssClientFactory.createClient().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The object URL is built again from the bucket and objectKey, and is passed to
                // saveAvatar through the presenter cast to MyPresenter. TimerTask is used here
                // only as a Runnable.
                handler.post(new TimerTask() {
                    @Override
                    public void run() {
                        hideLoading();
                        restoreWindowAlpha();
                        ((MyPresenter) getPresenter(SetUserActivity.this)).saveAvatar(OssClientFactory.objectUrl("sample-bucket", objectKey));
                    }
                });
                Log.e("=====", "onSuccess: " + OssClientFactory.objectUrl("sample-bucket", objectKey));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常。
                handler.post(new TimerTask() {
                    @Override
                    public void run() {
                        hideLoading();
                        restoreWindowAlpha();
                        showToast("服务器异常,请稍后尝试...");
                    }
                });
                // Either exception may be null, so each one is checked and logged on its own.
                if (clientException != null) {
                    // 本地异常如网络异常等。
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常。
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    @Override
    public void showMyCoupons(MyCouponsEntity entity) {
        // Each display callback below hands its entity to MyViewHelper along with this activity.
        MyViewHelper.showMyCoupons(this,entity);
    }

    @Override
    public void showMyPracticeWords(MyPracticeWordEntity entity) {
        MyViewHelper.showMyPracticeWord(this,entity);
    }

    @Override
    public void showMyAudio(MyAudioEntity entity) {
        MyViewHelper.showMyAudio(this,entity);
    }

    @Override
    public void showMySynonyms(MySynonymEntity entity) {
        MyViewHelper.showMySynonym(this,entity);
    }

    @Override
    public void showResult(BaseEntity entity) {
        // Every result reported here shows the same toast, whichever update produced it.
        showToast("更新完成");
    }

    @Override
    public void showEdition(EditionEntity entity) {
        MyViewHelper.showEdition(this,entity);
    }

    @Override
    public void showUser(UserEntity entity) {
        MyViewHelper.showUser(this,entity);
    }

    @Override
    public int getRequestCode() {
        // Fixed at 10000, which is distinct from the 1, 2 and 888 used for activity results.
        return 10000;
    }


    /**
     * Static accessors that return the popup, handler and presenter of the given activity;
     * getPopup is used by the popup's touch interceptor.
     */
    public static PopupWindow getPopup(SetUserActivity activity){
        return activity.popupWindow;
    }

    public static Handler getHandler(SetUserActivity activity){
        return activity.handler;
    }

    public static IPresenter getPresenter(SetUserActivity activity){
        return activity.presenter;
    }

    public boolean fileExists(String url){
        // Any exception, such as the NullPointerException from a null path, makes the method
        // return false.
        try {
            File file=new File(url);
            if(!file.exists()){
                return false;
            }
            return true;
        }catch (Exception e){}
        return false;
    }
}
