/*
 * Runs a store application form: the user types a name, phone, address and description, picks a
 * category and a region, supplies a logo and a signage image, then submits everything in one
 * signed request. Every network call goes through ApiClient with a flag string, and onSuccess maps
 * that flag to an index to handle category lists, upload URLs or the submit result. Images move
 * from camera or gallery to a crop screen, then to a preview and an upload. The shared type field
 * decides whether the logo or the signage path runs, while uri and cropUri carry the files between
 * activity results. Submission stays blocked until both uploads have returned URLs and every field
 * is filled.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.OptionsPickerBean;
import com.ralderix.duoroukeapp.beans.usercenter.ApplyOpenStoreBean;
import com.ralderix.duoroukeapp.beans.usercenter.StoreCategoryBean;
import com.ralderix.duoroukeapp.beans.usercenter.UpCommentPicBean;
import com.ralderix.duoroukeapp.customview.OptionsPickerView;
import com.ralderix.duoroukeapp.retrofit.ApiClient;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;
import com.ralderix.duoroukeapp.utils.Constants;
import com.ralderix.duoroukeapp.utils.DisplayUtils;
import com.ralderix.duoroukeapp.utils.AssetTextReader;
import com.ralderix.duoroukeapp.utils.PhotoPicker;
import com.ralderix.duoroukeapp.utils.RequestParams;
import com.ralderix.duoroukeapp.utils.SignUtils;
import com.ralderix.duoroukeapp.utils.ValidationUtil;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;
import com.hwangjr.rxbus.RxBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenStoreActivity extends BaseActivity {

    @Bind(R.id.left_img)
    ImageView backImage;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.input_store_name)
    EditText input_store_name;
    @Bind(R.id.store_phone)
    EditText store_phone;
    @Bind(R.id.store_category)
    TextView store_category;
    @Bind(R.id.store_detail_location)
    EditText store_detail_location;
    @Bind(R.id.store_location)
    TextView store_location;
    @Bind(R.id.store_description)
    EditText store_description;
    @Bind(R.id.option_tv)
    TextView option_tv;
    @Bind(R.id.logo_camera)
    ImageView logo_camera;
    @Bind(R.id.store_logo)
    ImageView store_logo;
    @Bind(R.id.signage_camera)
    ImageView signage_camera;
    @Bind(R.id.store_signage)
    ImageView store_signage;
    private PopupWindow popupWindow;
    /**
     * Holds "logo" or "signage". onClick sets it before selectPic, and it is read again when each
     * camera, gallery and crop result returns, so it must keep the same value for the whole round
     * trip.
     */
    private String type;
    private PhotoPicker checkPictureUtil;
    /**
     * uri is the source image (camera output or gallery pick) and cropUri is the crop output.
     * storeLogoUri and signageStoreUri keep each kind's crop separately, because cropUri is
     * overwritten by the next pick. Only uri and cropUri survive recreation through
     * onSaveInstanceState.
     */
    private Uri uri, cropUri, storeLogoUri, signageStoreUri;
    private ApiClient netWorkApi;
    /**
     * These are three parallel levels for the region picker. cityList.get(p) holds the cities of
     * province p, and districtList.get(p).get(c) holds the districts of city c in that province.
     * The indices line up with provinceBeanList, and all three are filled by parseJson.
     */
    private ArrayList<OptionsPickerBean> provinceBeanList = new ArrayList<>();
    private ArrayList<List<OptionsPickerBean>> cityList = new ArrayList<>();
    private ArrayList<List<List<OptionsPickerBean>>> districtList = new ArrayList<>();
    /**
     * These are working lists for parseJson. Each province and each city gets a fresh list that is
     * then added into the level lists, so lists already stored are not changed by later
     * iterations.
     */
    private ArrayList<OptionsPickerBean> cities, district;
    private ArrayList<List<OptionsPickerBean>> districts;
    private OptionsPickerView categoryOption, optionsPickerView;
    /**
     * Stays null until the category request succeeds; onClick treats null as the signal to request
     * the categories again.
     */
    private List<StoreCategoryBean.DataBean> storeCategoryList;
    private StoreCategoryBean.DataBean storeCategory;
    /**
     * storeLogoLocation and storeSigagelocation hold the URLs returned by the uploads and gate
     * submission while null. city_id and area_id are set by the region picker.
     */
    private String city_id, area_id, storeLogoLocation, storeSigagelocation;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The URIs are saved because the camera and crop screens run in other activities, and this
        // one may be recreated before their results arrive.
        super.onSaveInstanceState(outState);
        outState.putParcelable("uri", uri);
        outState.putParcelable("cropUri", cropUri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is only non-null on recreation, and restoring here happens before
        // onActivityResult reads the URIs.
        if (savedInstanceState != null) {
            uri = savedInstanceState.getParcelable("uri");
            cropUri = savedInstanceState.getParcelable("cropUri");
        }
        setContentView(R.layout.activity_open_store);
        ButterKnife.bind(this);
        // initView must run before getStoreCategory, because it assigns netWorkApi, which the
        // category request uses.
        initView();
        getStoreCategory();
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        // A finishing activity ignores responses, so no toast or dialog appears on a closing
        // screen and its loading view is not touched.
        if (!isFinishing()) {
            WaitForLoadView.dismissLoading();
            if ("200".equals(responseBean.code)) {
                String flagId = responseBean.flagId;
                // Flags map to indices: category list 0, logo upload 1, signage upload 2, submit
                // 3. An unmatched flag leaves -1, and the second switch then does nothing.
                int index = -1;
                switch (flagId) {
                    case "com.ralderix.duoroukeappUP_STORE_SIGNAGE":
                        index = 2;
                        break;
                    case "com.ralderix.duoroukeappOPEN_STORE":
                        index = 3;
                        break;
                    case "com.ralderix.duoroukeappGET_STORE_CATEGORY":
                        index = 0;
                        break;
                    case "com.ralderix.duoroukeappUP_STORE_LOGO":
                        index = 1;
                        break;
                }
                switch (index) {
                    case 0:
                        // The cast relies on the flag matching the response type; the picker is
                        // built here but not shown.
                        storeCategoryList = ((StoreCategoryBean) responseBean).getData();
                        choseStoreCategory();
                        break;
                    case 1:
                        // This URL, not the local file, is what the submit sends as logo; the
                        // preview shown earlier came from the cropped file.
                        storeLogoLocation = ((UpCommentPicBean) responseBean).getData().getUrl();
                        Toast.makeText(MyApplication.mContext, "上传logo成功", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        storeSigagelocation = ((UpCommentPicBean) responseBean).getData().getUrl();
                        Toast.makeText(MyApplication.mContext, "上传店招成功", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        // store_id is written to the shared user info, and the RxBus post under
                        // the tag APPLAY_OPEN_STORE notifies any subscribers. Pressing the
                        // dialog's positive button closes this screen.
                        MyApplication.userInfo.store_id = ((ApplyOpenStoreBean) responseBean).getData().getStore_id();
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("提交成功");
                        builder.setMessage(responseBean.msg);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                        RxBus.get().post("APPLAY_OPEN_STORE", "APPLAY_OPEN_STORE");
                        builder.create().show();
                        break;
                }
            } else {
                // On a non-200 code, only the submit request shows the server message. A failed
                // category or upload response just clears the loading view, so its URL stays null
                // and submit remains blocked.
                String flagId = responseBean.flagId;
                int index = -1;
                switch (flagId) {
                    case "com.ralderix.duoroukeappOPEN_STORE":
                        index = 0;
                        break;
                }
                switch (index) {
                    case 0:
                        Toast.makeText(MyApplication.mContext, responseBean.msg, Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }
    }

    @Override
    public void onError(ResponseBean responseBean) {
        // Only the loading view is hidden; form state is kept so the user can retry.
        WaitForLoadView.dismissLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        WaitForLoadView.dismissLoading();
        // Any other result for codes 7 to 9 shows a failure toast.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constants.PHOTO_REQUEST_CAREMA:
                    if ("logo".equals(this.type)) {
                        // The logo crops to a 185 dp square with aspect 1:1. The camera case uses
                        // the uri returned by startCamera in selectPic, or the one restored from
                        // the bundle.
                        this.cropUri = this.checkPictureUtil.cropImage(this.uri, DisplayUtils.dpToPx(this, 185.0f), DisplayUtils.dpToPx(this, 185.0f), Constants.PHOTO_REQUEST_CUT, 1, 1);
                        return;
                    } else {
                        // The signage crop is display-width wide with a 720:300 aspect. For
                        // example, a width of 1080 gives 1080 * 300 / 720 = 450; multiplying
                        // before dividing avoids truncating 300 / 720 to zero.
                        this.cropUri = this.checkPictureUtil.cropImage(this.uri, DisplayUtils.getDisplayWidth(this), (DisplayUtils.getDisplayWidth(this) * 300) / 720, Constants.PHOTO_REQUEST_CUT, 720, 300);
                        return;
                    }
                case Constants.PHOTO_REQUEST_GALLERY:
                    // The gallery result carries the chosen image in data. Without it nothing is
                    // cropped and no failure toast is shown, since the result code was OK.
                    if (data != null) {
                        this.uri = data.getData();
                        if ("logo".equals(this.type)) {
                            this.cropUri = this.checkPictureUtil.cropImage(this.uri, DisplayUtils.dpToPx(this, 185.0f), DisplayUtils.dpToPx(this, 185.0f), Constants.PHOTO_REQUEST_CUT, 1, 1);
                            return;
                        } else {
                            this.cropUri = this.checkPictureUtil.cropImage(this.uri, DisplayUtils.getDisplayWidth(this), (DisplayUtils.getDisplayWidth(this) * 300) / 720, Constants.PHOTO_REQUEST_CUT, 720, 300);
                            return;
                        }
                    }
                    return;
                // When cropping finishes, cropUri is copied into the field for its kind before the
                // preview and upload, so picking the other image later cannot replace it.
                case Constants.PHOTO_REQUEST_CUT:
                    if ("logo".equals(this.type)) {
                        this.storeLogoUri = this.cropUri;
                        showLogo(this.storeLogoUri);
                        upLoadImg(this.storeLogoUri, "logo");
                        return;
                    }
                    this.signageStoreUri = this.cropUri;
                    showSignage(this.signageStoreUri);
                    upLoadImg(this.signageStoreUri, "signage");
                    return;
                default:
                    return;
            }
        } else if (resultCode != RESULT_OK && (requestCode == Constants.PHOTO_REQUEST_CAREMA || requestCode == Constants.PHOTO_REQUEST_GALLERY || requestCode == Constants.PHOTO_REQUEST_CUT)) {
            Toast.makeText(this, "获取相片失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void initView() {
        this.titleTv.setText("店铺申请");
        this.option_tv.setText("提交");
        this.backImage.setImageResource(R.mipmap.back_icon);
        // One PopupWindow is created here and reused by every selectPic call, which only replaces
        // its content view.
        this.popupWindow = new PopupWindow();
        this.checkPictureUtil = new PhotoPicker(this);
        createOptionPickView();
        this.netWorkApi = ApiClient.getInstance();
    }

    @OnClick({R.id.left_img, R.id.store_location, R.id.store_category, R.id.store_logo, R.id.logo_camera, R.id.store_signage, R.id.signage_camera, R.id.option_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                return;
            case R.id.store_category:
                // Without categories a tap only re-requests them. The success path builds the
                // picker without showing it, so the user taps again to open it.
                if (storeCategoryList == null) {
                    getStoreCategory();
                    return;
                } else {
                    hideInput();
                    categoryOption.show();
                    return;
                }
            case R.id.store_location:
                hideInput();
                optionsPickerView.show();
                return;
            case R.id.store_logo:
            case R.id.logo_camera:
                // type is set before selectPic so the later activity results know which image slot
                // they belong to.
                this.type = "logo";
                selectPic();
                return;
            case R.id.store_signage:
            case R.id.signage_camera:
                this.type = "signage";
                selectPic();
                return;
            case R.id.option_tv:
                // Checks run in this order and stop at the first failure with a single toast. Text
                // fields must be non-empty, and the phone must match Constants.CORRECT_NUM. The
                // logo and signage are checked by their returned URLs, so a picked image whose
                // upload failed still blocks submission.
                if ("".equals(this.input_store_name.getText().toString())) {
                    Toast.makeText(MyApplication.mContext, "请输入店铺名", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!ValidationUtil.matchesRegex(Constants.CORRECT_NUM, this.store_phone.getText().toString())) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                } else if ("".equals(this.store_category.getText().toString())) {
                    Toast.makeText(MyApplication.mContext, "选择店铺分类", Toast.LENGTH_SHORT).show();
                    return;
                } else if ("".equals(this.store_location.getText().toString())) {
                    Toast.makeText(MyApplication.mContext, "请选择店铺地区", Toast.LENGTH_SHORT).show();
                    return;
                } else if ("".equals(this.store_detail_location.getText().toString())) {
                    Toast.makeText(MyApplication.mContext, "请输入店铺详细地址", Toast.LENGTH_SHORT).show();
                    return;
                } else if (this.storeLogoLocation == null) {
                    Toast.makeText(MyApplication.mContext, "请上传店铺logo", Toast.LENGTH_SHORT).show();
                    return;
                } else if (this.storeSigagelocation == null) {
                    Toast.makeText(MyApplication.mContext, "请上传店铺店招", Toast.LENGTH_SHORT).show();
                    return;
                } else if ("".equals(this.store_description.getText().toString())) {
                    Toast.makeText(MyApplication.mContext, "请输入店铺描述", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // storeCategory is non-null here: the category text is only set together with
                    // it in the category listener, and the empty-text check above has passed.
                    HashMap<String, String> commonParams = RequestParams.getCommonParams();
                    commonParams.put("address", this.store_detail_location.getText().toString());
                    commonParams.put("area_info", this.store_location.getText().toString());
                    commonParams.put("area_id", this.area_id);
                    commonParams.put("banner", this.storeSigagelocation);
                    commonParams.put("cate_id", this.storeCategory.getCate_id());
                    commonParams.put("description", this.store_description.getText().toString());
                    commonParams.put("logo", this.storeLogoLocation);
                    commonParams.put("store_name", this.input_store_name.getText().toString());
                    commonParams.put("tel", this.store_phone.getText().toString());
                    // The sign is computed over the secondary params merged with the form params,
                    // but only commonParams plus sign are sent.
                    HashMap<String, String> secondaryParams = RequestParams.getSecondaryParams();
                    secondaryParams.putAll(commonParams);
                    commonParams.put("sign", SignUtils.generateSign(secondaryParams));
                    this.netWorkApi.openStore2(this, commonParams, "com.ralderix.duoroukeappOPEN_STORE");
                    // The loading view shown here is dismissed in onSuccess or onError when the
                    // flagged response comes back.
                    WaitForLoadView.showLoading(this, "", true);
                    return;
                }
            default:
                return;
        }
    }

    public void selectPic() {
        // A new sheet view and new listeners are built on each call, and each replaces the
        // previous content of the shared popup.
        View popupView = getLayoutInflater().inflate(R.layout.layout_popw_headview, null);
        RelativeLayout takePhotoLayout = (RelativeLayout) popupView.findViewById(R.id.rel_take_photo);
        RelativeLayout albumLayout = (RelativeLayout) popupView.findViewById(R.id.rel_photo_album);
        RelativeLayout cancelLayout = (RelativeLayout) popupView.findViewById(R.id.rel_cancle);
        this.popupWindow.setContentView(popupView);
        // The sheet spans the full display width and is as tall as its content.
        this.popupWindow.setWidth(getWindowManager().getDefaultDisplay().getWidth());
        this.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Being focusable and outside-touchable with a non-null background lets a touch outside
        // the sheet dismiss it.
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.popupWindow.setAnimationStyle(R.style.PopupAnimationUp);
        // The sheet appears at the bottom edge.
        this.popupWindow.showAtLocation((View) findViewById(R.id.parent_layout), Gravity.BOTTOM, 0, 0);
        // The alpha change below is what the dismiss listener resets to 1.0.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.3f;
        getWindow().setAttributes(attributes);
        // Every way of closing the sheet (choosing camera, album, cancel or an outside touch) goes
        // through this listener, so the 0.3 dim is always undone.
        this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = OpenStoreActivity.this.getWindow().getAttributes();
                attributes.alpha = 1.0f;
                OpenStoreActivity.this.getWindow().setAttributes(attributes);
            }
        });
        takePhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenStoreActivity.this.popupWindow.dismiss();
                // startCamera returns the URI the photo will be written to; it is kept in uri for
                // the PHOTO_REQUEST_CAREMA result.
                OpenStoreActivity.this.uri = OpenStoreActivity.this.checkPictureUtil.startCamera(v);
            }
        });
        albumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from starting the gallery pick is printed and swallowed; the sheet
                // is already dismissed by then.
                try {
                    OpenStoreActivity.this.popupWindow.dismiss();
                    OpenStoreActivity.this.checkPictureUtil.pickImage(v);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenStoreActivity.this.popupWindow.dismiss();
            }
        });
    }

    /**
     * This decodes the full bitmap from the URI. On IOException the camera icon stays visible and
     * no preview appears, but onActivityResult still uploads the file.
     */
    private void showLogo(Uri imageUri) {
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            this.store_logo.setVisibility(View.VISIBLE);
            this.logo_camera.setVisibility(View.GONE);
            this.store_logo.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void showSignage(Uri imageUri) {
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            this.store_signage.setVisibility(View.VISIBLE);
            // The preview height uses the same 300/720 ratio as the crop; a 720-pixel screen gives
            // a height of exactly 300.
            this.store_signage.getLayoutParams().height = (DisplayUtils.getScreenWidth(this) * 300) / 720;
            this.signage_camera.setVisibility(View.GONE);
            this.store_signage.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * initView calls this once. parseJson appends to the level lists, so another call would list
     * every region twice.
     */
    private void createOptionPickView() {
        if (this.optionsPickerView == null) {
            this.optionsPickerView = new OptionsPickerView<>(this);
        }
        parseJson(AssetTextReader.readAssetAsString(this, "region.json"));
        this.optionsPickerView.setPickerData(this.provinceBeanList, this.cityList, this.districtList, true);
        this.optionsPickerView.setTitleText("选择地址");
        this.optionsPickerView.setCyclic(false, false, false);
        this.optionsPickerView.setCurrentIndex(0, 0, 0);
        this.optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                String str;
                // There are three cases. A province with cities that have districts gives
                // "province city district", with area_id taken from the district. A city without
                // districts gives two names and area_id from the city. A province without cities
                // gives its own name and id.
                if (OpenStoreActivity.this.cityList.get(options1).size() > 0) {
                    if (OpenStoreActivity.this.districtList.get(options1).get(options2).size() > 0) {
                        str = OpenStoreActivity.this.provinceBeanList.get(options1).region_name + " " + OpenStoreActivity.this.cityList.get(options1).get(options2).region_name + " " + OpenStoreActivity.this.districtList.get(options1).get(options2).get(options3).region_name;
                        OpenStoreActivity.this.city_id = OpenStoreActivity.this.cityList.get(options1).get(options2).region_id;
                        OpenStoreActivity.this.area_id = OpenStoreActivity.this.districtList.get(options1).get(options2).get(options3).region_id;
                    } else {
                        str = OpenStoreActivity.this.provinceBeanList.get(options1).region_name + " " + OpenStoreActivity.this.cityList.get(options1).get(options2).region_name;
                        OpenStoreActivity.this.city_id = OpenStoreActivity.this.provinceBeanList.get(options1).region_id;
                        OpenStoreActivity.this.area_id = OpenStoreActivity.this.cityList.get(options1).get(options2).region_id;
                    }
                } else {
                    str = OpenStoreActivity.this.provinceBeanList.get(options1).region_name;
                    OpenStoreActivity.this.area_id = OpenStoreActivity.this.provinceBeanList.get(options1).region_id;
                }
                OpenStoreActivity.this.store_location.setText(str);
            }
        });
    }

    /**
     * The expected input is an array of provinces, each with region_name, region_id and a sub
     * array of cities, each city holding a sub array of districts. A JSONException stops parsing
     * at that point and keeps whatever was already added.
     */
    public void parseJson(String jsonStr) {
        try {
            JSONArray provinceArray = new JSONArray(jsonStr);
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject provinceObject = provinceArray.optJSONObject(i);
                OptionsPickerBean provinceBean = new OptionsPickerBean();
                provinceBean.region_name = provinceObject.getString("region_name");
                provinceBean.region_id = provinceObject.getString("region_id");
                this.provinceBeanList.add(provinceBean);
                JSONArray cityArray = provinceObject.optJSONArray("sub");
                this.cities = new ArrayList<>();
                this.districts = new ArrayList<>();
                for (int i2 = 0; i2 < cityArray.length(); i2++) {
                    JSONObject cityObject = cityArray.optJSONObject(i2);
                    OptionsPickerBean cityBean = new OptionsPickerBean();
                    // Cities use optString, so a missing key gives an empty string instead of
                    // throwing as it does for provinces and districts.
                    cityBean.region_name = cityObject.optString("region_name");
                    cityBean.region_id = cityObject.optString("region_id");
                    this.cities.add(cityBean);
                    this.district = new ArrayList<>();
                    JSONArray districtArray = cityObject.optJSONArray("sub");
                    for (int i3 = 0; i3 < districtArray.length(); i3++) {
                        OptionsPickerBean districtBean = new OptionsPickerBean();
                        JSONObject districtObject = districtArray.optJSONObject(i3);
                        districtBean.region_name = districtObject.getString("region_name");
                        districtBean.region_id = districtObject.getString("region_id");
                        this.district.add(districtBean);
                    }
                    this.districts.add(this.district);
                }
                // These lists are added only after the inner loops finish, so each province's
                // cities and districts land at the same index as the province in provinceBeanList.
                this.districtList.add(this.districts);
                this.cityList.add(this.cities);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This builds a one-level picker from storeCategoryList, carrying the category id in region_id
     * and its name in region_name. Items keep the list order, so options1 indexes
     * storeCategoryList directly in the listener.
     */
    private void choseStoreCategory() {
        if (this.categoryOption == null) {
            this.categoryOption = new OptionsPickerView<>(this);
        }
        ArrayList arrayList = new ArrayList();
        // An empty category list gives a picker with no items.
        int size = this.storeCategoryList.size();
        for (int i = 0; i < size; i++) {
            OptionsPickerBean optionsPickerBean = new OptionsPickerBean();
            optionsPickerBean.region_id = this.storeCategoryList.get(i).getCate_id();
            optionsPickerBean.region_name = this.storeCategoryList.get(i).getCate_name();
            arrayList.add(optionsPickerBean);
        }
        this.categoryOption.setPickerData(arrayList);
        this.categoryOption.setTitleText("店铺分类");
        this.categoryOption.setCyclic(false, false, false);
        this.categoryOption.setCyclic(true);
        this.categoryOption.setCurrentIndex(0, 0, 0);
        this.categoryOption.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                OpenStoreActivity.this.store_category.setText(OpenStoreActivity.this.storeCategoryList.get(options1).getCate_name());
                OpenStoreActivity.this.storeCategory = OpenStoreActivity.this.storeCategoryList.get(options1);
            }
        });
    }

    /**
     * This requests the store categories using only the common params plus a sign computed over
     * the merged common and secondary maps. onSuccess handles the reply under index 0.
     */
    private void getStoreCategory() {
        HashMap<String, String> commonParams = RequestParams.getCommonParams();
        HashMap<String, String> secondaryParams = RequestParams.getSecondaryParams();
        secondaryParams.putAll(commonParams);
        commonParams.put("sign", SignUtils.generateSign(secondaryParams));
        this.netWorkApi.getStoreCategory2(this, commonParams, "com.ralderix.duoroukeappGET_STORE_CATEGORY");
        WaitForLoadView.showLoading(this, "", true);
    }

    /**
     * This uploads a cropped image as the multipart field "file". The mod value tells logo and
     * banner uploads apart, and the flag routes the reply to index 1 or 2 in onSuccess, where the
     * returned URL is stored.
     */
    private void upLoadImg(Uri imageUri, String imgType) {
        // The URI is resolved to a filesystem path by PhotoPicker, and the file's own name is used
        // as the uploaded file name.
        File file = new File(this.checkPictureUtil.getRealPathFromUri(imageUri));
        // The body is always labelled image/png, whatever format the cropped file has.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        HashMap<String, String> commonParams = RequestParams.getCommonParams();
        if ("logo".equals(imgType)) {
            commonParams.put("mod", "app_store_logo");
        } else {
            commonParams.put("mod", "app_store_banner");
        }
        commonParams.put("type", "images");
        HashMap<String, String> secondaryParams = RequestParams.getSecondaryParams();
        secondaryParams.putAll(commonParams);
        commonParams.put("sign", SignUtils.generateSign(secondaryParams));
        if ("logo".equals(imgType)) {
            this.netWorkApi.uploadImage(this, filePart, commonParams, "com.ralderix.duoroukeappUP_STORE_LOGO");
        } else {
            this.netWorkApi.uploadImage(this, filePart, commonParams, "com.ralderix.duoroukeappUP_STORE_SIGNAGE");
        }
        WaitForLoadView.showLoading(this, "客官请稍候~", true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls every bound view field of this activity.
        ButterKnife.unbind(this);
    }
}
