// Stand-in for the aggregator host's ZSCreateOrder.
package com.selrenix.zssuper.protocol.response;

import com.selrenix.zssuper.protocol.request.ZSReportRoleInfo;

public class ZSCreateOrder {
    private String order_sn;
    private float amount;
    private ZSReportRoleInfo roleInfo;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public ZSReportRoleInfo getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(ZSReportRoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }
}
