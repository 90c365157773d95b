/*
 * Keeps mutable static state shared across the app: a message list, a map from long ids to
 * strings, and the screen width and height, which stay 0 until assigned.
 */
package com.brimerio.ghy.bq.config;

import com.brimerio.ghy.bq.entity.MsgInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommonConfig {
    public static List<MsgInfo> list_msg = new ArrayList<>();

    public static HashMap<Long,String> MsgIDArray = new HashMap<>();


    public static int WIN_WIDTH = 0; // 屏幕的宽
    public static int WIN_HEIGHT = 0; // 屏幕的高
}
