/*
 * Launches the camera, gallery and crop screens for a BaseActivity and maps returned image Uris to
 * file paths. startCamera and pickImage use request codes from Constants, and cropImage uses the
 * caller's code, so results come back through the activity's onActivityResult. The Uri each
 * launcher returns tells the caller where the photo or crop will be written. Camera output goes to
 * a new file under the external storage image directory, and crop output goes to a file in
 * StorageUtil's picDir.
 */
package com.ralderix.duoroukeapp.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.ralderix.duoroukeapp.BaseActivity;
import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.retrofit.ApiClient;

import java.io.File;
import java.io.IOException;

public class PhotoPicker {

	private static String tempPhotoName = "temp_photo.jpg";
	/**
	 * Static, so every PhotoPicker shares it, and each cropImage call replaces it.
	 */
	private static File cropFile;
	private Uri sourceUri;
	private File tempFile;
	/**
	 * Holds the last camera output Uri; startCamera returns it even when that call did not set it,
	 * for example when no SD card is mounted, so a new picker returns null then.
	 */
	private Uri captureUri;
	private BaseActivity activity;
	private ApiClient retrofitClient;
	private String imageDir="/base/images";
	private String defaultImageName = "default.png";

	public PhotoPicker(BaseActivity activity){
	    this.activity=activity;
        retrofitClient=new ApiClient();
	}
	/**
	 * 启动启动相机拍照
	 * @param v
	 */
	public Uri  startCamera(View v){
		Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if(isSdCardMounted()){
			try {
				// The file name is the current millis joined to defaultImageName, for example
				// "123default.png".
				captureUri = Uri.fromFile(createFileInDir(imageDir,System.currentTimeMillis()+defaultImageName));
			} catch (IOException e) {
				e.printStackTrace();
				// Before Android 7.0, a failed file means there is no output Uri, so the method
				// stops here; on 7.0 and later the branch below creates its own file.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return null;
			}

			// Android 7.0 及以上通过 MediaStore 获取拍照输出的 Uri
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){   //Android 7.0
				File file = null;
				try {
					file = createFileInDir(imageDir,System.currentTimeMillis()+ defaultImageName);
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}
				ContentValues contentValues = new ContentValues(1);
				contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
				captureUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);;
				intent.putExtra("return-data", true);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,captureUri);
				activity.startActivityForResult(intent,Constants.PHOTO_REQUEST_CAREMA);
			}else {
				// Below 7.0 the camera writes straight to the file Uri built above.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
				intent.putExtra("return-data", true);
				activity.startActivityForResult(intent, Constants.PHOTO_REQUEST_CAREMA);
			}
		}else{
			Toast.makeText(MyApplication.mContext,"请确认已经插入SD卡",Toast.LENGTH_LONG).show();;
		}
		return captureUri;
	}

	/**
	 * 判断sdcard是否被挂载
	 * @return
	 */
	public boolean  isSdCardMounted(){
		// True only for MEDIA_MOUNTED; a read-only mount counts as not mounted.
		return Environment.getExternalStorageState(

		).equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * 裁剪图片
	 * @param uri
	 * @param outputX
	 * @param outputY
	 * @param req
	 * @param aspectX
	 * @param aspectY
	 */
	public Uri cropImage(Uri uri, int outputX, int outputY, int req,int aspectX,int aspectY) {
		//设置裁剪之后的图片路径
		cropFile = new File(StorageUtil.getInstance(MyApplication.mContext).picDir, System.currentTimeMillis()+"crop_photo.jpg");
		uri.getPath();
		sourceUri = uri;
		// Returned before the crop runs; the cropped JPEG exists at this path only after the crop
		// screen returns with req.
		Uri outPath=Uri.fromFile(cropFile);
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(sourceUri, "image/*");
		// 下面这个crop=true是设置在开启的Intent中设置显示的view可以剪裁
		intent.putExtra("crop", "true");
		// aspectX,aspectY,是宽高的比例，根据实际业务进行设置
		intent.putExtra("aspectX", aspectX);
		intent.putExtra("aspectY", aspectY);
		// outputX,outputY 是剪裁图片的宽高
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("scale", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outPath);
		// With return-data false the result is not sent back in the Intent, so callers read the
		// file at the returned Uri.
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); //不需要人脸检测
		activity.startActivityForResult(intent, req);
		return outPath;
	}

	/**
	 * 从 Uri 获取文件的真实路径
	 * @param uri
	 * @return
	 */
	public String getRealPathFromUri(Uri uri) {
		String path = null;
		// Null-scheme and file Uris give their path directly, content Uris are looked up in
		// MediaStore's DATA column, and any other scheme gives null.
		if (uri == null) return null;
		final String scheme = uri.getScheme();
		if (scheme == null) {
			path = uri.getPath();
		} else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
			path = uri.getPath();
		} else if(ContentResolver.SCHEME_CONTENT.equals(scheme)){
			Cursor cursor = activity.getContentResolver().query(uri, new String[] {MediaStore.Images.ImageColumns.DATA}, null, null, null);
			if ( null != cursor ) {
				// An empty cursor or a missing DATA column leaves path null; the cursor is closed
				// in both cases.
				if (cursor.moveToFirst()) {
					int column_index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					if(column_index > -1) {
						path = cursor.getString(column_index);
					}
				}
				cursor.close();
			}
		}
		return path;
	}

	public void pickImage(View view){
		// The result arrives with Constants.PHOTO_REQUEST_GALLERY, and its data Uri can be passed
		// to getRealPathFromUri.
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		activity.startActivityForResult(intent,Constants.PHOTO_REQUEST_GALLERY);
	}

    public File createFileInDir(String directory,String fileName) throws IOException{
        StringBuilder fullDirPathBuilder = new StringBuilder();
        // The path is the external storage root plus a separator plus directory, so "/base/images"
        // ends up directly under the root.
        fullDirPathBuilder.append(getExternalDirPath()).append(directory);
        File dirFile = new File(fullDirPathBuilder.toString());
        if(!dirFile.exists())
        {
            dirFile.mkdirs();
        }
        File file = new File(fullDirPathBuilder.toString(),fileName);
        // deleteOnExit only marks the file for removal when the VM shuts down; createNewFile
        // leaves an existing file unchanged.
        file.deleteOnExit();
        file.createNewFile();
        return file;
    }

    public String getExternalDirPath(){
        return Environment.getExternalStorageDirectory()+File.separator;
    }

}
