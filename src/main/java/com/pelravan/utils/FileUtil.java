/*
 * Static helpers for several unrelated jobs: reducing a URL to its host, building and creating a
 * download directory, checking and deleting files, converting between dp, sp and px, storing one
 * boolean flag, formatting a count of seconds, hashing a string to SHA-1 hex, and resolving a
 * picked-image Intent to a file path. Methods without a Context parameter read resources and
 * preferences through NFTApplication.getApp(), so that must return a usable context before they
 * are called. getImageUri calls the public getImagePath, which picks a branch by platform version
 * and Uri kind, then hands off to the private cursor-based overload that reads the media DATA
 * column.
 */
package com.pelravan.utils;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.pelravan.ui.NFTApplication;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtil {


    /**
     * 从Url中获取域名
     *
     * @param url
     * @return
     */
    public static String getDomainName(String url) {
        try {
            URI uri = new URI(url);
            String str = uri.getHost();
            if (str.startsWith("www.")) {
                str = str.substring(4);
            }
            return str;
        } catch (Exception e) {
            if (url == null) {
                return "";
            }
            return url;
        }
    }

    /**
     * 功能：获取下载文件保存目录
     */
    public static String getPath(Context context, String url) {
        String localPath = null;
        try {
            String filename = url.substring(url.lastIndexOf("/") + 1);
            localPath = setMkdir(context) + File.separator + filename;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localPath;
    }

    /**
     * 设置文件存放目录
     *
     * @return 存放目录
     */
    public static String setMkdir(Context context) {
        String localPath;

        // Both the mounted external-storage branch and the cache-dir fallback end in
        // nft/downloads.
        if (checkSDCard()) {
            // sd卡下包存路径
            localPath = Environment.getExternalStorageDirectory()
                    + File.separator + "nft" + File.separator + "downloads";

        } else {
            // 包存在项目包名(内存储卡路径)下
            localPath = context.getCacheDir().getAbsolutePath()
                    + File.separator + "nft" + File.separator + "downloads";
        }


        // 先创建新文件夹次目录
        File path = new File(localPath);
        // The boolean from mkdirs is ignored, and the path string is returned either way.
        if (!path.exists()) {
            // 再创建新文件夹次目录
            path.mkdirs();
        }
        return localPath;
    }

    /**
     * 判断sd卡是否可用
     *
     * @return 是否有可用的sd卡
     */
    public static boolean checkSDCard() {
        // Only MEDIA_MOUNTED counts, so storage mounted read-only returns false.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * A path where nothing exists returns true, so a missing file counts as deleted. Otherwise the
     * result of File.delete is returned, which is false for a non-empty directory.
     */
    public static boolean deleteFile(String name) {
        if (FileIsExist(name)) {
            File file = new File(name);
            return file.delete();
        } else {
            return true;
        }
    }

    /**
     * 判断指定文件或目录是否存在
     *
     * @param name 路径
     * @return if true ,yes we have
     */
    public static boolean FileIsExist(String name) {
        File file = new File(name);
        return file.exists();
    }

    /**
     * 获取application context对象
     *
     * @return application对象
     */
    public static Context getApplicationContext() {
        return NFTApplication.getApp();
    }

    //根据手机的分辨率从dip的单位 转成为px(像素)
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources()
                .getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest, e.g. 3dp at density
        // 1.5 gives 4.5 + 0.5 = 5.0, so 5. Negative values are truncated toward zero instead.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * get the pixs by dip
     *
     * @param dipVal drip
     * @return pixs
     */
    public static int dip2px(float dipVal) {
        // Uses the same rounding as the Context overload, but takes density from the context
        // returned by NFTApplication.getApp().
        final float scale = FileUtil.getApplicationContext()
                .getResources().getDisplayMetrics().density;
        return (int) (dipVal * scale + 0.5f);
    }

    /**
     * @param pxVal
     * @return
     * @paramtion 根据手机的分辨率从px(像素)的单位转成为dip
     */
    public static int px2dip(float pxVal) {
        final float scale = FileUtil.getApplicationContext()
                .getResources().getDisplayMetrics().density;
        // Divides by density instead, e.g. 5px at density 1.5 gives 3.33 + 0.5, which casts to 3.
        return (int) (pxVal / scale + 0.5f);
    }

    //根据手机的分辨率从px(像素)的单位转成为dip
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources()
                .getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    //根据手机的分辨率从sp的单位 转成为px(像素)
    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font-size setting, which is why sp uses it instead of
        // density.
        final float scale = context.getResources()
                .getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * @paramtion 存储帐号是否拍摄过头像
     * @param:true 表示拍摄过
     */
    public static boolean setIsCreate(boolean is) {
        // The preferences file and the key are both named ISCREATED. commit writes synchronously
        // and returns whether the write succeeded.
        SharedPreferences spf = FileUtil.getApplicationContext().getSharedPreferences("ISCREATED",
                Context.MODE_PRIVATE);
        return spf.edit().putBoolean("ISCREATED", is).commit();
    }

    /**
     * @return true 表示拍摄过
     * @paramtion 存储帐号是否拍摄过头像
     */
    public static boolean isCreate() {
        SharedPreferences spf = FileUtil.getApplicationContext().getSharedPreferences("ISCREATED",
                Context.MODE_PRIVATE);
        // Reads false until setIsCreate has stored a value.
        return spf.getBoolean("ISCREATED", false);
    }

    /**
     * format the time unit to ms | min | hour
     *
     * @param time time
     * @return format time
     */
    public static String getTime(int time) {
        int min;
        int h;
        int s;
        // Values below 60, including negatives, come back as the bare number, e.g. 5 gives "5".
        // From 60 to 3599 the result is zero-padded mm:ss, e.g. 125 gives "02:05". From 3600 up it
        // is hh:mm:ss, e.g. 3725 gives "01:02:05", and hours of 100 or more just widen the first
        // field.
        if (time < 10) {
            return time + "";
        } else if (time < 60) {
            return time + "";
        } else if (time < 60 * 60) {
            min = time / 60;
            s = time - min * 60;
            if (min < 10) {
                if (s < 10) {
                    return "0" + min + ":0" + s;
                } else {
                    return "0" + min + ":" + s;
                }
            } else {
                if (s < 10) {
                    return min + ":0" + s;
                } else {
                    return min + ":" + s;
                }
            }
        } else {
            h = time / 3600;
            time = time - h * 3600;
            min = time / 60;
            s = time - min * 60;
            if (h < 10) {
                if (min < 10) {
                    if (s < 10) {
                        return "0" + h + ":0" + min + ":0" + s;
                    } else {
                        return "0" + h + ":0" + min + ":" + s;
                    }
                } else {
                    if (s < 10) {
                        return "0" + h + ":" + min + ":0" + s;
                    } else {
                        return "0" + h + ":" + min + ":" + s;
                    }
                }
            } else {
                if (min < 10) {
                    if (s < 10) {
                        return h + ":0" + min + ":0" + s;
                    } else {
                        return h + ":0" + min + ":" + s;
                    }
                } else {
                    if (s < 10) {
                        return h + ":" + min + ":0" + s;
                    } else {
                        return h + ":" + min + ":" + s;
                    }
                }
            }
        }
    }

    /**
     * 计算字符串的sha1摘要
     *
     * @param defaultString
     * @return
     */
    public static String getSha1(String defaultString) {
        byte[] temp;
        StringBuffer sb = new StringBuffer();
        // 使用SHA-1算法，生成消息摘要对象
        MessageDigest mda = null;
        try {
            mda = MessageDigest.getInstance("sha1");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // 生成消息摘要
        try {
            // Hashing the UTF-8 bytes makes the digest of non-ASCII text independent of the
            // platform's default charset.
            mda.update(defaultString.getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        temp = mda.digest();

        // Masking with 0xFF turns each signed byte into 0..255. A leading zero is added below
        // 0x10, so every byte becomes two lowercase hex digits, e.g. 0x0a gives "0a", and a SHA-1
        // digest yields 40 characters.
        for (int i = 0; i < temp.length; i++) {
            int v = temp[i] & 0xFF;
            if (v < 0x10) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString();
    }


    /**
     * 从Intent中获取图片文件的Uri，文件不存在时返回null
     *
     * @param context
     * @param intent
     */
    public static Uri getImageUri(Context context, Intent intent) {
        try {
            String path = getImagePath(context, intent);
            // A file Uri is returned only when the resolved path exists on disk. An empty path, a
            // missing file or any exception gives null.
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            File imgFile = new File(path, "");
            if (imgFile.exists()) {
                return Uri.fromFile(imgFile);
            }
            return null;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * 从Intent中提取真实的路径
     *
     * @param context
     * @param intent
     * @return
     */
    public static String getImagePath(Context context, Intent intent) {
        Uri uri = intent.getData();
        String imagePath = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 4.4以上系统使用这个方法处理图片
            if (DocumentsContract.isDocumentUri(context, uri)) {
                // 如果是document类型的Uri，则通过document id处理
                String docId = DocumentsContract.getDocumentId(uri);
                // For the media provider, the part of the document id after the first ':' becomes
                // an _ID selection against external images.
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    String id = docId.split(":")[1]; // 解析出数字格式的id
                    String selection = MediaStore.Images.Media._ID + "=" + id;
                    imagePath = getImagePath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            selection);
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    try {
                        // From API 26 the downloads document Uri is queried as is. Below that, the
                        // document id is parsed as a long and appended to the public downloads
                        // Uri. A non-numeric id throws NumberFormatException, which is caught and
                        // leaves the path null.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            imagePath = getImagePath(context, uri, null);
                        } else {
                            Uri contentUri =
                                    ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                            Long.valueOf(docId));
                            imagePath = getImagePath(context, contentUri, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                // 如果是content类型的Uri
                try {
                    imagePath = getImagePath(context, uri, null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {// 4.4以下系统使用这个方法处理图片
            try {
                imagePath = getImagePath(context, uri, null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        // Null results are turned into "", so callers can test the result with isEmpty. These come
        // from unhandled authorities, non-content schemes and failed lookups.
        if (TextUtils.isEmpty(imagePath)) {
            return "";
        }
        return imagePath;
    }

    /**
     * 获取图片的真实路径
     *
     * @param uri
     * @param selection
     * @return
     */
    private static String getImagePath(Context context, Uri uri, String selection) {
        String path = "";
        try {
            // Only the DATA column of the first row is read, and an empty cursor or any exception
            // leaves "". If DATA is absent, getColumnIndex returns -1 and getString throws, which
            // is caught. The finally block closes the cursor even when reading fails.
            Cursor cursor = context.getContentResolver().query(uri, null, selection, null, null);
            if (cursor != null) {
                try {
                    if (cursor.getCount() != 0 && cursor.moveToFirst()) {
                        path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return path;
    }
}
