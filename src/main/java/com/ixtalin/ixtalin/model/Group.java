/*
 * Bundles one or more Devices shown as a single entry and answers display queries through a head
 * device: the first whose network status is GizDeviceControlled, else the first in the list.
 * Naming and ranking depend on whether there is exactly one member, while writes and use counts
 * fan out to every member.
 */
package com.ixtalin.ixtalin.model;

import android.text.TextUtils;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.utils.Tools;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class Group implements Comparable<Group> {
    public ArrayList<Device> deviceList;

    public Group(ArrayList<Device> deviceList) {
        this.deviceList = deviceList;
    }

    /**
     * Returns null only for a null or empty list; otherwise it returns some member, online or not.
     */
    public Device getHeadChild() {
        if (null == deviceList || 0 == deviceList.size()) return null;
        for (Device device : deviceList) {
            if (device.gizDevice != null) {
                if (device.gizDevice.getNetStatus() == GizWifiDeviceNetStatus.GizDeviceControlled) {
                    return device;
                }
            }
        }
        return deviceList.get(0);
    }

    public boolean isSingleChild() {
        return null != deviceList && 1 == deviceList.size();
    }

    /**
     * A lone member's own name wins; larger groups use the first member's group name, or "group"
     * when that is empty, and an empty list gives an empty string.
     */
    public String getName() {
        if (isSingleChild()) {
            return deviceList.get(0).getName();
        }
        if (null != deviceList && deviceList.size() > 0) {
            String groupname = deviceList.get(0).getGroupname();
            if (TextUtils.isEmpty(groupname)) groupname = "group";
            return groupname;
        }
        return "";
    }

    public int getRange() {
        if (null == deviceList || 0 == deviceList.size()) return 0;
        // A single member uses its own range, which Device.getRange may assign and persist; a
        // larger group uses the first member's grouprange.
        if (isSingleChild()) return deviceList.get(0).getRange();
        return deviceList.get(0).getGrouprange();
    }

    public long getUseCount() {
        if (null == deviceList || 0 == deviceList.size()) return 0;
        return getHeadChild().getUsecount();
    }

    @Override
    public int compareTo(Group o) {
        // Ascending by range, so sorting puts groups with lower ranges first.
        return this.getRange() - o.getRange();
    }

    public int getImageTag() {
        // Only the first member is checked for a missing SDK device before the head member is
        // asked.
        if (deviceList.get(0).gizDevice == null) {
            return R.drawable.sel_afd02_tag_home;
        } else {
            return getHeadChild().getImageTag();
        }
    }

    public boolean isOnLine() {
        return getHeadChild() != null && getHeadChild().gizDevice != null
                && getHeadChild().gizDevice.getNetStatus() == GizWifiDeviceNetStatus.GizDeviceControlled;
    }

    public boolean isOn() {
        if (null == deviceList || 0 == deviceList.size()) return false;
        return getHeadChild().isOn();
    }

    public int getMode() {
        if (null == deviceList || 0 == deviceList.size()) return 0;
        return getHeadChild().getMode();
    }

    public int getModeImgResourse() {
        if (null == deviceList || 0 == deviceList.size()) return 0;
        return getHeadChild().getModeImgResource();
    }

    public String getCurTmp() {
        if (null == deviceList || 0 == deviceList.size()) return "0";
        return Tools.floatFormat0(getHeadChild().getCurTmp());
    }

    public int getChildSize() {
        if (null == deviceList) return 0;
        return deviceList.size();
    }

    public void writeData(ConcurrentHashMap<String, Object> targetMap, int what) {
        // The same map and tag go to every member's SDK device, in list order.
        for (Device device : deviceList) {
            device.gizDevice.write(targetMap, what);
        }
    }

    public void addUseCount() {
        for (Device device : deviceList) {
            device.addUseCount();
        }
    }


}
