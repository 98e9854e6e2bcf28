/*
 * Holds a reply whose object is a list of coupons, each with an id, name, subtitle, classify, two
 * prices, start and end time text and a select flag. It is a plain holder: no field is checked,
 * parsed or derived here. Date comparisons and price rules are left to the code that reads these
 * values.
 */
package com.brivotix.nuanxindengpro.ui.mine.discount;

import java.util.List;

/**
 * 描述：优惠券列表
 * Reply of discountList and of the user's coupon list: the coupons in object.
 */
public class DiscountListEntity {

    private int code;
    private String message;
    private List<ObjectBean> object;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    /**
     * One coupon. classify: 1 商品, 2 课程, 3 预约. select marks the coupon chosen for an order.
     */
    public static class ObjectBean {
        private int id;
        private String name;
        private String subtitle;
        /**
         * Raw int; a value outside the listed ones is stored as is.
         */
        private int classify;
        /**
         * Prices are doubles and carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004, so
         * amounts need formatting before they are shown.
         */
        private double discountPrice;
        private double conditionPrice;
        /**
         * Start and end times are text; nothing here parses them or checks that start comes before
         * end.
         */
        private String startTime;
        private String endTime;
        /**
         * Starts false on each new instance; only setSelect or a reply value changes it.
         */
        private boolean select;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public int getClassify() {
            return classify;
        }

        public void setClassify(int classify) {
            this.classify = classify;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(double discountPrice) {
            this.discountPrice = discountPrice;
        }

        public double getConditionPrice() {
            return conditionPrice;
        }

        public void setConditionPrice(double conditionPrice) {
            this.conditionPrice = conditionPrice;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
