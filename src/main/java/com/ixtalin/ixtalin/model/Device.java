/*
 * Base for each SDK-backed appliance model and keeper of its grouping data. The constructor parses
 * the device's remark, a bar-separated list of key=value pairs in the format makeRemark writes,
 * into range, gid, groupname, grouprange and usecount. Subclasses supply state decoding and
 * writes. The setters and getRange rebuild the full remark and push it back through setCustomInfo,
 * so the remark is the stored copy of these fields.
 */
package com.ixtalin.ixtalin.model;

import android.text.TextUtils;

import com.ixtalin.ixtalin.utils.Constants;
import com.ixtalin.ixtalin.utils.Logger;
import com.gizwits.gizwifisdk.api.GizWifiDevice;

import java.util.concurrent.ConcurrentHashMap;

public abstract class Device {
    public GizWifiDevice gizDevice;

    /**
     * Fields are read by position, not by key: index 0 is range, 2 gid, 3 groupname, 4 grouprange
     * and 5 usecount, with index 1 skipped. Each value is the text after the first '='; a missing
     * part or a bad number falls back to 0 or an empty name. Example:
     * range=3|isdelete=1|gid=2|groupname=Home|grouprange=1|usecount=7 gives 3, 2, Home, 1 and 7.
     */
    private void covertRemark() {
        if (gizDevice != null) {
            String remark = gizDevice.getRemark();
            Logger.d("remark", gizDevice.getMacAddress() + ":" + remark);
            if (TextUtils.isEmpty(remark)) {
                this.range = 0;
                this.gid = 0;
                this.groupname = "";
                this.grouprange = 0;
            } else {
                // split takes a regex, so the bar is escaped to match literally.
                String[] split = remark.split("\\|");
                try {
                    String split_range = split[0];
                    this.range = Integer.parseInt(split_range.substring(split_range.indexOf("=") + 1));
                } catch (Exception e) {
                    this.range = 0;
                }

                try {
                    String split_gid = split[2];
                    this.gid = Integer.parseInt(split_gid.substring(split_gid.indexOf("=") + 1));
                } catch (Exception e) {
                    this.gid = 0;
                }

                try {
                    String split_groupname = split[3];
                    this.groupname = split_groupname.substring(split_groupname.indexOf("=") + 1);
                } catch (Exception e) {
                    this.groupname = "";
                }

                try {
                    String split_grouprange = split[4];
                    this.grouprange = Integer.parseInt(split_grouprange.substring(split_grouprange.indexOf("=") + 1));
                } catch (Exception e) {
                    this.grouprange = 0;
                }

                try {
                    String split_usecount = split[5];
                    this.usecount = Long.parseLong(split_usecount.substring(split_usecount.indexOf("=") + 1));
                } catch (Exception e) {
                    this.usecount = 0;
                }

            }
        }
    }

    public Device(GizWifiDevice gizDevice) {
        this.gizDevice = gizDevice;
        // Field initializers have already run at this point, so the values set by covertRemark are
        // kept, and the -1 defaults survive only when gizDevice is null.
        covertRemark();
    }

    protected int range;
    protected int gid = -1;
    protected String groupname;
    protected int grouprange = -1;
    protected long usecount = -1;

    public abstract void setData(ConcurrentHashMap<String, Object> data);

    abstract public boolean isOn();

    abstract public int getMode();

    abstract public float getCurTmp();

    abstract public int getModeImgResource();

    abstract public boolean[][] getTimerMode();

    abstract public float getDryTime();

    abstract public float getSetTemp();

    abstract public void writeData(ConcurrentHashMap<String, Object> targetMap, int what);

    abstract public void addUseCount();

    abstract public int getImageTag();

    public String getName() {
        // The alias is trimmed before the emptiness check, so a blank alias also falls back to the
        // MAC address.
        if (TextUtils.isEmpty(gizDevice.getAlias().trim())) {
            return gizDevice.getMacAddress();
        } else {
            return gizDevice.getAlias().trim();
        }
    }

    public int getRange() {
        // A range of 0 means unassigned: the next value of the shared Constants.MAX_RANGE counter
        // is taken and saved to the remark at once, so later calls return the same number.
        if (range == 0) {
            range = ++Constants.MAX_RANGE;
            gizDevice.setCustomInfo(getRemarkStr(), null);
        }
        return range;
    }

    public int getGid() {
        return this.gid;
    }

    public String getGroupname() {
        return this.groupname;
    }

    public int getGrouprange() {
        return this.grouprange;
    }

    public long getUsecount() {
        return this.usecount;
    }

    public String getRemarkStr() {
        return makeRemark(range, gid, groupname, grouprange, usecount);
    }

    public static String makeRemark(int range, int gid, String groupname, int grouprange, long usecount) {
        // isdelete is always written as 1, and covertRemark depends on this exact field order when
        // reading the string back.
        return "range=" + range + "|isdelete=" + 1 + "|gid=" + gid + "|groupname=" + groupname + "|grouprange=" + grouprange + "|usecount=" + usecount;
    }

    public void setRemark(int gid, String groupname, int grouprange) {
        this.gid = gid;
        this.groupname = groupname;
        this.grouprange = grouprange;
        // range and usecount are carried over from the current fields, so the rewrite keeps them.
        String remark = makeRemark(range, gid, groupname, grouprange, usecount);
        gizDevice.setCustomInfo(remark, null);
    }

    public void setRemark(String groupname) {
        this.groupname = groupname;
        String remark = makeRemark(range, gid, groupname, grouprange, usecount);
        gizDevice.setCustomInfo(remark, null);
    }
}
