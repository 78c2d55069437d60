/*
 * Maps this app's 34 layout resource ids and their root-view tags to binding classes, and maps
 * numeric binding variable ids to their names. A caller passes a layout id and an inflated root
 * view to getDataBinder. The id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a local
 * number from 1 to 34. The switch then picks the binding class, and the view's tag must equal that
 * layout's "layout/<name>_0" string or the call fails. getLayoutId goes the other way, from tag
 * string to resource id, via InnerLayoutIdLookup, while convertBrIdToString reads InnerBrLookup.
 * Every table is static, filled once in a static initializer and only read afterwards, so the
 * local constant, tag string and resource id of each layout must be edited together.
 */
package com.ixtalin.ixtalin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtalin.ixtalin.databinding.ActivityAboutUsBindingImpl;
import com.ixtalin.ixtalin.databinding.ActivityAddDeviceBindingImpl;
import com.ixtalin.ixtalin.databinding.ActivityAddDeviceSoftApBindingImpl;
import com.ixtalin.ixtalin.databinding.ActivityConnectApBindingImpl;
import com.ixtalin.ixtalin.databinding.ActivityDeviceControlBindingImpl;
import com.ixtalin.ixtalin.databinding.ActivityDeviceManageBindingImpl;
import com.ixtalin.ixtalin.databinding.ActivityGroupAddBindingImpl;
import com.ixtalin.ixtalin.databinding.ActivityGroupEditBindingImpl;
import com.ixtalin.ixtalin.databinding.ActivityLoadingBindingImpl;
import com.ixtalin.ixtalin.databinding.ActivityLoginBindingImpl;
import com.ixtalin.ixtalin.databinding.ActivityMainBindingImpl;
import com.ixtalin.ixtalin.databinding.ActivityResetPswBindingImpl;
import com.ixtalin.ixtalin.databinding.ActivitySettingBindingImpl;
import com.ixtalin.ixtalin.databinding.ActivitySignupBindingImpl;
import com.ixtalin.ixtalin.databinding.ActivityTimerBindingImpl;
import com.ixtalin.ixtalin.databinding.DialogAddClickBindingImpl;
import com.ixtalin.ixtalin.databinding.DialogAddModeBindingImpl;
import com.ixtalin.ixtalin.databinding.DialogCreateGroupBindingImpl;
import com.ixtalin.ixtalin.databinding.DialogDeleteBindingImpl;
import com.ixtalin.ixtalin.databinding.DialogNicknameBindingImpl;
import com.ixtalin.ixtalin.databinding.DialogRenameBindingImpl;
import com.ixtalin.ixtalin.databinding.DialogUngroupBindingImpl;
import com.ixtalin.ixtalin.databinding.FragmentHomeBindingImpl;
import com.ixtalin.ixtalin.databinding.FragmentMineBindingImpl;
import com.ixtalin.ixtalin.databinding.ItemDeviceGridBindingImpl;
import com.ixtalin.ixtalin.databinding.ItemGroupDeviceAddBindingImpl;
import com.ixtalin.ixtalin.databinding.ItemGroupDeviceBindingImpl;
import com.ixtalin.ixtalin.databinding.ItemGroupListBindingImpl;
import com.ixtalin.ixtalin.databinding.ItemGroupSelectBindingImpl;
import com.ixtalin.ixtalin.databinding.ItemSingleDeviceSelectBindingImpl;
import com.ixtalin.ixtalin.databinding.ItemSingleGroupBindingImpl;
import com.ixtalin.ixtalin.databinding.ItemTimerDayBindingImpl;
import com.ixtalin.ixtalin.databinding.LayoutTopbarBindingImpl;
import com.ixtalin.ixtalin.databinding.PopGroupSelectBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper so the library can ask it for bindings by
 * layout id; every answer comes from static tables and the class keeps no per-instance state.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers used only as switch labels in getDataBinder; they run from 1 upward with
   * no gaps, and none is 0 because 0 is what INTERNAL_LAYOUT_ID_LOOKUP returns for a layout it
   * does not contain, so a layout numbered 0 could never reach its case.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYADDDEVICE = 2;

  private static final int LAYOUT_ACTIVITYADDDEVICESOFTAP = 3;

  private static final int LAYOUT_ACTIVITYCONNECTAP = 4;

  private static final int LAYOUT_ACTIVITYDEVICECONTROL = 5;

  private static final int LAYOUT_ACTIVITYDEVICEMANAGE = 6;

  private static final int LAYOUT_ACTIVITYGROUPADD = 7;

  private static final int LAYOUT_ACTIVITYGROUPEDIT = 8;

  private static final int LAYOUT_ACTIVITYLOADING = 9;

  private static final int LAYOUT_ACTIVITYLOGIN = 10;

  private static final int LAYOUT_ACTIVITYMAIN = 11;

  private static final int LAYOUT_ACTIVITYRESETPSW = 12;

  private static final int LAYOUT_ACTIVITYSETTING = 13;

  private static final int LAYOUT_ACTIVITYSIGNUP = 14;

  private static final int LAYOUT_ACTIVITYTIMER = 15;

  private static final int LAYOUT_DIALOGADDCLICK = 16;

  private static final int LAYOUT_DIALOGADDMODE = 17;

  private static final int LAYOUT_DIALOGCREATEGROUP = 18;

  private static final int LAYOUT_DIALOGDELETE = 19;

  private static final int LAYOUT_DIALOGNICKNAME = 20;

  private static final int LAYOUT_DIALOGRENAME = 21;

  private static final int LAYOUT_DIALOGUNGROUP = 22;

  private static final int LAYOUT_FRAGMENTHOME = 23;

  private static final int LAYOUT_FRAGMENTMINE = 24;

  private static final int LAYOUT_ITEMDEVICEGRID = 25;

  private static final int LAYOUT_ITEMGROUPDEVICE = 26;

  private static final int LAYOUT_ITEMGROUPDEVICEADD = 27;

  private static final int LAYOUT_ITEMGROUPLIST = 28;

  private static final int LAYOUT_ITEMGROUPSELECT = 29;

  private static final int LAYOUT_ITEMSINGLEDEVICESELECT = 30;

  private static final int LAYOUT_ITEMSINGLEGROUP = 31;

  private static final int LAYOUT_ITEMTIMERDAY = 32;

  private static final int LAYOUT_LAYOUTTOPBAR = 33;

  /**
   * Highest local number; INTERNAL_LAYOUT_ID_LOOKUP below is created with capacity 34 to hold
   * exactly one entry per constant.
   */
  private static final int LAYOUT_POPGROUPSELECT = 34;

  /**
   * Translates R.layout resource ids, which are large resource integers, into the small local
   * numbers above so getDataBinder can switch on a dense range; any id never put here reads back
   * as SparseIntArray's default of 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Each put pairs one layout resource with its local constant; the same layout must also have a
    // case in getDataBinder and a tag key in InnerLayoutIdLookup, otherwise it is either treated
    // as unknown or fails the tag check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device, LAYOUT_ACTIVITYADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device_soft_ap, LAYOUT_ACTIVITYADDDEVICESOFTAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connect_ap, LAYOUT_ACTIVITYCONNECTAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_control, LAYOUT_ACTIVITYDEVICECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_manage, LAYOUT_ACTIVITYDEVICEMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_add, LAYOUT_ACTIVITYGROUPADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_edit, LAYOUT_ACTIVITYGROUPEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loading, LAYOUT_ACTIVITYLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_psw, LAYOUT_ACTIVITYRESETPSW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signup, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_timer, LAYOUT_ACTIVITYTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_click, LAYOUT_DIALOGADDCLICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_mode, LAYOUT_DIALOGADDMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create_group, LAYOUT_DIALOGCREATEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete, LAYOUT_DIALOGDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_nickname, LAYOUT_DIALOGNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rename, LAYOUT_DIALOGRENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ungroup, LAYOUT_DIALOGUNGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_grid, LAYOUT_ITEMDEVICEGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_device, LAYOUT_ITEMGROUPDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_device_add, LAYOUT_ITEMGROUPDEVICEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_list, LAYOUT_ITEMGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_select, LAYOUT_ITEMGROUPSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_single_device_select, LAYOUT_ITEMSINGLEDEVICESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_single_group, LAYOUT_ITEMSINGLEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timer_day, LAYOUT_ITEMTIMERDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_topbar, LAYOUT_LAYOUTTOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_group_select, LAYOUT_POPGROUPSELECT);
  }

  /**
   * Builds the binding for a single root view: the layout id is translated to its local number,
   * the view's tag is compared with the one string that layout's case expects, and only on an
   * exact match is the binding constructed from the given component and view. For example
   * R.layout.activity_login maps to 10, so a view tagged "layout/activity_login_0" yields an
   * ActivityLoginBindingImpl, while the same layout with any other tag throws
   * IllegalArgumentException. A layout id absent from the table returns null instead of throwing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the id is not one of these 34 layouts; then the tag is never read and control
    // falls through to the final return of null.
    if(localizedLayoutId > 0) {
      // The tag is read once before the switch because every case needs it; a null tag is reported
      // with a RuntimeException before any layout-specific check, so a view with no tag fails here
      // rather than inside a case.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: call equals on the expected string literal with the tag, so
      // a tag that is not a String simply fails the comparison, then either construct the binding
      // or throw an IllegalArgumentException naming the layout and the tag received. No case falls
      // through, since each returns or throws, and there is no default because each local number
      // from 1 to 34 has its own case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          // The "_0" suffix is part of the expected tag; a tag naming the same layout with a
          // different suffix fails this equals and is treated as invalid.
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          // Throwing here separates a known layout with a wrong tag from an unknown layout, which
          // instead yields null at the end of the method.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDDEVICE: {
          if ("layout/activity_add_device_0".equals(tag)) {
            return new ActivityAddDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDDEVICESOFTAP: {
          if ("layout/activity_add_device_soft_ap_0".equals(tag)) {
            return new ActivityAddDeviceSoftApBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_device_soft_ap is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONNECTAP: {
          if ("layout/activity_connect_ap_0".equals(tag)) {
            return new ActivityConnectApBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connect_ap is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICECONTROL: {
          if ("layout/activity_device_control_0".equals(tag)) {
            return new ActivityDeviceControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_control is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEMANAGE: {
          if ("layout/activity_device_manage_0".equals(tag)) {
            return new ActivityDeviceManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPADD: {
          if ("layout/activity_group_add_0".equals(tag)) {
            return new ActivityGroupAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPEDIT: {
          if ("layout/activity_group_edit_0".equals(tag)) {
            return new ActivityGroupEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOADING: {
          if ("layout/activity_loading_0".equals(tag)) {
            return new ActivityLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETPSW: {
          if ("layout/activity_reset_psw_0".equals(tag)) {
            return new ActivityResetPswBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_psw is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUP: {
          if ("layout/activity_signup_0".equals(tag)) {
            return new ActivitySignupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_signup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTIMER: {
          if ("layout/activity_timer_0".equals(tag)) {
            return new ActivityTimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDCLICK: {
          if ("layout/dialog_add_click_0".equals(tag)) {
            return new DialogAddClickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_click is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDMODE: {
          if ("layout/dialog_add_mode_0".equals(tag)) {
            return new DialogAddModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCREATEGROUP: {
          if ("layout/dialog_create_group_0".equals(tag)) {
            return new DialogCreateGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_create_group is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETE: {
          if ("layout/dialog_delete_0".equals(tag)) {
            return new DialogDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNICKNAME: {
          if ("layout/dialog_nickname_0".equals(tag)) {
            return new DialogNicknameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_nickname is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRENAME: {
          if ("layout/dialog_rename_0".equals(tag)) {
            return new DialogRenameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rename is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUNGROUP: {
          if ("layout/dialog_ungroup_0".equals(tag)) {
            return new DialogUngroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ungroup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICEGRID: {
          if ("layout/item_device_grid_0".equals(tag)) {
            return new ItemDeviceGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPDEVICE: {
          if ("layout/item_group_device_0".equals(tag)) {
            return new ItemGroupDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPDEVICEADD: {
          if ("layout/item_group_device_add_0".equals(tag)) {
            return new ItemGroupDeviceAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_device_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPLIST: {
          if ("layout/item_group_list_0".equals(tag)) {
            return new ItemGroupListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPSELECT: {
          if ("layout/item_group_select_0".equals(tag)) {
            return new ItemGroupSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSINGLEDEVICESELECT: {
          if ("layout/item_single_device_select_0".equals(tag)) {
            return new ItemSingleDeviceSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_single_device_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSINGLEGROUP: {
          if ("layout/item_single_group_0".equals(tag)) {
            return new ItemSingleGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_single_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTIMERDAY: {
          if ("layout/item_timer_day_0".equals(tag)) {
            return new ItemTimerDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_timer_day is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOPBAR: {
          if ("layout/layout_topbar_0".equals(tag)) {
            return new LayoutTopbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_topbar is invalid. Received: " + tag);
        }
        // Last case, local number 34; a further layout would need a new constant, a put in
        // INTERNAL_LAYOUT_ID_LOOKUP, a case here and a key in InnerLayoutIdLookup, all using the
        // same tag string.
        case  LAYOUT_POPGROUPSELECT: {
          if ("layout/pop_group_select_0".equals(tag)) {
            return new PopGroupSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_group_select is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id was not in INTERNAL_LAYOUT_ID_LOOKUP, since every case
    // either returns or throws.
    return null;
  }

  /**
   * Overload for a root made of several views. A null or empty array returns null at once; for a
   * known layout it reads the first view's tag and throws if that tag is null, but every path then
   * returns null, so this mapper never builds a binding from an array of views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check comes first so that views[0] below is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a root-view tag back into its layout resource id through InnerLayoutIdLookup; null and
   * unrecognised tags both give 0, so "layout/fragment_home_0" gives R.layout.fragment_home while
   * "layout/fragment_home_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get with a null key would find nothing here anyway, so this check only makes the
    // null result explicit and skips the map lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key comes back from the map as null, and unboxing that directly would throw
    // NullPointerException, so it is mapped to 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered for a binding variable id, or null for any id outside 0 to 9,
   * since SparseArray.get returns null for absent keys; for example 5 gives "device".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Reports the data binding library's base adapters mapper as the single dependency so the
   * library can consult that mapper as well; a fresh list and mapper instance are created on every
   * call, with the list sized for its one element.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from binding variable ids 0 to 9 to their names, read only by convertBrIdToString; being
   * a nested class, it is initialized on first access rather than when the outer mapper class
   * loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Id 0 is "_all"; the names at ids 1 to 9 follow alphabetical order, so a name inserted
      // among them shifts the ids of every name after it.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "adapter");
      sKeys.put(3, "allDeviceAdapter");
      sKeys.put(4, "commonUseAdapter");
      sKeys.put(5, "device");
      sKeys.put(6, "dialog");
      sKeys.put(7, "group");
      sKeys.put(8, "present");
      sKeys.put(9, "presenter");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder, mapping each expected tag string to its R.layout
   * id; read only by getLayoutId and, like InnerBrLookup, initialized on first access.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
      // Keys must match the literals compared in getDataBinder character for character, or
      // getLayoutId and getDataBinder will disagree about which tags belong to which layout.
      sKeys.put("layout/activity_about_us_0", com.ixtalin.ixtalin.R.layout.activity_about_us);
      sKeys.put("layout/activity_add_device_0", com.ixtalin.ixtalin.R.layout.activity_add_device);
      sKeys.put("layout/activity_add_device_soft_ap_0", com.ixtalin.ixtalin.R.layout.activity_add_device_soft_ap);
      sKeys.put("layout/activity_connect_ap_0", com.ixtalin.ixtalin.R.layout.activity_connect_ap);
      sKeys.put("layout/activity_device_control_0", com.ixtalin.ixtalin.R.layout.activity_device_control);
      sKeys.put("layout/activity_device_manage_0", com.ixtalin.ixtalin.R.layout.activity_device_manage);
      sKeys.put("layout/activity_group_add_0", com.ixtalin.ixtalin.R.layout.activity_group_add);
      sKeys.put("layout/activity_group_edit_0", com.ixtalin.ixtalin.R.layout.activity_group_edit);
      sKeys.put("layout/activity_loading_0", com.ixtalin.ixtalin.R.layout.activity_loading);
      sKeys.put("layout/activity_login_0", com.ixtalin.ixtalin.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.ixtalin.ixtalin.R.layout.activity_main);
      sKeys.put("layout/activity_reset_psw_0", com.ixtalin.ixtalin.R.layout.activity_reset_psw);
      sKeys.put("layout/activity_setting_0", com.ixtalin.ixtalin.R.layout.activity_setting);
      sKeys.put("layout/activity_signup_0", com.ixtalin.ixtalin.R.layout.activity_signup);
      sKeys.put("layout/activity_timer_0", com.ixtalin.ixtalin.R.layout.activity_timer);
      sKeys.put("layout/dialog_add_click_0", com.ixtalin.ixtalin.R.layout.dialog_add_click);
      sKeys.put("layout/dialog_add_mode_0", com.ixtalin.ixtalin.R.layout.dialog_add_mode);
      sKeys.put("layout/dialog_create_group_0", com.ixtalin.ixtalin.R.layout.dialog_create_group);
      sKeys.put("layout/dialog_delete_0", com.ixtalin.ixtalin.R.layout.dialog_delete);
      sKeys.put("layout/dialog_nickname_0", com.ixtalin.ixtalin.R.layout.dialog_nickname);
      sKeys.put("layout/dialog_rename_0", com.ixtalin.ixtalin.R.layout.dialog_rename);
      sKeys.put("layout/dialog_ungroup_0", com.ixtalin.ixtalin.R.layout.dialog_ungroup);
      sKeys.put("layout/fragment_home_0", com.ixtalin.ixtalin.R.layout.fragment_home);
      sKeys.put("layout/fragment_mine_0", com.ixtalin.ixtalin.R.layout.fragment_mine);
      sKeys.put("layout/item_device_grid_0", com.ixtalin.ixtalin.R.layout.item_device_grid);
      sKeys.put("layout/item_group_device_0", com.ixtalin.ixtalin.R.layout.item_group_device);
      sKeys.put("layout/item_group_device_add_0", com.ixtalin.ixtalin.R.layout.item_group_device_add);
      sKeys.put("layout/item_group_list_0", com.ixtalin.ixtalin.R.layout.item_group_list);
      sKeys.put("layout/item_group_select_0", com.ixtalin.ixtalin.R.layout.item_group_select);
      sKeys.put("layout/item_single_device_select_0", com.ixtalin.ixtalin.R.layout.item_single_device_select);
      sKeys.put("layout/item_single_group_0", com.ixtalin.ixtalin.R.layout.item_single_group);
      sKeys.put("layout/item_timer_day_0", com.ixtalin.ixtalin.R.layout.item_timer_day);
      sKeys.put("layout/layout_topbar_0", com.ixtalin.ixtalin.R.layout.layout_topbar);
      sKeys.put("layout/pop_group_select_0", com.ixtalin.ixtalin.R.layout.pop_group_select);
    }
  }
}
