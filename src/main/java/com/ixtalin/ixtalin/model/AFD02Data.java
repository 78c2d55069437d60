package com.ixtalin.ixtalin.model;

/**
 * Mirrors the device datapoints by field name; field names must match the map keys used when
 * filling it.
 */
public class AFD02Data {

    public static final int MODE_TIMER = 0;
    public static final int MODE_DRY = 1;
    public static final int MODE_HEAT = 2;
    public static final int MODE_KEEP_WARM = 3;

    public boolean on_off;

    //模式选择(0:定时,1:烘干,2:加热,3:保温)
    public int mode;

    //目标温度
    public int set_temph;//set point of the temperature high bits
    public int set_templ;//set point of the temperature low bits

    //实际温度
    public int cur_temph;//current value of the temperature high bits
    public int cur_templ;//current value of the temperature low bits

    // time settings

    public int time_week; //day of week
    public int time_hour; //hour
    public int time_min; //minute


    public int dry_hour; //drying time hours
    public int dry_min; //drying time minutes

    //mon
    public int mon_datal;
    public int mon_datam;
    public int mon_datah;

    //tues
    public int tues_datal;
    public int tues_datam;
    public int tues_datah;

    //wed
    public int wed_datal;
    public int wed_datam;
    public int wed_datah;

    //thur
    public int thur_datal;
    public int thur_datam;
    public int thur_datah;

    //fri
    public int fri_datal;
    public int fri_datam;
    public int fri_datah;

    //sat
    public int sat_datal;
    public int sat_datam;
    public int sat_datah;


    //sun
    public int sun_datal;
    public int sun_datam;
    public int sun_datah;
}
