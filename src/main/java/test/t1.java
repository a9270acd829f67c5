/*
 * Parses a nested JSON sample with json-lib and prints selected values: the houseBasicInfo object
 * as text, three of its fields, then the top-level merchantName, receiveContractInfo and source.
 */
package test;

import net.sf.json.JSONObject;

public class t1 {
    public static void main(String[] args) {
        // getString throws a JSONException when a key is absent, so every key read below must
        // appear in this text.
        String str="{\"houseBasicInfo\": " +
                "{\"address\": \"***&*&*&87\",\"area\": \"北京市\",\"cardPic\": \"cardpiccardpiccardpic\",\"city\": \"北京市\",\"contract\": \"contract\",\"contractNo\": \"100000004\",\"idNo\": \"110000199001010011\",\"name\": \"张三\",\"payAmount\": 10000,\"phone\": \"13800000000\",\"rentBegin\": \"2017-07-21\",\"rentEnd\": \"2018-07-21\",\"rental\": 5000,\"rentalType\": 1,\"roomId\": \"11\",\"roomNum\": \"1101室\",\"suiteId\": \"111\",\"termNum\": 12,\"thirdUserId\": \"1\",\"timeStamp\": \"123123123\"},\"merchantName\": \"示例商户\",\"receiveContractInfo\": {\"area\": \"北京\",\"attachment\": \"attachment\",\"city\": \"北京\",\"contractNo\": \"0000001231231231\",\"endTime\": \"2017-07-21\",\"personIdNo\": \"110000199202020022\",\"personName\": \"李四\",\"rentalAddress\": \"示例市示例区示例路1号\",\"startTime\": \"2018-07-21\",\"subCompany\": \"示例公司\"},\"source\": 0}";
        JSONObject jo=JSONObject.fromObject(str);
        System.out.println(jo.getString("houseBasicInfo"));
        // getString renders the nested object back as JSON text, which is parsed again here so
        // that its own keys can be read.
        JSONObject j1=JSONObject.fromObject(jo.getString("houseBasicInfo"));
        System.out.println(j1.getString("address"));
        System.out.println(j1.getString("area"));
        System.out.println(j1.getString("cardPic"));
        System.out.println("====================================");
        System.out.println(jo.getString("merchantName"));
        System.out.println(jo.getString("receiveContractInfo"));
        // getString also converts the numeric value to text, so this prints 0.
        System.out.println(jo.getString("source"));

    }
}
