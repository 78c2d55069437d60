/*
 * Static helpers for an Android app that talks to the Gizwits device SDK. They cover status-bar
 * and screen measurement, dp-to-pixel conversion, float and clock formatting, and UTC date,
 * weekday, hour and minute values worked out from the default Calendar. They also copy map entries
 * into object fields by reflection, build loading dialogs, show toasts and hide the soft keyboard.
 * A last helper turns each GizWifiErrorCode into a localized string resource and shows it as a
 * short toast. The methods do not call one another, and the only shared state is the static date
 * formatter that getUTCDateStr uses to check the text it assembles.
 */
package com.ixtalin.ixtalin.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtalin.ixtalin.R;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.larksmart7618.sdk.communication.tools.commen.ToastTools;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tools {
    /**
     * Shared pattern "yyyy-MM-dd", read only by getUTCDateStr to check that its unpadded
     * year-month-day text parses; the parse result itself is never used.
     */
    private static DateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 获取状态栏的高度
     */
    public static int getStatusHeight(Context context) {

        // Stays 0 only if both the window frame and the reflective fallback below fail, so callers
        // get 0 rather than an exception.
        int statusHeight = 0;
        // The context is cast to Activity on the next statement, so passing an Application or
        // Service context throws ClassCastException here. The top of the window's visible frame is
        // taken as the height of the status bar above it.
        Rect visibleFrame = new Rect();
        ((Activity) context).getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(visibleFrame);
        statusHeight = visibleFrame.top;
        // The frame top reads 0 before the first layout pass or when the window draws under the
        // status bar, so the height is then read from the platform's internal dimension resources.
        if (0 == statusHeight) {
            Class<?> dimenClass;
            try {
                // Loads the system R$dimen class by name and reads its status_bar_height constant
                // through reflection; that constant is a resource id, not a pixel value.
                dimenClass = Class.forName("com.android.internal.R$dimen");
                Object dimenInstance = dimenClass.newInstance();
                // The field value comes back as a boxed Integer, so it is turned into an int
                // through its string form before being used as a resource id.
                int resId = Integer.parseInt(dimenClass
                        .getField("status_bar_height").get(dimenInstance)
                        .toString());
                // Resolves the resource id to pixels for the current screen density, rounded to a
                // whole pixel.
                statusHeight = context.getResources().getDimensionPixelSize(resId);
            } catch (Exception e) {
                // Any reflection or resource failure is only printed, and the method then returns
                // 0.
                e.printStackTrace();
            }
        }
        return statusHeight;
    }

    /**
     * 四舍五入保留2位小数
     */
    public static String floatFormat2(float f) {
        // The "#.##" pattern is replaced straight away by "0.00", so the output always has exactly
        // two fraction digits: 3.14159f gives "3.14" and 2f gives "2.00". Rounding uses
        // DecimalFormat's default HALF_EVEN mode, and the decimal separator follows the default
        // locale.
        DecimalFormat format = new DecimalFormat("#.##");
        format.applyPattern("0.00");
        return format.format(f);
    }

    /**
     * 四舍五入保留1位小数
     */
    public static String floatFormat1(float f) {
        // As in floatFormat2, the pattern ends up as "0.0", so there is always one fraction digit:
        // 7f gives "7.0". Under HALF_EVEN, 0.25f gives "0.2".
        DecimalFormat format = new DecimalFormat("#.#");
        format.applyPattern("0.0");
        return format.format(f);
    }

    /**
     * 去掉小数末尾多余的0和小数点
     */
    public static String floatFormat0(float f) {
        // String.valueOf on a float keeps at least one fraction digit for values in plain
        // notation, so 3f becomes "3.0" and is then trimmed below.
        String v = String.valueOf(f);
        // Only strings containing a dot after the first character and no exponent are trimmed, so
        // a value with no fraction part, or printed as 1.0E10, is returned as is.
        if (v.indexOf(".") > 0 && !v.contains("E")) {
            // The reluctant "0+?" is anchored at the end, so it still removes every trailing zero:
            // "2.500" becomes "2.5", and "2.0" becomes "2.".
            v = v.replaceAll("0+?$", "");
            // Removes a dot that the previous step left dangling, so "2." becomes "2".
            v = v.replaceAll("[.]$", "");
        }
        return v;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(int dp, Context context) {
        // applyDimension multiplies dp by the display density, and the cast truncates. At density
        // 1.5, 10dp gives 15px. At density 2.75, 10dp gives 27.5, which becomes 27px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static boolean emailFormat(String email) {
        boolean tag = true;
        final String pattern1 = "\\w+(\\.\\w)*@\\w+(\\.\\w{2,3}){1,3}";
        final Pattern pattern = Pattern.compile(pattern1);
        final Matcher mat = pattern.matcher(email);
        if (!mat.find()) {
            tag = false;
        }
        return tag;
    }

    /**
     * Shows the message with the short duration at the toast's default position.
     */
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * When isCenter is true, the toast is moved to the middle of the screen with zero x and y
     * offsets. Otherwise it behaves like the two-argument overload.
     */
    public static void showToast(Context context, String msg, boolean isCenter) {
        if (isCenter) {
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a new beanClass instance and fills it from the map. A null map returns null, and an
     * empty map returns an instance with only its default field values. beanClass needs an
     * accessible no-argument constructor, or newInstance throws. Reflection errors propagate to
     * the caller through the declared Exception.
     */
    public static Object mapToObject(Map<String, Object> map,
                                     Class<?> beanClass) throws Exception {
        if (map == null)
            return null;

        Object obj = beanClass.newInstance();

        // getDeclaredFields covers only fields declared on this class itself, so fields inherited
        // from superclasses are never filled.
        Field[] fields = obj.getClass().getDeclaredFields();
        for (Field field : fields) {
            int mod = field.getModifiers();
            // Static and final fields are skipped, so only per-instance, writable state comes from
            // the map.
            if (Modifier.isStatic(mod) || Modifier.isFinal(mod)) {
                continue;
            }

            // Lets private and protected fields be written. It is called before the key check, so
            // fields without a matching key are opened too.
            field.setAccessible(true);

            // Field names are matched exactly and case-sensitively against map keys. A key that is
            // present with a null value writes null, which throws IllegalArgumentException on a
            // primitive field. A value whose type does not fit the field also throws.
            if (map.containsKey(field.getName())) {
                field.set(obj, map.get(field.getName()));
            }
        }

        return obj;
    }

    /**
     * Same field rules as mapToObject, but it writes into an existing object. Fields whose names
     * are missing from the map keep their current values. A null map is a no-op, but a null obj
     * throws NullPointerException at getClass.
     */
    public static void mapUpdateObject(Map<String, Object> map, Object obj)
            throws Exception {
        if (map == null)
            return;

        Field[] fields = obj.getClass().getDeclaredFields();
        for (Field field : fields) {
            int mod = field.getModifiers();
            if (Modifier.isStatic(mod) || Modifier.isFinal(mod)) {
                continue;
            }

            field.setAccessible(true);

            // Each key is checked per field, so extra map keys that match no field are ignored.
            if (map.containsKey(field.getName())) {
                field.set(obj, map.get(field.getName()));
            }
        }
    }

    /**
     * 获取当前时间
     */
    public static String getCurrentTime() {
        // 24-hour hour and minute in the device's default time zone, for example "14:05".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(System.currentTimeMillis());
    }

    /**
     * 获取当前日期
     */
    public static String getCurrentDate() {
        // Day and month joined by a dot, then two spaces, then 24-hour time. There is no year, and
        // the default time zone is used.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM  HH:mm");
        return sdf.format(System.currentTimeMillis());
    }

    /**
     * 获取当前的UTC时间
     */
    public static String getUTCDateStr() {
        // Builds the current UTC calendar date as "year-month-day" with no zero padding, so month
        // 3 and day 7 show as "-3-7". Returns null only if that text fails to parse.
        StringBuffer utcTime = new StringBuffer();
        Calendar cal = Calendar.getInstance();
        // 2、取得时间偏移量：
        int zoneOffset = cal.get(java.util.Calendar.ZONE_OFFSET);
        // 3、取得夏令时差：
        int dstOffset = cal.get(java.util.Calendar.DST_OFFSET);
        // 4、从本地时间里扣除这些差量，即可以取得UTC时间：
        cal.add(java.util.Calendar.MILLISECOND, -(zoneOffset + dstOffset));

        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to give January as 1.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);

        utcTime.append(year).append("-").append(month).append("-").append(day);
        try {
            // The parse only checks that the text is valid under the shared formatter, which is
            // lenient by default; the parsed Date is thrown away.
            format.parse(utcTime.toString());
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return utcTime.toString();
    }

    /**
     * 获取当前的时区偏移
     */
    public static int getUTCOffsetHour() {
        Calendar cal = Calendar.getInstance();
        // 1、取得时间偏移量：
        int zoneOffset = cal.get(java.util.Calendar.ZONE_OFFSET);
        // 2、取得夏令时差：
        int dstOffset = cal.get(java.util.Calendar.DST_OFFSET);
        // The sum is in milliseconds and includes daylight saving time. Integer division truncates
        // toward zero, so +5:30 (19800000 ms) gives 5 and -3:30 gives -3.
        return (zoneOffset + dstOffset) / (60 * 60 * 1000);
    }

    /**
     * 获取当前UCT星期,小时，分钟
     *
     * @return int[]{0星期,1小时,2分钟}
     */
    public static int[] getCurUTC() {

        // Slot 0 is the weekday index, slot 1 is the hour and slot 2 is the minute, all in UTC.
        int[] time = new int[3];
        Calendar cal = Calendar.getInstance();
        // 2、取得时间偏移量：
        int zoneOffset = cal.get(java.util.Calendar.ZONE_OFFSET);
        // 3、取得夏令时差：
        int dstOffset = cal.get(java.util.Calendar.DST_OFFSET);
        // 4、从本地时间里扣除这些差量，即可以取得UTC时间：
        cal.add(java.util.Calendar.MILLISECOND, -(zoneOffset + dstOffset));
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 2 gives Monday 0
        // through Saturday 5, and Sunday becomes -1.
        time[0] = cal.get(Calendar.DAY_OF_WEEK) - 2;
        // Wraps Sunday from -1 to 6, so the index always falls in 0..6 with Monday as 0.
        if (time[0] < 0) {
            time[0] = 7 + time[0];
        }
        // HOUR_OF_DAY is 0–23 and MINUTE is 0–59, both read after the shift to UTC.
        time[1] = cal.get(Calendar.HOUR_OF_DAY);
        time[2] = cal.get(Calendar.MINUTE);

        return time;

    }

    /**
     * 获取当前的下一分钟UCT星期,小时，分钟
     *
     * @return int[]{0星期,1小时,2分钟}
     */
    public static int[] getNextMin() {

        int[] time = new int[3];
        Calendar cal = Calendar.getInstance();
        // 1、下一分钟
        cal.add(Calendar.MINUTE, 1);
        // 2、取得时间偏移量：
        int zoneOffset = cal.get(java.util.Calendar.ZONE_OFFSET);
        // 3、取得夏令时差：
        int dstOffset = cal.get(java.util.Calendar.DST_OFFSET);
        // 4、从本地时间里扣除这些差量，即可以取得UTC时间：
        cal.add(java.util.Calendar.MILLISECOND, -(zoneOffset + dstOffset));
        // Same Monday-as-0 weekday mapping as getCurUTC, with Sunday wrapped to 6 below.
        time[0] = cal.get(Calendar.DAY_OF_WEEK) - 2;
        if (time[0] < 0) {
            time[0] = 7 + time[0];
        }
        time[1] = cal.get(Calendar.HOUR_OF_DAY);
        time[2] = cal.get(Calendar.MINUTE);

        return time;

    }

    /**
     * 得到自定义的progressDialog
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        // Inflates the loading layout with no parent, so the layout parameters on its root are not
        // applied until setContentView attaches it. The dialog is returned without being shown, so
        // the caller must show and dismiss it.
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view

        // The loading layout must contain a TextView with this id, or setText throws
        // NullPointerException.
        TextView tipTextView = v.findViewById(R.id.tipTextView);// 提示文字

        tipTextView.setText(msg);// 设置加载信息
        // 创建自定义样式的Dialog
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        // 设置布局
        loadingDialog.setContentView(v);
        // Outside-touch cancelling is left at the Dialog default here, unlike the no-message
        // overload below.
        loadingDialog.setCancelable(true);// 可以用“返回键”取消

        return loadingDialog;
    }

    /**
     * 得到自定义的progressDialog
     */
    public static Dialog createLoadingDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view

        // Looked up as a plain View because it is only hidden, never given text.
        View tipTextView = v.findViewById(R.id.tipTextView);// 提示文字

        // GONE rather than INVISIBLE, so the label takes no space and the layout shrinks to the
        // remaining content.
        tipTextView.setVisibility(View.GONE);// 隐藏提示文字
        // 创建自定义样式的Dialog
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        // 设置布局
        loadingDialog.setContentView(v);
        loadingDialog.setCancelable(true);// 可以用“返回键”取消

        // Touches outside the dialog do not dismiss it; only the back key can cancel it.
        loadingDialog.setCanceledOnTouchOutside(false);
        return loadingDialog;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        // Fills a new DisplayMetrics object from the default display of the window manager for the
        // given context, so each call returns a separate snapshot.
        WindowManager manager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics;
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Context context, IBinder windowToken) {
        // Every exception, including one from a null context or a missing service, is swallowed,
        // so this method never throws and simply does nothing on failure.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // isActive() with no view argument reports whether any view currently uses the input
            // method. The hide request is sent only then, with flags 0 and the caller's window
            // token, usually taken from a view's getWindowToken.
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 提示错误信息
     */
    public static void toastError(GizWifiErrorCode result, Context context) {

        // Each code listed in the switch is mapped to the string resource that has the same name
        // as the constant. The text is then shown once through ToastTools.short_Toast. A null
        // result throws NullPointerException at the switch.
        String tip;
        switch (result) {
            // Codes with the GIZ_SDK prefix are grouped first; their order in the switch does not
            // affect the outcome.
            case GIZ_SDK_PARAM_FORM_INVALID:
                tip = (String) context.getText(R.string.GIZ_SDK_PARAM_FORM_INVALID);
                break;
            case GIZ_SDK_CLIENT_NOT_AUTHEN:
                tip = (String) context.getText(R.string.GIZ_SDK_CLIENT_NOT_AUTHEN);
                break;
            case GIZ_SDK_CLIENT_VERSION_INVALID:
                tip = (String) context.getText(R.string.GIZ_SDK_CLIENT_VERSION_INVALID);
                break;
            case GIZ_SDK_UDP_PORT_BIND_FAILED:
                tip = (String) context.getText(R.string.GIZ_SDK_UDP_PORT_BIND_FAILED);
                break;
            case GIZ_SDK_DAEMON_EXCEPTION:
                tip = (String) context.getText(R.string.GIZ_SDK_DAEMON_EXCEPTION);
                break;
            case GIZ_SDK_PARAM_INVALID:
                tip = (String) context.getText(R.string.GIZ_SDK_PARAM_INVALID);
                break;
            case GIZ_SDK_APPID_LENGTH_ERROR:
                tip = (String) context.getText(R.string.GIZ_SDK_APPID_LENGTH_ERROR);
                break;
            case GIZ_SDK_LOG_PATH_INVALID:
                tip = (String) context.getText(R.string.GIZ_SDK_LOG_PATH_INVALID);
                break;
            case GIZ_SDK_LOG_LEVEL_INVALID:
                tip = (String) context.getText(R.string.GIZ_SDK_LOG_LEVEL_INVALID);
                break;
            case GIZ_SDK_DEVICE_CONFIG_SEND_FAILED:
                tip = (String) context.getText(R.string.GIZ_SDK_DEVICE_CONFIG_SEND_FAILED);
                break;
            case GIZ_SDK_DEVICE_CONFIG_IS_RUNNING:
                tip = (String) context.getText(R.string.GIZ_SDK_DEVICE_CONFIG_IS_RUNNING);
                break;
            case GIZ_SDK_DEVICE_CONFIG_TIMEOUT:
                tip = (String) context.getText(R.string.GIZ_SDK_DEVICE_CONFIG_TIMEOUT);
                break;
            case GIZ_SDK_DEVICE_DID_INVALID:
                tip = (String) context.getText(R.string.GIZ_SDK_DEVICE_DID_INVALID);
                break;
            case GIZ_SDK_DEVICE_MAC_INVALID:
                tip = (String) context.getText(R.string.GIZ_SDK_DEVICE_MAC_INVALID);
                break;
            case GIZ_SDK_DEVICE_PASSCODE_INVALID:
                tip = (String) context.getText(R.string.GIZ_SDK_DEVICE_PASSCODE_INVALID);
                break;
            case GIZ_SDK_DEVICE_NOT_SUBSCRIBED:
                tip = (String) context.getText(R.string.GIZ_SDK_DEVICE_NOT_SUBSCRIBED);
                break;
            case GIZ_SDK_DEVICE_NO_RESPONSE:
                tip = (String) context.getText(R.string.GIZ_SDK_DEVICE_NO_RESPONSE);
                break;
            case GIZ_SDK_DEVICE_NOT_READY:
                tip = (String) context.getText(R.string.GIZ_SDK_DEVICE_NOT_READY);
                break;
            case GIZ_SDK_DEVICE_NOT_BINDED:
                tip = (String) context.getText(R.string.GIZ_SDK_DEVICE_NOT_BINDED);
                break;
            case GIZ_SDK_DEVICE_CONTROL_WITH_INVALID_COMMAND:
                tip = (String) context.getText(R.string.GIZ_SDK_DEVICE_CONTROL_WITH_INVALID_COMMAND);
                break;
            case GIZ_SDK_DEVICE_GET_STATUS_FAILED:
                tip = (String) context.getText(R.string.GIZ_SDK_DEVICE_GET_STATUS_FAILED);
                break;
            case GIZ_SDK_DEVICE_CONTROL_VALUE_TYPE_ERROR:
                tip = (String) context.getText(R.string.GIZ_SDK_DEVICE_CONTROL_VALUE_TYPE_ERROR);
                break;
            case GIZ_SDK_DEVICE_CONTROL_VALUE_OUT_OF_RANGE:
                tip = (String) context.getText(R.string.GIZ_SDK_DEVICE_CONTROL_VALUE_OUT_OF_RANGE);
                break;
            case GIZ_SDK_DEVICE_CONTROL_NOT_WRITABLE_COMMAND:
                tip = (String) context.getText(R.string.GIZ_SDK_DEVICE_CONTROL_NOT_WRITABLE_COMMAND);
                break;
            case GIZ_SDK_BIND_DEVICE_FAILED:
                tip = (String) context.getText(R.string.GIZ_SDK_BIND_DEVICE_FAILED);
                break;
            case GIZ_SDK_UNBIND_DEVICE_FAILED:
                tip = (String) context.getText(R.string.GIZ_SDK_UNBIND_DEVICE_FAILED);
                break;
            case GIZ_SDK_DNS_FAILED:
                tip = (String) context.getText(R.string.GIZ_SDK_DNS_FAILED);
                break;
            // This case and GIZ_SDK_START_SUCCESS take the same path as the failures, so a caller
            // that passes every result here will also show a toast on success.
            case GIZ_SDK_M2M_CONNECTION_SUCCESS:
                tip = (String) context.getText(R.string.GIZ_SDK_M2M_CONNECTION_SUCCESS);
                break;
            case GIZ_SDK_SET_SOCKET_NON_BLOCK_FAILED:
                tip = (String) context.getText(R.string.GIZ_SDK_SET_SOCKET_NON_BLOCK_FAILED);
                break;
            case GIZ_SDK_CONNECTION_TIMEOUT:
                tip = (String) context.getText(R.string.GIZ_SDK_CONNECTION_TIMEOUT);
                break;
            case GIZ_SDK_CONNECTION_REFUSED:
                tip = (String) context.getText(R.string.GIZ_SDK_CONNECTION_REFUSED);
                break;
            case GIZ_SDK_CONNECTION_ERROR:
                tip = (String) context.getText(R.string.GIZ_SDK_CONNECTION_ERROR);
                break;
            case GIZ_SDK_CONNECTION_CLOSED:
                tip = (String) context.getText(R.string.GIZ_SDK_CONNECTION_CLOSED);
                break;
            case GIZ_SDK_SSL_HANDSHAKE_FAILED:
                tip = (String) context.getText(R.string.GIZ_SDK_SSL_HANDSHAKE_FAILED);
                break;
            case GIZ_SDK_DEVICE_LOGIN_VERIFY_FAILED:
                tip = (String) context.getText(R.string.GIZ_SDK_DEVICE_LOGIN_VERIFY_FAILED);
                break;
            case GIZ_SDK_INTERNET_NOT_REACHABLE:
                tip = (String) context.getText(R.string.GIZ_SDK_INTERNET_NOT_REACHABLE);
                break;
            case GIZ_SDK_HTTP_ANSWER_FORMAT_ERROR:
                tip = (String) context.getText(R.string.GIZ_SDK_HTTP_ANSWER_FORMAT_ERROR);
                break;
            case GIZ_SDK_HTTP_ANSWER_PARAM_ERROR:
                tip = (String) context.getText(R.string.GIZ_SDK_HTTP_ANSWER_PARAM_ERROR);
                break;
            case GIZ_SDK_HTTP_SERVER_NO_ANSWER:
                tip = (String) context.getText(R.string.GIZ_SDK_HTTP_SERVER_NO_ANSWER);
                break;
            case GIZ_SDK_HTTP_REQUEST_FAILED:
                tip = (String) context.getText(R.string.GIZ_SDK_HTTP_REQUEST_FAILED);
                break;
            // The SDK's catch-all code still has its own string, separate from the UNKNOWN_ERROR
            // fallback used by the default case.
            case GIZ_SDK_OTHERWISE:
                tip = (String) context.getText(R.string.GIZ_SDK_OTHERWISE);
                break;
            case GIZ_SDK_MEMORY_MALLOC_FAILED:
                tip = (String) context.getText(R.string.GIZ_SDK_MEMORY_MALLOC_FAILED);
                break;
            case GIZ_SDK_THREAD_CREATE_FAILED:
                tip = (String) context.getText(R.string.GIZ_SDK_THREAD_CREATE_FAILED);
                break;
            case GIZ_SDK_TOKEN_INVALID:
                tip = (String) context.getText(R.string.GIZ_SDK_TOKEN_INVALID);
                break;
            case GIZ_SDK_GROUP_ID_INVALID:
                tip = (String) context.getText(R.string.GIZ_SDK_GROUP_ID_INVALID);
                break;
            case GIZ_SDK_GROUP_PRODUCTKEY_INVALID:
                tip = (String) context.getText(R.string.GIZ_SDK_GROUP_PRODUCTKEY_INVALID);
                break;
            case GIZ_SDK_DATAPOINT_NOT_DOWNLOAD:
                tip = (String) context.getText(R.string.GIZ_SDK_DATAPOINT_NOT_DOWNLOAD);
                break;
            case GIZ_SDK_DATAPOINT_SERVICE_UNAVAILABLE:
                tip = (String) context.getText(R.string.GIZ_SDK_DATAPOINT_SERVICE_UNAVAILABLE);
                break;
            case GIZ_SDK_DATAPOINT_PARSE_FAILED:
                tip = (String) context.getText(R.string.GIZ_SDK_DATAPOINT_PARSE_FAILED);
                break;
            case GIZ_SDK_APK_CONTEXT_IS_NULL:
                tip = (String) context.getText(R.string.GIZ_SDK_APK_CONTEXT_IS_NULL);
                break;
            case GIZ_SDK_APK_PERMISSION_NOT_SET:
                tip = (String) context.getText(R.string.GIZ_SDK_APK_PERMISSION_NOT_SET);
                break;
            case GIZ_SDK_CHMOD_DAEMON_REFUSED:
                tip = (String) context.getText(R.string.GIZ_SDK_CHMOD_DAEMON_REFUSED);
                break;
            case GIZ_SDK_EXEC_DAEMON_FAILED:
                tip = (String) context.getText(R.string.GIZ_SDK_EXEC_DAEMON_FAILED);
                break;
            case GIZ_SDK_EXEC_CATCH_EXCEPTION:
                tip = (String) context.getText(R.string.GIZ_SDK_EXEC_CATCH_EXCEPTION);
                break;
            case GIZ_SDK_APPID_IS_EMPTY:
                tip = (String) context.getText(R.string.GIZ_SDK_APPID_IS_EMPTY);
                break;
            case GIZ_SDK_UNSUPPORTED_API:
                tip = (String) context.getText(R.string.GIZ_SDK_UNSUPPORTED_API);
                break;
            case GIZ_SDK_REQUEST_TIMEOUT:
                tip = (String) context.getText(R.string.GIZ_SDK_REQUEST_TIMEOUT);
                break;
            case GIZ_SDK_DAEMON_VERSION_INVALID:
                tip = (String) context.getText(R.string.GIZ_SDK_DAEMON_VERSION_INVALID);
                break;
            case GIZ_SDK_PHONE_NOT_CONNECT_TO_SOFTAP_SSID:
                tip = (String) context.getText(R.string.GIZ_SDK_PHONE_NOT_CONNECT_TO_SOFTAP_SSID);
                break;
            case GIZ_SDK_DEVICE_CONFIG_SSID_NOT_MATCHED:
                tip = (String) context.getText(R.string.GIZ_SDK_DEVICE_CONFIG_SSID_NOT_MATCHED);
                break;
            case GIZ_SDK_NOT_IN_SOFTAPMODE:
                tip = (String) context.getText(R.string.GIZ_SDK_NOT_IN_SOFTAPMODE);
                break;
            case GIZ_SDK_RAW_DATA_TRANSMIT:
                tip = (String) context.getText(R.string.GIZ_SDK_RAW_DATA_TRANSMIT);
                break;
            case GIZ_SDK_PRODUCT_IS_DOWNLOADING:
                tip = (String) context.getText(R.string.GIZ_SDK_PRODUCT_IS_DOWNLOADING);
                break;
            case GIZ_SDK_START_SUCCESS:
                tip = (String) context.getText(R.string.GIZ_SDK_START_SUCCESS);
                break;
            // Codes with the GIZ_SITE prefix start here and get the same lookup.
            case GIZ_SITE_PRODUCTKEY_INVALID:
                tip = (String) context.getText(R.string.GIZ_SITE_PRODUCTKEY_INVALID);
                break;
            case GIZ_SITE_DATAPOINTS_NOT_DEFINED:
                tip = (String) context.getText(R.string.GIZ_SITE_DATAPOINTS_NOT_DEFINED);
                break;
            case GIZ_SITE_DATAPOINTS_NOT_MALFORME:
                tip = (String) context.getText(R.string.GIZ_SITE_DATAPOINTS_NOT_MALFORME);
                break;
            // Codes with the GIZ_OPENAPI prefix start here; each has its own matching resource.
            case GIZ_OPENAPI_MAC_ALREADY_REGISTERED:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_MAC_ALREADY_REGISTERED);
                break;
            case GIZ_OPENAPI_PRODUCT_KEY_INVALID:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_PRODUCT_KEY_INVALID);
                break;
            case GIZ_OPENAPI_APPID_INVALID:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_APPID_INVALID);
                break;
            case GIZ_OPENAPI_TOKEN_INVALID:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_TOKEN_INVALID);
                break;
            case GIZ_OPENAPI_USER_NOT_EXIST:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_USER_NOT_EXIST);
                break;
            case GIZ_OPENAPI_TOKEN_EXPIRED:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_TOKEN_EXPIRED);
                break;
            case GIZ_OPENAPI_M2M_ID_INVALID:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_M2M_ID_INVALID);
                break;
            case GIZ_OPENAPI_SERVER_ERROR:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_SERVER_ERROR);
                break;
            case GIZ_OPENAPI_CODE_EXPIRED:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_CODE_EXPIRED);
                break;
            case GIZ_OPENAPI_CODE_INVALID:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_CODE_INVALID);
                break;
            case GIZ_OPENAPI_SANDBOX_SCALE_QUOTA_EXHAUSTED:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_SANDBOX_SCALE_QUOTA_EXHAUSTED);
                break;
            case GIZ_OPENAPI_PRODUCTION_SCALE_QUOTA_EXHAUSTED:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_PRODUCTION_SCALE_QUOTA_EXHAUSTED);
                break;
            case GIZ_OPENAPI_PRODUCT_HAS_NO_REQUEST_SCALE:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_PRODUCT_HAS_NO_REQUEST_SCALE);
                break;
            case GIZ_OPENAPI_DEVICE_NOT_FOUND:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_DEVICE_NOT_FOUND);
                break;
            case GIZ_OPENAPI_FORM_INVALID:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_FORM_INVALID);
                break;
            case GIZ_OPENAPI_DID_PASSCODE_INVALID:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_DID_PASSCODE_INVALID);
                break;
            case GIZ_OPENAPI_DEVICE_NOT_BOUND:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_DEVICE_NOT_BOUND);
                break;
            case GIZ_OPENAPI_PHONE_UNAVALIABLE:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_PHONE_UNAVALIABLE);
                break;
            case GIZ_OPENAPI_USERNAME_UNAVALIABLE:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_USERNAME_UNAVALIABLE);
                break;
            case GIZ_OPENAPI_USERNAME_PASSWORD_ERROR:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_USERNAME_PASSWORD_ERROR);
                break;
            case GIZ_OPENAPI_SEND_COMMAND_FAILED:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_SEND_COMMAND_FAILED);
                break;
            case GIZ_OPENAPI_EMAIL_UNAVALIABLE:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_EMAIL_UNAVALIABLE);
                break;
            case GIZ_OPENAPI_DEVICE_DISABLED:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_DEVICE_DISABLED);
                break;
            case GIZ_OPENAPI_FAILED_NOTIFY_M2M:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_FAILED_NOTIFY_M2M);
                break;
            case GIZ_OPENAPI_ATTR_INVALID:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_ATTR_INVALID);
                break;
            case GIZ_OPENAPI_USER_INVALID:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_USER_INVALID);
                break;
            case GIZ_OPENAPI_FIRMWARE_NOT_FOUND:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_FIRMWARE_NOT_FOUND);
                break;
            case GIZ_OPENAPI_JD_PRODUCT_NOT_FOUND:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_JD_PRODUCT_NOT_FOUND);
                break;
            case GIZ_OPENAPI_DATAPOINT_DATA_NOT_FOUND:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_DATAPOINT_DATA_NOT_FOUND);
                break;
            case GIZ_OPENAPI_SCHEDULER_NOT_FOUND:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_SCHEDULER_NOT_FOUND);
                break;
            case GIZ_OPENAPI_QQ_OAUTH_KEY_INVALID:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_QQ_OAUTH_KEY_INVALID);
                break;
            case GIZ_OPENAPI_OTA_SERVICE_OK_BUT_IN_IDLE:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_OTA_SERVICE_OK_BUT_IN_IDLE);
                break;
            case GIZ_OPENAPI_BT_FIRMWARE_UNVERIFIED:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_BT_FIRMWARE_UNVERIFIED);
                break;
            case GIZ_OPENAPI_BT_FIRMWARE_NOTHING_TO_UPGRADE:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_BT_FIRMWARE_NOTHING_TO_UPGRADE);
                break;
            case GIZ_OPENAPI_SAVE_KAIROSDB_ERROR:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_SAVE_KAIROSDB_ERROR);
                break;
            case GIZ_OPENAPI_EVENT_NOT_DEFINED:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_EVENT_NOT_DEFINED);
                break;
            case GIZ_OPENAPI_SEND_SMS_FAILED:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_SEND_SMS_FAILED);
                break;
            case GIZ_OPENAPI_NOT_ALLOWED_CALL_API:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_NOT_ALLOWED_CALL_API);
                break;
            case GIZ_OPENAPI_BAD_QRCODE_CONTENT:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_BAD_QRCODE_CONTENT);
                break;
            case GIZ_OPENAPI_REQUEST_THROTTLED:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_REQUEST_THROTTLED);
                break;
            case GIZ_OPENAPI_DEVICE_OFFLINE:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_DEVICE_OFFLINE);
                break;
            case GIZ_OPENAPI_TIMESTAMP_INVALID:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_TIMESTAMP_INVALID);
                break;
            case GIZ_OPENAPI_SIGNATURE_INVALID:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_SIGNATURE_INVALID);
                break;
            case GIZ_OPENAPI_DEPRECATED_API:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_DEPRECATED_API);
                break;
            case GIZ_OPENAPI_RESERVED:
                tip = (String) context.getText(R.string.GIZ_OPENAPI_RESERVED);
                break;
            // Codes with the GIZ_PUSHAPI prefix are the last named group.
            case GIZ_PUSHAPI_BODY_JSON_INVALID:
                tip = (String) context.getText(R.string.GIZ_PUSHAPI_BODY_JSON_INVALID);
                break;
            case GIZ_PUSHAPI_DATA_NOT_EXIST:
                tip = (String) context.getText(R.string.GIZ_PUSHAPI_DATA_NOT_EXIST);
                break;
            case GIZ_PUSHAPI_NO_CLIENT_CONFIG:
                tip = (String) context.getText(R.string.GIZ_PUSHAPI_NO_CLIENT_CONFIG);
                break;
            case GIZ_PUSHAPI_NO_SERVER_DATA:
                tip = (String) context.getText(R.string.GIZ_PUSHAPI_NO_SERVER_DATA);
                break;
            case GIZ_PUSHAPI_GIZWITS_APPID_EXIST:
                tip = (String) context.getText(R.string.GIZ_PUSHAPI_GIZWITS_APPID_EXIST);
                break;
            case GIZ_PUSHAPI_PARAM_ERROR:
                tip = (String) context.getText(R.string.GIZ_PUSHAPI_PARAM_ERROR);
                break;
            case GIZ_PUSHAPI_AUTH_KEY_INVALID:
                tip = (String) context.getText(R.string.GIZ_PUSHAPI_AUTH_KEY_INVALID);
                break;
            case GIZ_PUSHAPI_APPID_OR_TOKEN_ERROR:
                tip = (String) context.getText(R.string.GIZ_PUSHAPI_APPID_OR_TOKEN_ERROR);
                break;
            case GIZ_PUSHAPI_TYPE_PARAM_ERROR:
                tip = (String) context.getText(R.string.GIZ_PUSHAPI_TYPE_PARAM_ERROR);
                break;
            case GIZ_PUSHAPI_ID_PARAM_ERROR:
                tip = (String) context.getText(R.string.GIZ_PUSHAPI_ID_PARAM_ERROR);
                break;
            case GIZ_PUSHAPI_APPKEY_SECRETKEY_INVALID:
                tip = (String) context.getText(R.string.GIZ_PUSHAPI_APPKEY_SECRETKEY_INVALID);
                break;
            case GIZ_PUSHAPI_CHANNELID_ERROR_INVALID:
                tip = (String) context.getText(R.string.GIZ_PUSHAPI_CHANNELID_ERROR_INVALID);
                break;
            case GIZ_PUSHAPI_PUSH_ERROR:
                tip = (String) context.getText(R.string.GIZ_PUSHAPI_PUSH_ERROR);
                break;
            // Any code not listed above, including codes added to the enum later, shows the
            // UNKNOWN_ERROR string instead of failing.
            default:
                tip = (String) context.getText(R.string.UNKNOWN_ERROR);
                break;
        }
        // The toast is shown only after the switch, so exactly one message appears for each call.
        ToastTools.short_Toast(context, tip);

    }

}
