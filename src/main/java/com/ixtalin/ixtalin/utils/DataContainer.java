package com.ixtalin.ixtalin.utils;

import com.ixtalin.ixtalin.model.AFD02;
import com.ixtalin.ixtalin.model.AFD02_GLO;
import com.ixtalin.ixtalin.model.AFD02_PLUS;
import com.ixtalin.ixtalin.model.AFD05;
import com.ixtalin.ixtalin.model.AFD06;
import com.ixtalin.ixtalin.model.Device;
import com.ixtalin.ixtalin.model.Group;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the bound devices and the groups built from their remarks. The group lists are the same
 * objects for the whole run (adapters keep them) and are rebuilt in place.
 */
public class DataContainer {
    private static DataContainer instance;

    private List<Device> devices = new ArrayList<>();
    private List<Group> groups = new ArrayList<>();
    private List<Group> commonUseGroups = new ArrayList<>();
    // Latest datapoints per mac, kept across device list refreshes.
    private HashMap<String, ConcurrentHashMap<String, Object>> dataMap = new HashMap<>();

    public static DataContainer getInstance() {
        if (instance == null) {
            instance = new DataContainer();
        }
        return instance;
    }

    public List<Group> getGroups() {
        return groups;
    }

    public List<Group> getCommonUseGroups() {
        return commonUseGroups;
    }

    public ArrayList<Group> getSingleDevices() {
        ArrayList<Group> singles = new ArrayList<>();
        for (Group group : groups) {
            if (group.isSingleChild()) singles.add(group);
        }
        return singles;
    }

    public Group getGroup(int pos) {
        if (pos < 0 || pos >= groups.size()) return null;
        return groups.get(pos);
    }

    public Group getGroupByGid(int gid) {
        for (Group group : groups) {
            if (group.deviceList.get(0).getGid() == gid) return group;
        }
        return null;
    }

    public void setGroups(List<GizWifiDevice> deviceList, GizWifiDeviceListener listener) {
        devices.clear();
        Constants.MAX_RANGE = 0;
        Constants.MAX_GID = 0;
        for (GizWifiDevice gizDevice : deviceList) {
            gizDevice.setListener(listener);
            Device device = newDevice(gizDevice);
            if (dataMap.containsKey(gizDevice.getMacAddress())) {
                device.setData(dataMap.get(gizDevice.getMacAddress()));
            }
            // getRange() would hand out a new range for 0, so the range is read from the remark.
            String remark = device.getRemarkStr();
            int range = Integer.parseInt(remark.substring(remark.indexOf("=") + 1, remark.indexOf("|")));
            Constants.MAX_RANGE = Math.max(Constants.MAX_RANGE, range);
            Constants.MAX_GID = Math.max(Constants.MAX_GID, device.getGid());
            devices.add(device);
        }
        makeGroup();
    }

    private Device newDevice(GizWifiDevice gizDevice) {
        // Index into Constants.PRODUCT_KEYS, see the table there.
        switch (Constants.PRODUCT_KEYS.indexOf(gizDevice.getProductKey())) {
            case 1:
                return new AFD02_PLUS(gizDevice);
            case 2:
                return new AFD02_GLO(gizDevice);
            case 3:
                return new AFD05(gizDevice);
            case 4:
                return new AFD06(gizDevice);
            default:
                return new AFD02(gizDevice);
        }
    }

    /**
     * Devices with the same gid > 0 form one group; a gid of 0 or -1 is a single device.
     */
    public void makeGroup() {
        groups.clear();
        for (Device device : devices) {
            Group group = device.getGid() > 0 ? getGroupByGid(device.getGid()) : null;
            if (group == null) {
                group = new Group(new ArrayList<Device>());
                groups.add(group);
            }
            group.deviceList.add(device);
        }
        Collections.sort(groups);

        commonUseGroups.clear();
        for (Group group : groups) {
            if (group.getUseCount() >= 1) commonUseGroups.add(group);
        }
        Collections.sort(commonUseGroups, new Comparator<Group>() {
            @Override
            public int compare(Group o1, Group o2) {
                return Long.compare(o2.getUseCount(), o1.getUseCount());
            }
        });
    }

    public void putData(String mac, ConcurrentHashMap<String, Object> data) {
        if (!dataMap.containsKey(mac)) dataMap.put(mac, new ConcurrentHashMap<String, Object>());
        dataMap.get(mac).putAll(data);
        for (Device device : devices) {
            if (mac.equals(device.gizDevice.getMacAddress())) device.setData(data);
        }
    }

    public void removeDeviceByDid(String did) {
        for (int i = devices.size() - 1; i >= 0; i--) {
            if (did.equals(devices.get(i).gizDevice.getDid())) devices.remove(i);
        }
        makeGroup();
    }
}
