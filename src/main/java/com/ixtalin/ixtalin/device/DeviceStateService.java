/*
 * Polls device status while the service is bound: every 5 seconds it asks the head device of each
 * online group in DataContainer for its status, then schedules itself again. Binding schedules the
 * first poll 5 seconds later, and unbinding removes the pending poll, which ends the loop.
 */
package com.ixtalin.ixtalin.device;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.ixtalin.ixtalin.model.Group;
import com.ixtalin.ixtalin.utils.DataContainer;

public class DeviceStateService extends Service {

    private Runnable runnable=new Runnable() {
        @Override
        public void run() {
            for (Group group: DataContainer.getInstance().getGroups()) {
                if (group.isOnLine()){
                    group.getHeadChild().gizDevice.getDeviceStatus();
                }
            }
            handler.postDelayed(runnable,5000);
        }
    };
    private Handler handler=new Handler();

    @Override
    public IBinder onBind(Intent intent) {
        handler.postDelayed(runnable,5000);
        // No binder interface is returned; binding only starts the polling loop.
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        handler.removeCallbacks(runnable);
        return super.onUnbind(intent);
    }
}
