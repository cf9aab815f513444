/*
 * Models a response that carries a status code, a cac_id, paging numbers (page, size, total), a
 * server time and a data object. The nested DataBean holds a list of TotalSavingBean entries, and
 * each entry pairs a time with a coupon number as longs. All fields change only through setters,
 * with no checks, so object fields stay null and number fields stay 0 until set.
 */
package com.cytato.shoppingguide.page.index.home.bean;

import java.util.List;

public class ResponseGetCouponTimes {

    private int status;
    private String cac_id;
    private int page;
    private int size;
    private int total;
    private long server_time;
    private DataBean data;

    public String getCac_id() {
        return cac_id;
    }

    public DataBean getData() {
        return data;
    }

    public int getPage() {
        return page;
    }

    public long getServer_time() {
        return server_time;
    }

    public int getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public void setCac_id(String cac_id) {
        this.cac_id = cac_id;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Wraps only the total_saving list, and getData returns null when no data was set, so callers
     * must check it before calling getTotal_saving.
     */
    public static class DataBean {
        private List<TotalSavingBean> total_saving;

        public List<TotalSavingBean> getTotal_saving() {
            return total_saving;
        }

        public void setTotal_saving(List<TotalSavingBean> total_saving) {
            this.total_saving = total_saving;
        }

        /**
         * One entry of total_saving, with both values stored as longs that default to 0 when never
         * set.
         */
        public static class TotalSavingBean {
            private long time;
            private long coupon_num;

            public long getCoupon_num() {
                return coupon_num;
            }

            public long getTime() {
                return time;
            }

            public void setCoupon_num(long coupon_num) {
                this.coupon_num = coupon_num;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }
    }
}
