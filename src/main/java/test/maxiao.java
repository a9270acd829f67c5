/*
 * Sends a timed POST to a paged repayment-list endpoint on port 8888, then prints the response
 * body, status code and elapsed milliseconds. run() sends the page request as JSON, so instances
 * can be run on threads. main sends the same fields once as a form-encoded body. Both set
 * RestAssured's static baseURI, port and basePath just before posting, and every thread shares
 * those settings.
 */
package test;

import io.restassured.RestAssured;
import io.restassured.http.ContentType;
import io.restassured.response.Response;

/**
 * As a Runnable, each instance can be given to a Thread, and the printed thread name tells
 * concurrent runs apart.
 */
public class maxiao implements Runnable {
    public String JSESSIONID;
    public String StatusCode;
    /**
     * Holds the last run's elapsed time in milliseconds as a decimal string, written after the
     * response arrives.
     */
    public String time;

    public maxiao(String jSESSIONID) {
        JSESSIONID = jSESSIONID;

    }

    @Override
    public void run() {

        // The host can be overridden with the maxiao.baseURI system property; these static fields
        // apply to every RestAssured request in the JVM, so each thread rewrites them.
        RestAssured.baseURI = System.getProperty("maxiao.baseURI", "http://203.0.113.10");
        RestAssured.port = 8888;
        RestAssured.basePath = "/puhui-lend-pre/lendRepay/list";
        String Parameter = "{\"billDate\":\"2016-12-25\",\"page\":1,\"rows\":20}";
        System.out.println(Parameter);
        // The timed span covers building and sending the request and receiving the response, but
        // not the printing before or after it.
        Long start = System.currentTimeMillis();   //计时start
        Response re2 = RestAssured.given().
                given().
                contentType(ContentType.JSON).
                headers("Cookie", "JSESSIONID=SESSION_ID_PLACEHOLDER",
                        "Referer", " http://203.0.113.10:8888/puhui-lend-pre/page/lendRepay/repayList.jsp",
                        "Origin", "http://203.0.113.10:8888").
                body(Parameter).
                        when().
                post();
        Long end = System.currentTimeMillis();   //计时end
        // For example, a start of 1000 and an end of 1250 give the string "250".
        time = (end - start) + "";
        System.out.println(re2.getBody().asString());
        System.out.print("名称:" + Thread.currentThread().getName() + "状态：" + re2.getStatusCode() + "耗时:" + time + "毫秒");


    }

    public static void main(String[] args) {


        RestAssured.baseURI = System.getProperty("maxiao.baseURI", "http://203.0.113.10");
        RestAssured.port = 8888;
        RestAssured.basePath = "/puhui-lend-pre/lendRepay/list";
        String Parameter = "{\"billDate\":\"2016-12-25\",\"page\":1,\"rows\":20}";
        System.out.println(Parameter);
        Long start = System.currentTimeMillis();   //计时start
        // The fields are the same as in run(), but they are sent as
        // application/x-www-form-urlencoded, so the server receives form parameters instead of a
        // JSON document.
        Response re2 = RestAssured.given().
                given().
                contentType(ContentType.URLENC).
                headers("Cookie", "JSESSIONID=SESSION_ID_PLACEHOLDER",
                        "Referer", " http://203.0.113.10:8888/puhui-lend-pre/page/lendRepay/repayList.jsp",
                        "Origin", "http://203.0.113.10:8888").
                body("billDate=2016-12-25&page=1&rows=20").
                        when().
                post();
        Long end = System.currentTimeMillis();   //计时end
        String time = (end - start) + "";
        System.out.println(re2.getBody().asString());
        System.out.print("名称:" + Thread.currentThread().getName() + "状态：" + re2.getStatusCode() + "耗时:" + time + "毫秒");

    }
}
