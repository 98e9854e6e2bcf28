/*
 * Maps the logistics reply: an envelope with a status code, a message and an ObjectBean holding
 * the com and nu strings, an inner message and a list of DataBean trace entries. Each trace entry
 * is a context text with a time string. The beans only store values through setters and read them
 * back through getters.
 */
package com.brivotix.nuanxindengpro.ui.mine.order.after_sale.entity;

import java.util.List;

/**
 * 描述：物流信息
 * Reply of logistics: the courier, the waybill number and the trace.
 */
public class LogisticsInfoEntity {

    private int code;
    private String message;
    /**
     * Payload. It is null when the reply carries no object key.
     */
    private ObjectBean object;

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

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * message is shown when the trace is empty.
     */
    public static class ObjectBean {
        private String com;
        private String nu;
        /**
         * This message sits inside the payload and is separate from the envelope's message one
         * level up, even though both use the same key name.
         */
        private String message;
        /**
         * Trace entries kept in the order the reply lists them; nothing here sorts them. The list
         * is null when the key is absent and may be empty.
         */
        private List<DataBean> data;

        public String getCom() {
            return com;
        }

        public void setCom(String com) {
            this.com = com;
        }

        public String getNu() {
            return nu;
        }

        public void setNu(String nu) {
            this.nu = nu;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String context;
            /**
             * The time is kept as the raw string from the reply; nothing here parses it or applies
             * a time zone.
             */
            private String time;

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
