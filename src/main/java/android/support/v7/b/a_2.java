/*
 * Holds eight public static int arrays, a to h, all filled once in the static initializer when the
 * class is first loaded. The array references are final, but any caller can still write their
 * elements, and such a change is seen by every other reader. No method here reads or combines the
 * arrays; they are plain constant tables.
 */
package android.support.v7.b;

public final class a_2
{
    public static final int[] a;
    public static final int[] b;
    public static final int[] c;
    public static final int[] d;
    public static final int[] e;
    public static final int[] f;
    public static final int[] g;
    public static final int[] h;
    
    static {
        // Array a is filled slot by slot with nineteen consecutive values, each one greater than
        // the previous.
        int[] array = new int[19];
        array[0] = 2130772005;
        array[1] = 2130772006;
        array[2] = 2130772007;
        array[3] = 2130772008;
        array[4] = 2130772009;
        array[5] = 2130772010;
        array[6] = 2130772011;
        array[7] = 2130772012;
        array[8] = 2130772013;
        array[9] = 2130772014;
        array[10] = 2130772015;
        array[11] = 2130772016;
        array[12] = 2130772017;
        array[13] = 2130772018;
        array[14] = 2130772019;
        array[15] = 2130772020;
        array[16] = 2130772021;
        array[17] = 2130772022;
        array[18] = 2130772023;
        a = array;
        b = new int[] { 16842931 };
        c = new int[] { 16843071 };
        // Every value in d also appears in a.
        d = new int[] {
            2130772006,
            2130772010,
            2130772011,
            2130772015,
            2130772017,
        };
        e = new int[] { 2130772077 };
        f = new int[] {
            2130772014,
            2130772053,
            2130772054,
        };
        g = new int[] {
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            16843802,
        };
        h = new int[] {
            16842927,
            16843125,
            16843126,
            16843362,
            16843436,
            16843437,
            2130772049,
            2130772050,
            2130772051,
            2130772052,
        };
    }
}
