/* Part of the stand-in for the channel SDK: holds what the game sets, and shows it as JSON. */
package com.supersdk.common.bean;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class SupersdkPay {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setCount(int count) {
        values.put("count", count);
    }

    public void setGame_order_sn(String game_order_sn) {
        values.put("game_order_sn", game_order_sn);
    }

    public void setGood_id(String good_id) {
        values.put("good_id", good_id);
    }

    public void setGood_name(String good_name) {
        values.put("good_name", good_name);
    }

    public void setMoney(float money) {
        values.put("money", money);
    }

    public void setPay_time(String pay_time) {
        values.put("pay_time", pay_time);
    }

    public void setRemark(String remark) {
        values.put("remark", remark);
    }

    public void setRole_id(String role_id) {
        values.put("role_id", role_id);
    }

    public void setRole_name(String role_name) {
        values.put("role_name", role_name);
    }

    public void setRole_level(String role_level) {
        values.put("role_level", role_level);
    }

    public void setService_id(String service_id) {
        values.put("service_id", service_id);
    }

    public void setService_name(String service_name) {
        values.put("service_name", service_name);
    }

    @Override
    public String toString() {
        return new JSONObject(values).toString();
    }
}
