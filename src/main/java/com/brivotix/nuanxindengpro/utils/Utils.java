/*
 * Static helpers shared across screens: unit conversion, money and date formatting, input checks,
 * login state, keyboard and system bars, multipart upload bodies, and unread push bookkeeping. The
 * login helpers read and clear the SPUtils store, so goLogin sees a logged-out user once loginOut
 * has emptied AUTHENTICATION. The push helpers keep no list of their own. The unread ids are
 * recomputed from PushMessageDaoManager on each call, and "removing" an id means marking its
 * record read.
 */
package com.brivotix.nuanxindengpro.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brivotix.nuanxindengpro.APP;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.account.LoginActivity_;
import com.bumptech.glide.request.RequestOptions;
import com.wzgiceman.dao.PushMessageDaoManager;
import com.wzgiceman.dao.entity.PushMessageEntity;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 通用工具类
 */
public class Utils {

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(float dpValue) {
        // System display metrics are used, so no Context is needed; the +0.5 rounds to the nearest
        // pixel, e.g. 15 dp at density 1.5 is 22.5 + 0.5 = 23 px.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 将sp值转换为px值
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 获取状态栏高度(px)
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Reads the platform's status_bar_height dimension; returns 0 when the lookup finds no
        // such resource.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 评分星星条的高度(px)，与星星图片的大小一致
     */
    public static int getStarHeight() {
        return dip2px(15);
    }

    /**
     * Glide加载图片的默认配置：加载中、失败和地址为空时都显示默认图
     */
    public static RequestOptions getGlideOptions() {
        // fallback covers a null load address, which placeholder and error do not.
        return new RequestOptions()
                .placeholder(R.mipmap.default_img)
                .error(R.mipmap.default_img)
                .fallback(R.mipmap.default_img);
    }

    /**
     * 金额保留两位小数，四舍五入，如 12.5 -> "12.50"
     */
    public static String double_00(double value) {
        DecimalFormat format = new DecimalFormat("0.00");
        // HALF_UP replaces DecimalFormat's default HALF_EVEN; e.g. 3.456 gives "3.46" and 2 gives
        // "2.00".
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * 金额最多两位小数，去掉末尾的0，多余的位数舍去，如 12.50 -> "12.5"
     * Never rounds up, so a clamped amount never comes out above the value it was clamped to.
     */
    public static String double_0(double value) {
        DecimalFormat format = new DecimalFormat("0.##");
        // For example, 3.456 gives "3.45", 2.0 gives "2" and 0.999 gives "0.99".
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(value);
    }

    /**
     * 比较两个数字字符串的大小：前者大返回1，相等返回0，前者小返回-1
     */
    public static int numCompare(String num1, String num2) {
        // The comparison is exact and decimal, so "1.0" and "1.00" are equal; text that is not a
        // number makes BigDecimal throw NumberFormatException.
        return new BigDecimal(num1).compareTo(new BigDecimal(num2));
    }

    /**
     * 字符串转int，不是整数时返回0
     */
    public static int String2int(String str) {
        try {
            // Surrounding spaces are trimmed first; any failure, including null input or "12.5",
            // yields 0, so the result cannot tell bad input from a real zero.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 是否全部由数字组成
     */
    public static boolean isNumeric(String str) {
        // The * also matches an empty string, so "" returns true; signs and decimal points return
        // false.
        return str.matches("[0-9]*");
    }

    /**
     * 验证手机号码：1开头的11位数字，第二位3-9
     */
    public static boolean isMobileNO(String mobiles) {
        // null returns false instead of throwing.
        return mobiles != null && mobiles.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 日期转成"yyyy.MM.dd"，如 "2020-05-01 12:00:00" -> "2020.05.01"；不是日期时原样返回
     */
    public static String str2YMd(String str) {
        // Only the first ten characters are parsed, so any time part is ignored; null and shorter
        // strings come back unchanged.
        if (str == null || str.length() < 10) {
            return str;
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            SimpleDateFormat out = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
            return out.format(in.parse(str.substring(0, 10)));
        } catch (ParseException e) {
            return str;
        }
    }

    /**
     * 获取版本名
     */
    public static String getVerName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // Never returns null: a missing version name or package gives "".
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 复制到剪贴板
     */
    public static void copy(String content) {
        ClipboardManager cm = (ClipboardManager) APP.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", content));
    }

    /**
     * 未登录时跳转登录页
     *
     * @return 已登录返回true；未登录时打开登录页并返回false
     */
    public static boolean goLogin(Activity activity) {
        if (SPUtils.getAuthentication().isEmpty()) {
            // Opens the login page with backState 0 and returns false, telling the caller to stop.
            goLogin(activity, 0);
            return false;
        }
        return true;
    }

    /**
     * 打开登录页
     *
     * @param backState 交给登录页的"backState"，1表示登录已失效
     */
    public static void goLogin(Activity activity, int backState) {
        Intent intent = new Intent(activity, LoginActivity_.class);
        intent.putExtra("backState", backState);
        activity.startActivity(intent);
    }

    /**
     * 退出登录：清除本地保存的登录信息，账号保留给登录页
     */
    public static void loginOut() {
        // AUTHENTICATION is set to "" rather than removed; getAuthentication returns "" either
        // way, so goLogin then sees the user as logged out.
        SPUtils.setParam("AUTHENTICATION", "");
        SPUtils.setParam("LOGIN_INFO", "");
        SPUtils.setParam("NickName", "");
        SPUtils.setParam("IM_ACCOUNT", "");
        SPUtils.setParam("IM_TOKEN", "");
        // This key is removed rather than overwritten, because getPersonId_str reads it whatever
        // its type and returns "" only when it is absent.
        SPUtils.remove("PERSONID");
    }

    /**
     * 弹出软键盘
     */
    public static void showSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 隐藏底部虚拟按键，从屏幕底部滑动时再出现
     */
    public static void hideBottomUIMenu(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // ORs onto the current flags, so flags set earlier, such as the light status bar, survive;
        // IMMERSIVE_STICKY makes a swipe show the bar only for a moment.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * 单个文件上传的请求体：表单参数加上"file"字段的文件
     */
    public static MultipartBody To_MultipartBody(Map<String, String> params, File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        return builder.build();
    }

    /**
     * 多个文件上传的请求体：表单参数加上每个文件，字段名取自UpFile
     */
    public static MultipartBody To_MultipartBody_list(Map<String, String> params, List<UpFile> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (UpFile upFile : files) {
            File file = new File(upFile.getPath());
            // Each file takes its form field name from UpFile and its file name from the last
            // segment of its path.
            builder.addFormDataPart(upFile.getName(), file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        return builder.build();
    }

    /*----------------------未读推送消息----------------------*/

    private static List<String> getPushIdList() {
        List<String> list = new ArrayList<>();
        // Only unread records are listed, so marking a record read removes its id from every
        // result below.
        for (PushMessageEntity entity : PushMessageDaoManager.getInstance().getAllUnReadMsg()) {
            list.add(entity.getPushId());
        }
        return list;
    }

    /**
     * 收到推送时记下它的id
     */
    public static void addIdToPushIdList(String id) {
        List<String> list = getPushIdList();
        // Duplicates are checked only against unread ids.
        if (!list.contains(id)) {
            PushMessageDaoManager.getInstance().save(new PushMessageEntity(null, id, false, 0));
        }
    }

    /**
     * 推送已读或被删除时去掉它的id
     */
    public static void removeIdToPushIdList(String id) {
        PushMessageDaoManager.getInstance().setIsRead(id);
    }

    /**
     * 清空推送id列表(应用启动时)
     */
    public static void cleanPushIdList() {
        for (String id : getPushIdList()) {
            // Marks each unread record read, which brings getUnreadMessageCount to 0.
            PushMessageDaoManager.getInstance().setIsRead(id);
        }
    }

    /**
     * 未读消息数
     */
    public static int getUnreadMessageCount() {
        return getPushIdList().size();
    }

    /**
     * 清除未读消息(退出登录时)
     */
    public static void cleanUnreadMessage() {
        cleanPushIdList();
    }
}
