/*
 * Checks ItemOrderUtil's rules for order actions, next statuses, labels, payment states and units.
 * The checks run against the user saved by login() and against orders built from JSON. login()
 * clears the previous session, so only the fields named in that JSON hold, and absent codes read
 * as 0 and absent flags as false.
 */
package com.example.yelomerchantappp.Utils;

import static com.example.yelomerchantappp.TestData.fromJson;
import static com.example.yelomerchantappp.TestData.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.changeOrderStatus.model.OrderStatus;
import com.example.yelomerchantappp.database.OrderConstants.OrderStatusType;
import com.example.yelomerchantappp.database.PaymentConstants;
import com.example.yelomerchantappp.orderDetails.model.orderDetails.Order;
import com.example.yelomerchantappp.orderDetails.model.orderDetails.OrderDetail;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemOrderUtilTest {

    /**
     * Gson reads these single-quoted fragments leniently. There is no REJECTED key, so that label
     * stays null.
     */
    private static final String TERMINOLOGY = "'terminology':{'DISPATCHED':'Dispatched','DISPATCH':'Dispatch',"
        + "'COMPLETED':'Completed','CANCELLED':'Cancelled','ACCEPTED':'Accepted','orderReadyToPickUp':'Ready'}";

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Wraps the fragment in a product; an empty fragment leaves services null, and canTrackOrder
     * must then return false rather than throw.
     */
    private static OrderDetail detail(String services) {
        return fromJson("{'product':{" + services + "}}", OrderDetail.class);
    }

    private static OrderDetail withStatus(int jobStatus) {
        return detail("'services':{'jobStatus':" + jobStatus + "}");
    }

    /**
     * Every order starts with businessType 2 and pdOrAppointment 2. Extra fields follow a comma,
     * which is left out for an empty string. A repeated key, such as pdOrAppointment 1, replaces
     * the earlier value.
     */
    private static Order order(String fields) {
        return fromJson("{'businessType':2,'pdOrAppointment':2" + (fields.isEmpty() ? "" : "," + fields) + "}", Order.class);
    }

    /**
     * Writes each status as its label, a space, its code and a semicolon; a cancelled status gives
     * "Cancelled 15;", and an empty list gives "".
     */
    private static String labels(List<OrderStatus> list) {
        StringBuilder text = new StringBuilder();
        for (OrderStatus status : list) {
            text.append(status.getLabel()).append(' ').append(status.getCode()).append(';');
        }
        return text.toString();
    }

    @Test
    public void actionsFollowTheOrderAndTheUser() {
        // A merchant (userType 3) with accept/reject and the cancellation policy turned on, and
        // onboarding type 8.
        login("{'userType':3,'acceptRejectEnabled':true,'isCancellationPolicyEnabled':true,'onboardingBusinessType':8}");
        Order order = order("'taskType':2");
        assertTrue(ItemOrderUtil.canTrackOrder(detail("'services':{'trackingLink':'https://track.example/1'}")));
        assertFalse(ItemOrderUtil.canTrackOrder(detail("'services':{'trackingLink':''}")));
        assertFalse(ItemOrderUtil.canTrackOrder(detail("")));

        // Code 9 has no OrderStatusType of its own, yet it is the state that awaits accept or
        // reject. At 10 (ACCEPTED) the status can change. 13 (COMPLETED) cannot change, and
        // pdOrAppointment 1 blocks a change even at 10.
        assertTrue(ItemOrderUtil.canAcceptReject(withStatus(9), order));
        assertFalse(ItemOrderUtil.canChangeStatus(withStatus(9), order));
        assertTrue(ItemOrderUtil.canChangeStatus(withStatus(10), order));
        assertFalse(ItemOrderUtil.canAcceptReject(withStatus(10), order));
        assertFalse(ItemOrderUtil.canChangeStatus(withStatus(13), order));
        assertFalse(ItemOrderUtil.canChangeStatus(withStatus(10), order("'pdOrAppointment':1")));

        // taskType 2 asks for a dialog and 1 does not. Onboarding type 8 allows preparation time
        // and unit type 2, but not unit type 1.
        assertTrue(ItemOrderUtil.getIsDialogToShow(order));
        assertFalse(ItemOrderUtil.getIsDialogToShow(order("'taskType':1")));
        assertTrue(ItemOrderUtil.getIsPreperationTime());
        assertTrue(ItemOrderUtil.getIsUnitType(2, order));
        assertFalse(ItemOrderUtil.getIsUnitType(1, order));
        // Onboarding type 805 turns both of those off for the same order.
        login("{'onboardingBusinessType':805}");
        assertFalse(ItemOrderUtil.getIsPreperationTime());
        assertFalse(ItemOrderUtil.getIsUnitType(2, order));
    }

    @Test
    public void dispatchedOrdersChangeOnlyWithoutTookan() {
        // An admin may move a dispatched order (12) only while tookanActive is false.
        login("{'userType':2,'tookanActive':false}");
        assertTrue(ItemOrderUtil.canChangeStatus(withStatus(12), order("")));
        login("{'userType':2,'tookanActive':true}");
        assertFalse(ItemOrderUtil.canChangeStatus(withStatus(12), order("")));
    }

    @Test
    public void managersNeedTheOrderUpdatePermission() {
        // A manager (userType 8) needs orderPermission.update set to true for both accept/reject
        // and status changes, even with accept/reject enabled.
        login("{'userType':8,'acceptRejectEnabled':true,'permissions':{'orderPermission':{'update':false}}}");
        assertFalse(ItemOrderUtil.canAcceptReject(withStatus(9), order("")));
        assertFalse(ItemOrderUtil.canChangeStatus(withStatus(10), order("")));
        login("{'userType':8,'acceptRejectEnabled':true,'permissions':{'orderPermission':{'update':true}}}");
        assertTrue(ItemOrderUtil.canAcceptReject(withStatus(9), order("")));
        assertTrue(ItemOrderUtil.canChangeStatus(withStatus(10), order("")));
    }

    @Test
    public void billplzOrdersAwaitAcceptUnlessTheTransactionIsDone() {
        // With accept/reject off, only an unsettled order paid with the PaymentValue code still
        // awaits accept. transactionStatus 0 qualifies, while 2 (shown as Paid) and payment method
        // 1 do not.
        login("{'userType':2,'acceptRejectEnabled':false}");
        int billplz = PaymentConstants.PaymentValue.BILLPLZ.intValue;
        assertTrue(ItemOrderUtil.canAcceptReject(withStatus(9), order("'paymentMethod':" + billplz + ",'transactionStatus':0")));
        assertFalse(ItemOrderUtil.canAcceptReject(withStatus(9), order("'paymentMethod':" + billplz + ",'transactionStatus':2")));
        assertFalse(ItemOrderUtil.canAcceptReject(withStatus(9), order("'paymentMethod':1,'transactionStatus':0")));
    }

    @Test
    public void nextStatusesDependOnStatusDeliveryAndTookan() {
        // With tookanActive false, 9 with delivery method 4 offers Dispatched, Completed and
        // Cancelled. 10 offers the other label, Dispatch, and Cancelled. 12 with delivery 4 offers
        // Completed and Cancelled, and 13 offers nothing.
        login("{'tookanActive':false," + TERMINOLOGY + "}");
        assertEquals("Dispatched 12;Completed 13;Cancelled 15;",
            labels(ItemOrderUtil.getOrderStatusList(order("'jobStatus':9,'deliveryMethod':4"))));
        assertEquals("Dispatch 12;Cancelled 15;", labels(ItemOrderUtil.getOrderStatusList(order("'jobStatus':10"))));
        assertEquals("Completed 13;Cancelled 15;",
            labels(ItemOrderUtil.getOrderStatusList(order("'jobStatus':12,'deliveryMethod':4"))));
        assertEquals("", labels(ItemOrderUtil.getOrderStatusList(order("'jobStatus':13"))));
        // With tookanActive true, neither of these cases offers a dispatch step.
        login("{'tookanActive':true," + TERMINOLOGY + "}");
        assertEquals("Cancelled 15;", labels(ItemOrderUtil.getOrderStatusList(order("'jobStatus':9"))));
        assertEquals("Completed 13;Cancelled 15;",
            labels(ItemOrderUtil.getOrderStatusList(order("'jobStatus':10,'deliveryMethod':4"))));

        // The status list is the codes 6, 7, 12 and 10, in that order.
        assertEquals(List.of(OrderStatusType.PENDING.orderStatus, OrderStatusType.ORDERED.orderStatus, 12, 10),
            ItemOrderUtil.getStatusList());
    }

    @Test
    public void labelsComeFromTheTerminologyAndTheStrings() {
        // 10 and 17 take their labels from the terminology, while 9 and -1 have no label and give
        // "".
        login("{" + TERMINOLOGY + "}");
        assertEquals("Accepted", ItemOrderUtil.getItemOrderStatus(10));
        assertEquals("Ready", ItemOrderUtil.getItemOrderStatus(OrderStatusType.ORDER_READY_TO_PICK_UP.orderStatus));
        assertEquals("", ItemOrderUtil.getItemOrderStatus(9));
        assertEquals("", ItemOrderUtil.getItemOrderStatus(-1));

        // The method returns the text and also colours the given view. 2 is Paid in the success
        // colour, and 0 is Unpaid in the failed colour; 8 also counts as paid.
        TextView status = new TextView(context);
        assertEquals("Paid", ItemOrderUtil.getTransactionStatusValue(status, 2));
        assertEquals(context.getColor(R.color.status_successful), status.getCurrentTextColor());
        assertEquals("Unpaid", ItemOrderUtil.getTransactionStatusValue(status, 0));
        assertEquals(context.getColor(R.color.status_failed), status.getCurrentTextColor());
        assertTrue(ItemOrderUtil.isTransationStatusPaid(8));
        assertFalse(ItemOrderUtil.isTransationStatusPaid(0));
    }

    @Test
    public void unitsOneToElevenHaveNames() {
        // 8 and 11 have names, while 12 lies past the named range and gives "".
        assertEquals("Kg", ItemOrderUtil.getUnitType(8, context));
        assertEquals("Kilometer", ItemOrderUtil.getUnitType(11, context));
        assertEquals("", ItemOrderUtil.getUnitType(12, context));
    }
}
