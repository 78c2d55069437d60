package com.ixtalin.ixtalin.utils;

import java.util.Arrays;
import java.util.List;

public class Constants {

    // Highest range and group id in use, seeded from the device remarks by DataContainer.setGroups.
    public static int MAX_RANGE = 0;
    public static int MAX_GID = 0;

    // Sequence number of the next write; from 1, as status replies carry sn 0.
    public static int SN = 1;

    // Product key to model, by index (DataContainer.newDevice): KEY_1 AFD02, KEY_2 AFD02_PLUS,
    // KEY_3 AFD02_GLO, KEY_4 AFD05, KEY_5 AFD06; any other key is treated as AFD02.
    public static List<String> PRODUCT_KEYS = Arrays.asList("YOUR_PRODUCT_KEY_1", "YOUR_PRODUCT_KEY_2",
            "YOUR_PRODUCT_KEY_3", "YOUR_PRODUCT_KEY_4", "YOUR_PRODUCT_KEY_5");
}
