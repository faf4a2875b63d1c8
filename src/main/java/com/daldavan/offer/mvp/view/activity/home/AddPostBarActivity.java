/*
 * Screen for writing a forum post with a title, a body and local photos, then publishing it.
 * Photos are added through a bottom popup that picks camera or album, asks for permissions through
 * PermissionRequester and, when the activity result arrives, inserts a LocalImage at the front of
 * list, while a placeholder of type -1 stays last and opens the popup. Publishing checks both text
 * fields, then uploads the photos to OSS one at a time, each success recording its URL and size
 * and starting the next upload. After the last upload, or at once when there are no photos,
 * presenter.addForum2 sends the post, and showPraiseResult closes the screen on code 200.
 */
package com.daldavan.offer.mvp.view.activity.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.inject.DaggerHomeComponent;
import app.di.provider.HomeModule;
import app.support.ConfirmDialog;
import app.support.OssClientFactory;
import app.main.view.HomeViewHelper;
import app.common.util.file.FilePathResolver;
import app.permission.PermissionCallback;
import app.permission.PermissionRequester;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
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
import com.daldavan.offer.mvc.LockImgActivity;
import com.daldavan.offer.mvp.contract.ContractHome;
import com.daldavan.offer.mvp.presenter.HomePresenter;
import com.daldavan.offer.mvp.view.adapter.AddPostBarAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimerTask;

/**
 * 发布帖子
 */
public class AddPostBarActivity extends BaseActivity<HomePresenter> implements ContractHome.HomeView, PermissionCallback {

    public ImageView backImg;
    public TextView releaseText;

    public EditText titleEdit;
    public EditText contentEdit;
    public RecyclerView recyclerView;
    /**
     * Real images come first and the type -1 placeholder comes last, so the number of real images
     * is list.size() - 1; the upload chain relies on this.
     */
    public List<LocalImage> list = new ArrayList<>();
    public AddPostBarAdapter adapter;
    public PopupWindow popupWindow;
    /**
     * Created while the activity is built on the main thread, so runnables posted from the OSS
     * callbacks touch the views and lists on that thread.
     */
    public Handler handler = new Handler();
    /**
     * Set by openCamera and read back when the camera result arrives, so it must survive until
     * onActivityResult.
     */
    public String photoPath;
    /**
     * Set by the popup before permissions are checked; it chooses both the permission set in
     * getPermissions and the picker opened in onPermissionGranted.
     */
    public boolean isCamera = true;

    /**
     * Both request codes are matched again in onActivityResult.
     */
    public final int OPEN_ALBUM_REQUEST_CODE = 2;
    public final int OPEN_CAMERA_REQUEST_CODE = 1;

