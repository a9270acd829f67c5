/*
 * Prints a marker line, then MyDateUtil.getTime's result for (0,-10,0).
 */
package test;

import com.pelvavex.TestUnti.MyDateUtil;

public class time_test {
    public static void main(String[] args) {
        System.out.println("rile1111222");
        System.out.println(MyDateUtil.getTime(0,-10,0));

    }
}
