/*
 * Decides which order actions a merchant user may take and turns numeric order, unit and payment
 * codes into display text. The boolean checks read the current session through
 * CommonData.getLoginResponseData() on every call, so their answers follow the logged-in user's
 * type, permissions and settings. getOrderStatusList builds the next-status choices from the
 * order's job status. The label helpers pull their wording from TextUtil's terminology or from
 * string resources. getTransactionStatusValue and isTransationStatusPaid share one set of
 * transaction codes.
 */
package com.example.yelomerchantappp.Utils;

import android.content.Context;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.changeOrderStatus.model.OrderStatus;
import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.database.OrderConstants;
import com.example.yelomerchantappp.database.PaymentConstants;
import com.example.yelomerchantappp.login.model.loginResponseModel.LoginData;
import com.example.yelomerchantappp.orderDetails.model.orderDetails.Order;
import com.example.yelomerchantappp.orderDetails.model.orderDetails.OrderDetail;
import com.example.yelomerchantappp.orderDetails.model.orderDetails.Services;

import java.util.ArrayList;

public class ItemOrderUtil {



    /**
     * True only when the product has a services block with a non-empty tracking link. A null
     * services block yields false rather than an exception, but getProduct() itself is
     * dereferenced unchecked.
     */
    public static boolean canTrackOrder(OrderDetail orderDetail) {
        Services services = orderDetail.getProduct().getServices();
        if (services != null) {
            return services.getTrackingLink() != null && !services.getTrackingLink().isEmpty();

        }
        return false;
    }

    /**
     * The job-status clause passes when the status is none of cancelled, completed, dispatched or
     * rejected, or when it is dispatched while Tookan is inactive. For example, a dispatched job
     * with Tookan active is blocked. An order still awaiting accept or reject is excluded, so the
     * two action sets never show together. The business type and pdOrAppointment must both equal
     * 2. The user type must be 2 or 3, or 8 with the order update permission.
     */
    public static boolean canChangeStatus(OrderDetail orderDetail, Order orderData) {
        LoginData loginData = CommonData.getLoginResponseData();
        return orderDetail.getProduct().getServices() != null
            && !canAcceptReject(orderDetail, orderData)
            && orderData.getBusinessType() == 2
            && orderData.getPdOrAppointment() == 2
            && (!getJobStatusList().contains(orderDetail.getProduct().getServices().getJobStatus())
            || (orderDetail.getProduct().getServices().getJobStatus() == OrderConstants.OrderStatusType.DISPATCHED.orderStatus) && !loginData.isTookanActive())
            && (loginData.getUserType() == 2
            || loginData.getUserType() == 3
            || (loginData.getUserType() == 8 && loginData.getPermissions().getOrderPermission().getUpdate()));
    }

    /**
     * Requires job status 9, checked on the services block. It also requires either the
     * account-wide accept/reject setting or a BILLPLZ payment. Given the != 2 test, the BILLPLZ
     * branch holds for every transaction status except 2. The same user-type and update-permission
     * rule as canChangeStatus applies. The login data is dereferenced without a null check.
     */
    public static boolean canAcceptReject(OrderDetail orderDetail, Order orderData) {
        LoginData loginData = CommonData.getLoginResponseData();
        return  orderDetail.getProduct().getServices() != null && orderDetail.getProduct().getServices().getJobStatus() == 9
            && (loginData.getAcceptRejectEnabled() ||(orderData.getPaymentMethod() == PaymentConstants.PaymentValue.BILLPLZ.intValue && (orderData.getTransactionStatus() != 2 ||
                orderData.getTransactionStatus() == 1 || orderData.getTransactionStatus()== 0)))
            && (loginData.getUserType() == 2
            || loginData.getUserType() == 3
            || (loginData.getUserType() == 8 && loginData.getPermissions().getOrderPermission().getUpdate()));
    }

