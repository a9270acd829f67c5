/*
 * Turns the Date from MyDateUtil.getTimeDate(0,40,0) into epoch seconds by dropping its last three
 * digits, then prints the result as text and as an int.
 */
package test;

import com.pelvavex.TestUnti.MyDateUtil;

import java.sql.Timestamp;
import java.util.Date;

public class test1 {

    public static void main(String[] args) {
       Date date1 = MyDateUtil.getTimeDate(0,40,0);
       String timeStamp = date1.getTime()+"";
       // drop the milliseconds to get a Unix timestamp in seconds
       String timeStamp2=timeStamp.substring(0,timeStamp.length()-3);
       System.out.println(timeStamp2);
       int timeStamp3=Integer.parseInt(timeStamp2);
        System.out.println(timeStamp3);


    }
        public static Date TimestampToDate(Integer time) {
        // Casting to long before multiplying keeps the product from overflowing int, so 1500000000
        // becomes 1500000000000 ms.
        long temp = ((long) time.intValue()) * 1000;
        Timestamp ts = new Timestamp(temp);
        Date date = new Date();
        try {
            date = ts;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    }
