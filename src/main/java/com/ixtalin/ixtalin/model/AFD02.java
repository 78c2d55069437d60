/*
 * Wraps a GizWifiDevice as a Device and keeps its latest reported values in an AFD02Data record
 * filled by setData. The getters decode that record into two-byte temperatures read as tenths,
 * mode images, a 7-by-24 weekly timer grid and a drying time. Writes and use counts go to the SDK
 * device.
 */
package com.ixtalin.ixtalin.model;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.utils.Tools;
import com.gizwits.gizwifisdk.api.GizWifiDevice;

import java.util.concurrent.ConcurrentHashMap;

public class AFD02 extends Device {

    //温度上限
    public static final int MAX_TEMP = 70;

    /**
     * Created empty in the constructor and refreshed only by setData.
     */
    private AFD02Data data;

    public AFD02(GizWifiDevice gizDevice) {
        super(gizDevice);
        this.gizDevice = gizDevice;
        data = new AFD02Data();
    }

    @Override
    public void setData(ConcurrentHashMap<String, Object> deviceInfoMap) {
        // Fields of data are filled from the map by Tools.mapUpdateObject; any exception is
        // printed and not rethrown, so callers see no failure.
        try {
            Tools.mapUpdateObject(deviceInfoMap, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isOn() {
        return data.on_off;
    }

    @Override
    public int getMode() {
        return data.mode;
    }

    @Override
    public float getCurTmp() {
        // The high byte is shifted left 8 and ORed with the low byte, then divided by 10: high 1,
        // low 44 gives 300, so 30.0.
        return (data.cur_temph << 8 | data.cur_templ) / 10f;
    }

    @Override
    public int getModeImgResource() {
        int imgResource;
        // Modes 0, 2 and 3 get their own image; mode 1 and any unknown value fall to the dry
        // image.
        switch (data.mode) {
            case AFD02Data.MODE_TIMER:
                imgResource = R.drawable.sel_mode_timer_home;
                break;
            case AFD02Data.MODE_HEAT:
                imgResource = R.drawable.sel_mode_heat_home;
                break;
            case AFD02Data.MODE_KEEP_WARM:
                imgResource = R.drawable.sel_mode_keep_warm_home;
                break;
            default:
                imgResource = R.drawable.sel_mode_dry_home;
        }
        return imgResource;
    }


    @Override
    public boolean[][] getTimerMode() {
        // Rows 0 to 6 run Monday to Sunday, and each row is replaced by the array built from that
        // day's low, middle and high bytes.
        boolean[][] timerMode = new boolean[7][24];
        timerMode[0] = covertTimerDate(data.mon_datal, data.mon_datam, data.mon_datah);
        timerMode[1] = covertTimerDate(data.tues_datal, data.tues_datam, data.tues_datah);
        timerMode[2] = covertTimerDate(data.wed_datal, data.wed_datam, data.wed_datah);
        timerMode[3] = covertTimerDate(data.thur_datal, data.thur_datam, data.thur_datah);
        timerMode[4] = covertTimerDate(data.fri_datal, data.fri_datam, data.fri_datah);
        timerMode[5] = covertTimerDate(data.sat_datal, data.sat_datam, data.sat_datah);
        timerMode[6] = covertTimerDate(data.sun_datal, data.sun_datam, data.sun_datah);

        return timerMode;
    }

    @Override
    public void writeData(ConcurrentHashMap<String, Object> targetMap, int what) {
        // With no SDK device attached, the write is dropped without notice.
        if (gizDevice != null) {
            gizDevice.write(targetMap, what);
        }
    }

    /**
     * Bit i of the low byte sets slot i, the middle byte fills slots 8 to 15 and the high byte 16
     * to 23, each masked to 8 bits. Example: ll 0x05, lm 0, lh 0x80 gives slots 0, 2 and 23 true.
     */
    private boolean[] covertTimerDate(int ll, int lm, int lh) {
        boolean[] timerRet = new boolean[24];
        int bits = ll & 0xff;
        for (int i = 0; i < 8; i++) {
            timerRet[i] = ((bits & (0x01 << i)) > 0);
        }
        bits = lm & 0xff;
        for (int i = 8; i < 16; i++) {
            timerRet[i] = ((bits & (0x01 << (i - 8))) > 0);

        }
        bits = lh & 0xff;
        for (int i = 16; i < 24; i++) {
            timerRet[i] = ((bits & (0x01 << (i - 16))) > 0);

        }
        return timerRet;
    }

    //烘干时间
    @Override
    public float getDryTime() {
        // Only a minute value of exactly 30 counts, as half an hour: hour 2, minute 30 gives 2.5,
        // while minute 15 gives 2.0.
        if (data.dry_min == 30) {
            return data.dry_hour + 0.5f;
        }
        return data.dry_hour;
    }

    //目标温度
    @Override
    public float getSetTemp() {
        // Decoded like getCurTmp: high 2, low 88 gives 600, so 60.0.
        return (data.set_temph << 8 | data.set_templ) / 10f;
    }

    @Override
    public void addUseCount() {
        // The counter is bumped locally, then the whole remark, with range and group fields
        // unchanged, is written back as custom info.
        usecount += 1;
        gizDevice.setCustomInfo(makeRemark(range, gid, groupname, grouprange, usecount), null);
    }

    @Override
    public int getImageTag() {
        int tag;
        // Five known product keys map to tags 0 to 4 and anything else to -1; every known tag
        // yields the same AFD02 image.
        switch (gizDevice.getProductKey()) {
            case "YOUR_PRODUCT_KEY_4":
                tag = 4;
                break;
            case "YOUR_PRODUCT_KEY_3":
                tag = 3;
                break;
            case "YOUR_PRODUCT_KEY_2":
                tag = 2;
                break;
            case "YOUR_PRODUCT_KEY_1":
                tag = 1;
                break;
            case "YOUR_PRODUCT_KEY_5":
                tag = 0;
                break;
            default:
                tag = -1;
        }
        switch (tag) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return R.drawable.sel_afd02_tag_home;
            default:
                return R.drawable.sel_default_device_tag_home;

        }
    }
}
