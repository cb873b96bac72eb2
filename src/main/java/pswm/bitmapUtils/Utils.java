/*
 * Shared static fields: a pack list, a load flag and a name.
 */
package pswm.bitmapUtils;

import java.util.ArrayList;

public class Utils {

    public static ArrayList<String> packArr = null;
    public static boolean packageisLoad = false;
    public static String name = "Name";
}
