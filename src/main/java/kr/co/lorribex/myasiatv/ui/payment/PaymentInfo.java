/*
 * Public mutable string fields grouping a receipt, product ID and billing dates.
 */
package kr.co.lorribex.myasiatv.ui.payment;

public class PaymentInfo {
    public String ucn;
    public String receipt;
    public String prod_id;
    public String billingStartDate;
    public String billingEndDate;
}
