package com.example.yelomerchantappp.database;

public class OrderConstants {

    /** Order (job) status codes as the server sends them. */
    public enum OrderStatusType {
        PENDING(6),
        ORDERED(7),
        ACCEPTED(10),
        DISPATCHED(12),
        COMPLETED(13),
        REJECTED(14),
        CANCELLED(15),
        ORDER_READY_TO_PICK_UP(17),
        /** Any code without a type of its own. */
        UNKNOWN(-1);

        public final int orderStatus;

        OrderStatusType(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public static OrderStatusType fromOrderStatus(int orderStatus) {
            for (OrderStatusType type : values()) {
                if (type.orderStatus == orderStatus) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }
}