    /**
     * Builds a new list on each call. canChangeStatus uses it for membership tests only, so order
     * does not matter.
     */
    private static ArrayList<Integer> getJobStatusList() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(OrderConstants.OrderStatusType.CANCELLED.orderStatus);
        list.add(OrderConstants.OrderStatusType.COMPLETED.orderStatus);
        list.add(OrderConstants.OrderStatusType.DISPATCHED.orderStatus);
        list.add(OrderConstants.OrderStatusType.REJECTED.orderStatus);
        return list;
    }
    /**
     * Statuses other than 9, 10 and 12 fall through the switch and return an empty list. In every
     * case, delivery method 4 offers completed before cancelled, while other methods offer only
     * cancelled.
     */
    public static ArrayList<OrderStatus> getOrderStatusList(Order order) {
        ArrayList<OrderStatus> list = new ArrayList<>();
       switch (order.getJobStatus()) {
            // The dispatch option appears only when Tookan is inactive. With Tookan active, only
            // completion or cancellation is offered.
            case 9:
                if (!CommonData.getLoginResponseData().isTookanActive()){
                    list.add(new OrderStatus(TextUtil.getTerminology().getDISPATCHED(), OrderConstants.OrderStatusType.DISPATCHED.orderStatus));
                    if (order.getDeliveryMethod() == 4) {
                        list.add(new OrderStatus(TextUtil.getTerminology().getCOMPLETED(), OrderConstants.OrderStatusType.COMPLETED.orderStatus));
                        list.add(new OrderStatus(TextUtil.getTerminology().getCANCELLED(), OrderConstants.OrderStatusType.CANCELLED.orderStatus));
                    }else {
                        list.add(new OrderStatus(TextUtil.getTerminology().getCANCELLED(), OrderConstants.OrderStatusType.CANCELLED.orderStatus));
                    }
                }else {
                    if (order.getDeliveryMethod() == 4) {
                        list.add(new OrderStatus(TextUtil.getTerminology().getCOMPLETED(), OrderConstants.OrderStatusType.COMPLETED.orderStatus));
                        list.add(new OrderStatus(TextUtil.getTerminology().getCANCELLED(), OrderConstants.OrderStatusType.CANCELLED.orderStatus));
                    }else {
                        list.add(new OrderStatus(TextUtil.getTerminology().getCANCELLED(), OrderConstants.OrderStatusType.CANCELLED.orderStatus));
                    }
                }
                break;
            // Same as case 9, except the dispatch option uses the DISPATCH label instead of
            // DISPATCHED. Example: Tookan inactive and delivery method 4 yield [dispatch,
            // completed, cancelled].
            case 10:
                if (!CommonData.getLoginResponseData().isTookanActive()){
                    list.add(new OrderStatus(TextUtil.getTerminology().getDISPATCH(), OrderConstants.OrderStatusType.DISPATCHED.orderStatus));
                    if (order.getDeliveryMethod() == 4) {
                        list.add(new OrderStatus(TextUtil.getTerminology().getCOMPLETED(), OrderConstants.OrderStatusType.COMPLETED.orderStatus));
                        list.add(new OrderStatus(TextUtil.getTerminology().getCANCELLED(), OrderConstants.OrderStatusType.CANCELLED.orderStatus));
                    }else {
                        list.add(new OrderStatus(TextUtil.getTerminology().getCANCELLED(), OrderConstants.OrderStatusType.CANCELLED.orderStatus));
                    }
                }else {
                    if (order.getDeliveryMethod() == 4) {
                        list.add(new OrderStatus(TextUtil.getTerminology().getCOMPLETED(), OrderConstants.OrderStatusType.COMPLETED.orderStatus));
                        list.add(new OrderStatus(TextUtil.getTerminology().getCANCELLED(), OrderConstants.OrderStatusType.CANCELLED.orderStatus));
                    }else {
                        list.add(new OrderStatus(TextUtil.getTerminology().getCANCELLED(), OrderConstants.OrderStatusType.CANCELLED.orderStatus));
                    }
                }
                break;
            // Status 12 never offers dispatch, whatever the Tookan setting.
            case 12:
                if (order.getDeliveryMethod() == 4) {
                    list.add(new OrderStatus(TextUtil.getTerminology().getCOMPLETED(), OrderConstants.OrderStatusType.COMPLETED.orderStatus));
                    list.add(new OrderStatus(TextUtil.getTerminology().getCANCELLED(), OrderConstants.OrderStatusType.CANCELLED.orderStatus));
                }else {
                    list.add(new OrderStatus(TextUtil.getTerminology().getCANCELLED(), OrderConstants.OrderStatusType.CANCELLED.orderStatus));
                }
                break;
        }
        return list;
    }


    /**
     * Gives the statuses in a fixed order: pending, ordered, dispatched, accepted. It returns a
     * fresh list each time, so callers may modify it.
     */
    public static ArrayList<Integer> getStatusList() {
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(OrderConstants.OrderStatusType.PENDING.orderStatus);
        arrayList.add(OrderConstants.OrderStatusType.ORDERED.orderStatus);
        arrayList.add(OrderConstants.OrderStatusType.DISPATCHED.orderStatus);
        arrayList.add(OrderConstants.OrderStatusType.ACCEPTED.orderStatus);
        return arrayList;
    }

    /**
     * Only six status types have labels. Any other value the lookup maps to skips the switch and
     * returns an empty string.
     */
    public static String getItemOrderStatus(int orderStatus) {
        switch (OrderConstants.OrderStatusType.fromOrderStatus(orderStatus)) {
            case ACCEPTED:
                return TextUtil.getTerminology().getACCEPTED();
            case CANCELLED:
                return TextUtil.getTerminology().getCANCELLED();
            case COMPLETED:
                return TextUtil.getTerminology().getCOMPLETED();
            case DISPATCHED:
                return TextUtil.getTerminology().getDISPATCHED();
            case REJECTED:
                return TextUtil.getTerminology().getREJECTED();
            case ORDER_READY_TO_PICK_UP:
                return TextUtil.getTerminology().getOrderReadyToPickUp();
        }
        return "";
    }

    /**
     * True only for onboarding business types 8 and 802.
     */
    public static boolean getIsPreperationTime() {
        LoginData loginData = CommonData.getLoginResponseData();
        if (loginData.getOnboardingBusinessType() == 8
            || loginData.getOnboardingBusinessType() == 802) {
            return true;
        }
        return false;

    }

    /**
     * A unit code of 1, onboarding type 805, or any order business type other than 2 each force
     * false. Example: unit 3 on a type-2 order under onboarding type 8 returns true.
     */
    public static boolean getIsUnitType(int itemUnit, Order order) {
        LoginData loginData = CommonData.getLoginResponseData();
        if (itemUnit == 1
            || loginData.getOnboardingBusinessType() == 805
            || order.getBusinessType() != 2) {
            return false;
        }
        return true;
    }

    /**
     * Unit codes 1 to 11 map to localized unit words. Any other code, including 0 or a negative
     * value, returns an empty string.
     */
    public static String getUnitType(int itemUnit, Context context) {
        String text = "";
        switch (itemUnit) {
            case 1:
                text = TextUtil.getString(context, R.string.unit);
                break;
            case 2:
                text = TextUtil.getString(context, R.string.minute);
                break;
            case 3:
                text = TextUtil.getString(context, R.string.hour);
                break;
            case 4:
                text = TextUtil.getString(context, R.string.day);
                break;
            case 5:
                text = TextUtil.getString(context, R.string.week);
                break;
            case 6:
                text = TextUtil.getString(context, R.string.month);
                break;
            case 7:
                text = TextUtil.getString(context, R.string.year);
                break;
            case 8:
                text = TextUtil.getString(context, R.string.kg);
                break;
            case 9:
                text = TextUtil.getString(context, R.string.pound);
                break;
            case 10:
                text = TextUtil.getString(context, R.string.person);
                break;
            case 11:
                text = TextUtil.getString(context, R.string.kilometer);
                break;
        }
        return text;
    }

    /**
     * Needs both the account's cancellation-policy setting and a task type other than 1.
     */
    public static boolean getIsDialogToShow(Order orderData) {
        LoginData loginData = CommonData.getLoginResponseData();
        return loginData.getIsCancellationPolicyEnabled() && orderData.getTaskType() != 1;
    }

    /**
     * Also recolours the given TextView as a side effect, so the caller should set the returned
     * text on that same view. Codes 1 and 2 both read as paid. Every code not listed, such as 0, 3
     * or 7, falls to the unpaid label and failed colour.
     */
    public static String getTransactionStatusValue(TextView txtStatus,int transactionStatus) {
        switch (transactionStatus) {

            case 9:
                txtStatus.setTextColor(txtStatus.getContext().getResources().getColor(R.color.status_refund));
                return TextUtil.getString(txtStatus.getContext(), R.string.partially_refunded);
            case 10:
                txtStatus.setTextColor(txtStatus.getContext().getResources().getColor(R.color.status_onhold_laundry));
                return TextUtil.getString(txtStatus.getContext(), R.string.onhold_text);
            case 8:
                txtStatus.setTextColor(txtStatus.getContext().getResources().getColor(R.color.status_partial_laundry));
                return TextUtil.getString(txtStatus.getContext(), R.string.partial_text);
            case 1:
                txtStatus.setTextColor(txtStatus.getContext().getResources().getColor(R.color.status_successful));
                return TextUtil.getString(txtStatus.getContext(), R.string.paid);
            case 2:
                txtStatus.setTextColor(txtStatus.getContext().getResources().getColor(R.color.status_successful));
                return TextUtil.getString(txtStatus.getContext(), R.string.paid);

            case 6:
                txtStatus.setTextColor(txtStatus.getContext().getResources().getColor(R.color.status_refund));
                return TextUtil.getString(txtStatus.getContext(), R.string.text_refunded);

            default:
                txtStatus.setTextColor(txtStatus.getContext().getResources().getColor(R.color.status_failed));
                return TextUtil.getString(txtStatus.getContext(), R.string.unpaid);
        }
    }


    /**
     * Covers exactly the six codes that get their own label in getTransactionStatusValue,
     * including refunded (6) and partially refunded (9). Adding a code to one method without the
     * other would make the label and this result disagree.
     */
    public static boolean isTransationStatusPaid(int transactionStatus) {
        switch (transactionStatus) {

            case 9:
            case 10:
            case 8:
            case 1:
            case 2:
            case 6:
                return true;
            default:
                return false;
        }
    }
}
