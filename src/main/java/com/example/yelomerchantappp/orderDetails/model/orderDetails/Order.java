/*
 * Carries an order's numeric codes as Gson reads them, each 0 when absent. jobStatus holds
 * OrderStatusType codes and paymentMethod holds PaymentValue codes. The tests show businessType,
 * pdOrAppointment, taskType and deliveryMethod deciding which actions an order allows.
 */
package com.example.yelomerchantappp.orderDetails.model.orderDetails;

public class Order {

    private int jobStatus;
    private int businessType;
    private int pdOrAppointment;
    private int paymentMethod;
    private int transactionStatus;
    private int deliveryMethod;
    private int taskType;

    public int getJobStatus() {
        return jobStatus;
    }

    public int getBusinessType() {
        return businessType;
    }

    public int getPdOrAppointment() {
        return pdOrAppointment;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public int getTransactionStatus() {
        return transactionStatus;
    }

    public int getDeliveryMethod() {
        return deliveryMethod;
    }

    public int getTaskType() {
        return taskType;
    }
}