    /**
     * Replaced on every popup choice; onRequestPermissionsResult passes results to the latest one.
     */
    public PermissionRequester permissionRequester;


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_post_bar;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        titleEdit = findViewById(R.id.title);
        contentEdit = findViewById(R.id.content);
        recyclerView = findViewById(R.id.rv);
        backImg = findViewById(R.id.back);
        releaseText = findViewById(R.id.rtext);
        // Three columns with vertical scrolling turned off, so the grid does not scroll by itself.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Placeholder entry with a null path; it acts as the add cell and is never removed.
        list.add(new LocalImage(null, -1));
        adapter = new AddPostBarAdapter(R.layout.item_img, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The placeholder opens the photo popup; a real image opens LockImgActivity with a
                // one-item "list" holding its path and "num" 0, and the extras go onto jumpIntent
                // between startPage and startTargetActivity.
                if (list.get(position).getType() == -1) {
                    showPhotoPopup(AddPostBarActivity.this, view);
                } else {
                    startPage(LockImgActivity.class, null);
                    jumpIntent.putExtra("num", 0);
                    ArrayList<String> imgUrlList = new ArrayList<>();
                    imgUrlList.add("" + list.get(position).getPath());
                    jumpIntent.putStringArrayListExtra("list", imgUrlList);
                    startTargetActivity();
                }

            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press on the placeholder is consumed and ignored; any other image is
                // removed at once, without asking.
                if (list.get(position).getType() == -1) {
                    return true;
                }
                list.remove(position);
                adapter.notifyDataSetChanged();
                return true;
            }
        });
        recyclerView.setAdapter(adapter);

        //点击返回
        backImg.setOnClickListener(v -> finish());
        //点击发布
        releaseText.setOnClickListener(v -> {
            // Only empty fields are refused; whitespace-only text passes.
            if (titleEdit.getText().toString().equals("")) {
                showToast("请输入标题");
                return;
            }
            if (contentEdit.getText().toString().equals("")) {
                showToast("请输入内容");
                return;
            }
            dimWindow();
            showLoading();
            // More than one entry means at least one real image besides the placeholder.
            if (list.size() > 1) {
                // Clearing both lists and cancelling the previous task restarts the chain from the
                // first image; uploadedUrls.size() is the index of the next image to send, so here
                // it is 0.
                uploadedUrls.clear();
                imageInfos.clear();
                if (uploadTask != null) {
                    uploadTask.cancel();
                }
                uploadImage(list.get(uploadedUrls.size()).getPath());
            } else {
                // Without images the image field is sent as an empty string.
                presenter.addForum2(titleEdit.getText().toString(), "", contentEdit.getText().toString());
            }
        });

    }

    @Override
    public void initListener() {
        // Dagger builds a HomeComponent around a HomeModule for this view and injects this
        // activity's fields.
        DaggerHomeComponent.builder().module(new HomeModule(this)).build().inject(this);
    }

    /**
     * The picked image comes back in onActivityResult under OPEN_ALBUM_REQUEST_CODE.
     */
    private void openGallery() {
        Intent intent = new Intent();
        // 开启Pictures画面Type设定为image
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        // 取得相片后返回到本画面
        startActivityForResult(intent, OPEN_ALBUM_REQUEST_CODE);
    }

    private void openCamera() {
        // The file lives under an "offer" folder in external storage and is named after the
        // current time in milliseconds, so each capture gets a new name.
        photoPath = Environment.getExternalStorageDirectory() + "/offer/" + System.currentTimeMillis() + ".jpg";
        // Creates the "offer" folder if it is missing, so the camera app has somewhere to write.
        new File(photoPath).getParentFile().mkdirs();
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority string must match the FileProvider declared for the app, or getUriForFile
        // throws.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.daldavan.offer.fileprovider", new File(photoPath)));//获取Uri
        startActivityForResult(intent, OPEN_CAMERA_REQUEST_CODE);
    }


    @Override
    public String[] getPermissions() {
        // The camera path asks for CAMERA on top of the two storage permissions; the album path
        // asks only for storage.
        if (isCamera) {
            return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        } else {
            return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        }
    }

    @Override
    public void onPermissionGranted() {
        if (isCamera) {
            openCamera();
        } else {
            openGallery();
        }
    }

    /**
     * Request code that PermissionRequester uses for its request and checks in
     * onRequestPermissionsResult.
     */
    @Override
    public int getRequestCode() {
        return 10000;
    }

    @Override
    public void onPermissionDenied() {
        // The window is dimmed while the dialog shows; both buttons dismiss it and restore the
        // alpha, and "go to settings" also opens the app's details page.
        dimWindow();
        final ConfirmDialog dialog = new ConfirmDialog(AddPostBarActivity.this);
        dialog.setTitleText("权限申请,未允许,是否去设置");
        dialog.setYesButton("去设置", new ConfirmDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                restoreWindowAlpha();
                showAppSettings(AddPostBarActivity.this);
            }
        });
        dialog.setNoButton("取消", new ConfirmDialog.OnNoClickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
                restoreWindowAlpha();
            }
        });
        dialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case OPEN_ALBUM_REQUEST_CODE:
                // Null data means nothing was picked; otherwise the content Uri is turned into a
                // file path.
                if (null != data) {
                    String path = FilePathResolver.resolvePath(data.getData(), this);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // With inJustDecodeBounds only the size is read, without loading pixels; width
                    // and height are kept for ImageInfo.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                    LocalImage localImage = new LocalImage(path, 1);
                    localImage.setHeight(options.outHeight);
                    localImage.setWidth(options.outWidth);
                    // Inserting at index 0 puts the newest image first and keeps the placeholder
                    // last.
                    list.add(0, localImage);
                    adapter.notifyDataSetChanged();
                    adjustImageListHeight();
                }
                break;
            case OPEN_CAMERA_REQUEST_CODE:
                // resultCode is not read; the capture counts as taken when a file exists at
                // photoPath.
                if (fileIsExists(photoPath)) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(photoPath, options);
                    // Type 0 marks a camera photo, type 1 (above) an album photo.
                    LocalImage localImage = new LocalImage(photoPath, 0);
                    localImage.setHeight(options.outHeight);
                    localImage.setWidth(options.outWidth);
                    list.add(0, localImage);
                    adapter.notifyDataSetChanged();
                    adjustImageListHeight();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns false for a missing file and for any exception; a null path, for example, makes the
     * File constructor throw and gives false.
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 调整高度
     */
    private void adjustImageListHeight() {
        // Runs only when the list has more than 4 entries; 4 images plus the placeholder need a
        // second row in the 3-column grid.
        if (list.size() > 4) {
            // Before the next draw, the measured height is copied into the layout params, then the
            // listener removes itself so this happens once.
            recyclerView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                            layoutParams.height = recyclerView.getMeasuredHeight();
                            recyclerView.setLayoutParams(layoutParams);
                            recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                            return true;
                        }
                    });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The requester handles its own request code first; other codes go to the default
        // handling.
        if (permissionRequester != null && permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * One grid cell: path is null for the placeholder, type is -1, 0 or 1, and width and height
     * come from the bounds-only decode.
     */
    public class LocalImage {
        public String path;
        public int type;//-1添加按钮 0相机 1相册
        public int width;
        public int height;


        public LocalImage(String path, int type) {
            this.path = path;
            this.type = type;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }


        public void setPath(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }


    /**
     * The popup object is reused, but its content view and listeners are rebuilt on each call;
     * each choice sets isCamera before a new PermissionRequester checks permissions and reports
     * back through this activity's PermissionCallback methods.
     */
    private void showPhotoPopup(Context context, View v) {
        dimWindow();
        if (popupWindow == null) {
            popupWindow = new PopupWindow(context);
        }
        popupWindow.setAnimationStyle(R.style.pop_animation);
        //设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_get_img, null);
        contentView.findViewById(R.id.type1).setOnClickListener((View v1) -> {
            restoreWindowAlpha();
            popupWindow.dismiss();
            isCamera = true;
            permissionRequester = new PermissionRequester(AddPostBarActivity.this, this);
            permissionRequester.checkPermissions();
        });
        contentView.findViewById(R.id.type2).setOnClickListener((View v1) -> {
            restoreWindowAlpha();
            popupWindow.dismiss();
            isCamera = false;
            permissionRequester = new PermissionRequester(AddPostBarActivity.this, this);
            permissionRequester.checkPermissions();
        });
        contentView.findViewById(R.id.back).setOnClickListener((View v1) -> {
            restoreWindowAlpha();
            popupWindow.dismiss();
        });
        popupWindow.setContentView(contentView);
        //设置弹出窗体的高
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的宽
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //点击其他地方是否可消失
        popupWindow.setOutsideTouchable(true);
        //点击外部可取消
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v2, MotionEvent event) {
                // A y below 0 means the touch is above the popup's top edge; that closes the popup
                // and consumes the touch, while touches inside pass through.
                float y = event.getY();
                if (y < 0) {
                    if (popupWindow.isShowing()) {
                        restoreWindowAlpha();
                        popupWindow.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        //设置弹出窗体的位置
        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Last OSS upload in flight; cancelled when publishing starts again.
     */
    public OSSAsyncTask uploadTask = null;
    /**
     * 上传图片
     *
     * @param url 本地图片路径
     */
    private void uploadImage(String url) {
        // A null path returns without uploading and without advancing the chain.
        if (url == null) {
            return;
        }

        String bucketName = "sample-bucket";
        String objectKey;

        //生成六位随机数
        int randomNum = (int) ((Math.random() * 9 + 1) * 100000);

        //生成文件的objectKey
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        String date = sdf.format(new Date(System.currentTimeMillis()));
        long l = System.currentTimeMillis();
        String[] split = url.split("\\.");
        // Key is offer/image/yyyy/MM/dd/ followed by the milliseconds, the six random digits and
        // the text after the last dot, so "/a/b.jpg" ends in ".jpg"; a path with no dot uses the
        // whole path as the extension.
        objectKey = "offer/image/" + date + "/" + l + randomNum + "." + split[split.length - 1];

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, url);

        final ObjectMetadata metadata = new ObjectMetadata();

        //设置Object的类型
        metadata.setContentType("image/" + split[split.length - 1]);
        put.setMetadata(metadata);
        put.setProgressCallback((request, currentSize, totalSize) -> Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize));

        // asyncPutObject returns at once; the callbacks arrive off the main thread, so each one
        // posts its work to handler.
        uploadTask = OssClientFactory.createClient().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // TimerTask is only used as a Runnable here; it is never scheduled on a Timer.
                handler.post(new TimerTask() {
                    @Override
                    public void run() {
                        uploadedUrls.add(OssClientFactory.objectUrl(bucketName, objectKey));
                        // After the add, uploadedUrls.size() - 1 is the index of the image just
                        // sent, so its width and height are paired with its URL.
                        imageInfos.add(new ImageInfo(list.get(uploadedUrls.size() - 1).getWidth(), list.get(uploadedUrls.size() - 1).getHeight(), OssClientFactory.objectUrl(bucketName, objectKey)));
                        // Done when every real image is uploaded; with 3 images list has 4 entries
                        // and the third success posts the forum.
                        if (uploadedUrls.size() == list.size() - 1) {
                            hideLoading();
                            restoreWindowAlpha();
                            // Gson turns imageInfos into a JSON array of width, height and url
                            // objects for the image field.
                            presenter.addForum2(titleEdit.getText().toString(), new Gson().toJson(imageInfos), contentEdit.getText().toString());
                        } else {
                            dimWindow();
                            showLoading();
                            // uploadedUrls.size() now points at the next image in list.
                            uploadImage(list.get(uploadedUrls.size()).getPath());
                        }
                    }
                });
                Log.e("=====", "onSuccess: " + OssClientFactory.objectUrl(bucketName, objectKey));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A failure stops the chain; the URLs already collected stay until the next
                // publish clears them.
                handler.post(new TimerTask() {
                    @Override
                    public void run() {
                        hideLoading();
                        restoreWindowAlpha();
                        showToast("服务器异常,请稍后尝试...");
                    }
                });
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });

    }

    /**
     * Parallel to list: entry i of both lists belongs to image i.
     */
    public List<ImageInfo> imageInfos = new ArrayList<>();
    public List<String> uploadedUrls = new ArrayList<>();

    /**
     * Gson serializes its width, height and url into the post's image field.
     */
    public class ImageInfo {
        public int width;
        public int height;
        public String url;

        public ImageInfo(int width, int height, String url) {
            this.width = width;
            this.height = height;
            this.url = url;
        }

        public int getHeight() {
            return height;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Every HomeView callback from here to showAddComment only forwards to HomeViewHelper;
     * showPraiseResult is the one handled here.
     */
    @Override
    public void showSetGoalsResult(BaseEntity result) {
        HomeViewHelper.refreshBase(this, result);
    }

    @Override
    public void showSynonymCollResult(BaseEntity result) {
        HomeViewHelper.resetBase(this, result);
    }

    @Override
    public void showReportResult(BaseEntity result) {
        HomeViewHelper.hideBase(this, result);
    }

    @Override
    public void showForumPosted(BaseEntity result) {
        HomeViewHelper.clearBase(this, result);
    }

    @Override
    public void showWord(WordEntity entity) {
        HomeViewHelper.showWord(this, entity);
    }

    @Override
    public void showPracticeWord(PracticeWordEntity entity) {
        HomeViewHelper.showPracticeWord(this, entity);
    }

    @Override
    public void showWordData(WordDataEntity entity) {
        HomeViewHelper.showWordData(this, entity);
    }

    @Override
    public void showFollowUp(FollowUpEntity entity) {
        HomeViewHelper.showFollowUp(this, entity);
    }

    @Override
    public void showObj(ObjEntity entity) {
        HomeViewHelper.showObj(this, entity);
    }

    @Override
    public void showHome(HomeEntity entity) {
        HomeViewHelper.showHome(this, entity);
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
    public void showUser(UserEntity entity) {
        HomeViewHelper.showUser(this, entity);
    }

    @Override
    public void showClockIn(ClockInEntity entity) {
        HomeViewHelper.showClockIn(this, entity);
    }

    @Override
    public void showWordClass(WordClassEntity entity) {
        HomeViewHelper.showWordClass(this, entity);
    }

    @Override
    public void showLeltsLevel(LeltsLevel entity) {
        HomeViewHelper.showLeltsLevel(this, entity);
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
    public void showSynonym(SynonymEntity entity) {
        HomeViewHelper.showSynonym(this, entity);
    }

    @Override
    public void showDelete(DelEntity entity) {
        HomeViewHelper.showDel(this, entity);
    }

    @Override
    public void showForum(ForumEntity entity) {
        HomeViewHelper.hideForum(this, entity);
    }

    @Override
    public void showCommentSaved(AddCommentEntity result) {
        HomeViewHelper.showAddComment(this, result);
    }

    @Override
    public void showDeleteResult(DelEntity result) {
        HomeViewHelper.hideDel(this, result);
    }

    @Override
    public void showForumUpdated(ForumEntity result) {
        HomeViewHelper.showForum(this, result);
    }

    @Override
    public void showCommentError(AddCommentEntity result) {
        HomeViewHelper.hideAddComment(this, result);
    }

    @Override
    public void showAddComment(AddCommentEntity entity) {
        HomeViewHelper.refreshAddComment(this, entity);
    }

    @Override
    public void showPraiseResult(BaseEntity result) {
        // A null result is ignored and leaves the loading state as it is.
        if (result == null) {
            return;
        }
        // Code 200 shows a toast, sets RESULT_CANCELED with an empty intent and closes the screen;
        // any other code hides the loading state and shows the server message.
        if (result.getCode() == 200) {
            showToast("发布成功");
            setResult(RESULT_CANCELED, new Intent());
            finish();
        } else {
            hideLoading();
            showToast(result.getMsg());
        }
    }

    public static void showAppSettings(Context context) {
        Intent localIntent = new Intent();
        // NEW_TASK lets the intent start from a context that is not an activity.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Gingerbread on, the app details page is opened through a package: Uri; older
        // versions use the settings component with the package name as an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(localIntent);
    }
}
