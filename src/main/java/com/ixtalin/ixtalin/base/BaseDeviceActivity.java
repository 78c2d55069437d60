/*
 * Base activity that routes callbacks from the GizWifi SDK and from individual devices to
 * protected hook methods, which subclasses override. The SDK-level listener is handed to the
 * shared SDK instance in onResume, and each of its callbacks calls the method of the same name on
 * this activity. The device listener does the same for device events, but this class never
 * attaches it to a device, so a subclass must pass it to the devices it works with. Every hook is
 * empty except didUpdateNetStatus, which asks a ready device for its current status.
 */
package com.ixtalin.ixtalin.base;

import com.gizwits.gizwifisdk.api.GizUserInfo;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizEventType;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Subclasses override only the hooks they need; any callback left unoverridden is received and
 * dropped.
 */
public class BaseDeviceActivity extends BaseActivity  {
    /**
     * Kept private and only reachable through the hooks; the qualified BaseDeviceActivity.this
     * calls are needed because the anonymous class has methods with the same names, and an
     * unqualified call would recurse into itself.
     */
    private GizWifiSDKListener gizWifiSDKListener = new GizWifiSDKListener() {
        @Override
        public void didDiscovered(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {
            BaseDeviceActivity.this.didDiscovered(result, deviceList);
        }
        @Override
        public void didUserLogin(GizWifiErrorCode result, String uid, String token) {
            BaseDeviceActivity.this.didUserLogin(result, uid, token);
        }
        @Override
        public void didUnbindDevice(GizWifiErrorCode result, String did) {
            BaseDeviceActivity.this.didUnbindDevice(result, did);
        }
        @Override
        public void didBindDevice(GizWifiErrorCode result, String did) {
            BaseDeviceActivity.this.didBindDevice(result, did);
        }
        @Override
        public void didSetDeviceOnboarding(GizWifiErrorCode result, GizWifiDevice device) {
            BaseDeviceActivity.this.didSetDeviceOnboarding(result, device);
        }
        @Override
        public void didRegisterUser(GizWifiErrorCode result, String uid, String token) {
            BaseDeviceActivity.this.didRegisterUser(result, uid, token);
        }
        @Override
        public void didChangeUserPassword(GizWifiErrorCode result) {
            BaseDeviceActivity.this.didChangeUserPassword(result);
        }
        @Override
        public void didGetUserInfo(GizWifiErrorCode result, GizUserInfo userInfo) {
            BaseDeviceActivity.this.didGetUserInfo(result, userInfo);
        }
        @Override
        public void didChangeUserInfo(GizWifiErrorCode result) {
            BaseDeviceActivity.this.didChangeUserInfo(result);
        }
        @Override
        public void didNotifyEvent(GizEventType eventType, Object eventSource, GizWifiErrorCode eventID, String eventMessage) {
            BaseDeviceActivity.this.didNotifyEvent(eventType, eventSource, eventID, eventMessage);
        }
    };

    /**
     * Protected so a subclass can hand this same instance to any device it subscribes to; one
     * instance serves all devices, so hooks must tell devices apart by the device argument.
     */
    protected GizWifiDeviceListener gizWifiDeviceListener = new GizWifiDeviceListener() {

        /**
         * 用于设备订阅
         * @param result
         * 错误码
         * @param device
         * 已订阅的设备
         * @param isSubscribed
         * YES已订阅，NO取消订阅
         */
        @Override
        public void didSetSubscribe(GizWifiErrorCode result, GizWifiDevice device, boolean isSubscribed){
            BaseDeviceActivity.this.didSetSubscribe(result,device,isSubscribed);
        }

        /**
         * 用于数据下发结果的回调
         * @param result
         * 错误码
         * @param device
         * 已订阅的设备
         * @param dataMap
         * 读取到的数据
         * @param sn
         * 命令序列号
         */
        @Override
        public void didReceiveData(GizWifiErrorCode result, GizWifiDevice device, ConcurrentHashMap<String, Object> dataMap, int sn){
            BaseDeviceActivity.this.didReceiveData(result, device, dataMap,sn);
        }

        /**
         * 设备状态回调
         * @param device
         * 状态更改的设备
         * @param netStatus
         * 设备最新状态
         */
        @Override
        public void didUpdateNetStatus(GizWifiDevice device, GizWifiDeviceNetStatus netStatus){
            BaseDeviceActivity.this.didUpdateNetStatus(device,netStatus);
        }

        /**
         * 设置设备备注和别名
         * @param result
         * 错误码
         * @param device
         * 订阅的设备
         **/
        @Override
        public void didSetCustomInfo(GizWifiErrorCode result, GizWifiDevice device){
            BaseDeviceActivity.this.didSetCustomInfo(result, device);
        }
    };


    /**
     * The listener is set on every resume, not once at creation, so this activity becomes the
     * SDK's callback target again each time it returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //设置回调
        GizWifiSDK.sharedInstance().setListener(gizWifiSDKListener);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Default behaviour: once a device reports the controllable state and is both bound and
     * subscribed, its current status is requested; a subclass that overrides this must call super
     * to keep that refresh.
     */
    protected void  didUpdateNetStatus(GizWifiDevice device, GizWifiDeviceNetStatus netStatus) {
        if (netStatus == GizWifiDeviceNetStatus.GizDeviceControlled) {
            // Bound and subscribed are both required; a device that is controllable but
            // unsubscribed gets no status request here.
            if(device.isBind() && device.isSubscribed()){
                device.getDeviceStatus();
            }
        }
    }
    protected void didSetCustomInfo(GizWifiErrorCode result, GizWifiDevice device) {

    }

    protected void didReceiveData(GizWifiErrorCode result, GizWifiDevice device, ConcurrentHashMap<String, Object> dataMap, int sn) {

    }

    protected void didSetSubscribe(GizWifiErrorCode result, GizWifiDevice device, boolean isSubscribed) {

    }

    protected void didDiscovered(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {

    }

    protected void didUserLogin(GizWifiErrorCode result, String uid, String token) {

    }

    protected void didUnbindDevice(GizWifiErrorCode result, String did) {

    }

    protected void didBindDevice(GizWifiErrorCode result, String did) {

    }

    protected void didSetDeviceOnboarding(GizWifiErrorCode result, GizWifiDevice device) {

    }

    protected void didRegisterUser(GizWifiErrorCode result, String uid, String token) {

    }

    protected void didChangeUserPassword(GizWifiErrorCode result) {

    }

    protected void didGetUserInfo(GizWifiErrorCode result, GizUserInfo userInfo) {

    }

    protected void didChangeUserInfo(GizWifiErrorCode result) {

    }

    /**
     * 设置推送信息
     * @param result
     * 错误码
     */
    protected void didChannelIDBind(GizWifiErrorCode result){

    }

    /**
     * 推送事件通知
     * @param eventType
     * 推送事件的类型，例如设备上下线，绑定/解绑
     * @param eventMessage
     * 消息message
     */
    protected void didNotifyEvent(GizEventType eventType, Object eventSource, GizWifiErrorCode eventID, String eventMessage){

    }

}
