/*
 * Groups file helpers for storage directories, app-private text files, stream reads and bitmap
 * reads and writes. The singleton keeps the first Context passed to getInstance, and its instance
 * fields create the app's directories when it is built, each under external storage if mounted and
 * otherwise under the cache dir. The static methods work without the singleton. Most of them print
 * caught IO errors and carry on, so callers get empty or partial results instead of exceptions.
 */
package com.ralderix.duoroukeapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class StorageUtil {
    private static  StorageUtil instance;
    /**
     * Set only by the first getInstance call, and later contexts are ignored. The field
     * initializers at the end read it, so it must be set before the constructor runs, as
     * getInstance does.
     */
    private static Context appContext;

    private StorageUtil() {
    }

    public static StorageUtil getInstance(Context context){
        if (instance == null){
            appContext = context;
            instance = new StorageUtil();
        }
        return instance;
    }
    public static String ensureStorageDir(Context context,String path) {
        String dirPath = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            File sdDir = Environment.getExternalStorageDirectory();
            if (sdDir != null) {
                dirPath = sdDir.getPath();
            }
        }
        if (dirPath == null) {
            dirPath = context.getCacheDir().getPath();
        }
        // The relative path is kept as given, so "drk/pic/" gives a path ending in a separator and
        // "drk/pic/head" does not.
        String fullPath = dirPath + File.separator + path;
        File fullPathFile = new File(fullPath);
        if ( 	!	fullPathFile.exists()) {
            fullPathFile.mkdirs();
        }
        System.out.println(fullPath);
        return fullPath;
    }
    public static void writeTextFile(Context context,String fileName,String content) throws FileNotFoundException{
        FileOutputStream fOutputStream=null;
        BufferedWriter bWriter=null;
        // MODE_PRIVATE replaces any earlier content of the app-private file; if the file cannot be
        // opened, FileNotFoundException is thrown before anything is written.
        fOutputStream=context.openFileOutput(fileName, Context.MODE_PRIVATE);
        bWriter=new  BufferedWriter(new OutputStreamWriter(fOutputStream));
        try {
            bWriter.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
        finally{
            try {
                bWriter.flush();
                if (bWriter!=null) {
                    bWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String readTextFile(Context context,String fileName) throws FileNotFoundException{
        FileInputStream fInputStream=null;
        String contString=null;
        BufferedReader bReader=null;
        // Throws FileNotFoundException when the private file does not exist.
        fInputStream=context.openFileInput(fileName);
        bReader=new  BufferedReader(new InputStreamReader(fInputStream));
        StringBuffer sBuffer=new StringBuffer();
        try {
            // readLine strips line breaks, so a file holding "a\nb" returns "ab".
            while ((contString=bReader.readLine())!=null) {
                sBuffer.append(contString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally{
            try {
                bReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sBuffer.toString();
    }

    public static void writeBytesToFile(String path, byte[] datas){
        File pathFile = null;
        try {
            pathFile = new File(path);
            // Overwrites the file at path; any failure is printed and the method returns normally.
            FileOutputStream fos = new FileOutputStream(pathFile);
            fos.write(datas);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static String readTextFromDataDir(String fileName)throws FileNotFoundException{
        String SDCARD_PATH = Environment.getExternalStorageState();
        BufferedReader bReader=null;
        StringBuffer sBuffer=new  StringBuffer();
        // Reads from the system data directory, but only when external storage is mounted;
        // otherwise it returns "" without opening the file.
        if (SDCARD_PATH.equals(Environment.MEDIA_MOUNTED)) {
            File data=Environment.getDataDirectory();
            File file=new File(data,fileName);
            bReader=new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            try {
                String contString="";
                while ((contString=bReader.readLine())!=null) {
                    sBuffer.append(contString);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            finally{
                try {
                    bReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sBuffer.toString();
    }

    public static String readStreamToString(InputStream input, String encoding) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        int len = 0;
        byte[] b = new byte[1024];
        // Copies in 1 KB chunks until read returns -1 or 0, then closes both streams, so the
        // caller must not reuse input.
        while ((len = input.read(b)) > 0) {
            bos.write(b, 0, len);
        }

        bos.close();
        input.close();

        // A null encoding decodes as UTF-8.
        if (encoding == null) {
            encoding = "utf-8";
        }
        return bos.toString(encoding);
    }

    public static byte[] readStreamToBytes(InputStream input) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        int len = 0;
        byte[] b = new byte[1024];
        while ((len = input.read(b)) > 0) {
            bos.write(b, 0, len);
        }

        bos.close();
        input.close();

        return bos.toByteArray();
    }

    public String formatPercent(int numerator, int denominator) {
        NumberFormat percentFormat = new DecimalFormat("##.00%");
        // "##.00%" multiplies by 100 and keeps two decimals without forcing a leading zero: 1/3
        // gives "33.33%" and 1/200 gives ".50%". A zero denominator produces a non-finite double,
        // not an exception.
        return percentFormat.format(numerator * 1.0 / (denominator * 1.0));
    }

    public static String saveBitmap(Bitmap mBitmap, String filePath, String bitName,Context context) {
        FileOutputStream fos = null;
        String path = "";
        try {
            File f = new File(filePath);
            if (f != null || !f.exists()) {
                f.mkdirs();
            }
            // bitName is appended directly, so filePath must end with a separator: picDir with "a"
            // gives ".../drk/pic/a.jpg".
            path = filePath + bitName + ".jpg";
            fos = new FileOutputStream(path);
            // Quality 100 is the highest JPEG setting; path is already set, so it is returned even
            // if opening the stream failed.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return path;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Uses ARGB_8888 when the drawable has any transparency and the smaller RGB_565 when it is
        // opaque; the intrinsic width and height must be positive or createBitmap throws.
        Bitmap mBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(mBitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return mBitmap;
    }

    public static boolean fileExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    public static File createFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            try {
                File pf = file.getParentFile();
                // path must have a parent directory; the File is returned whether or not creation
                // succeeded.
                pf.mkdirs();
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    public static Bitmap decodeBitmapFile(String path) {
        Bitmap bitmap = null;
        try {
            File imgFile = new File(path);
            // Returns null when the file is missing or cannot be decoded.
            if (imgFile.exists()) {
                bitmap = BitmapFactory.decodeFile(path);
            }
        } catch (Exception ex) {
        }
        return bitmap;
    }

    /**
     * These run on each construction, creating every directory under the base that
     * ensureStorageDir chooses.
     */
    public  String headPicDir = ensureStorageDir(appContext,"drk/pic/head");
    public  String picDir = ensureStorageDir(appContext,"drk/pic/");
    public  String dbDir = ensureStorageDir(appContext,"drk/db/");
    public  String imageCacheDir = ensureStorageDir(appContext,"drk/pic/imagepipeline_cache");
    public  String apkDir = ensureStorageDir(appContext,"drk/apk_dir/");



}
