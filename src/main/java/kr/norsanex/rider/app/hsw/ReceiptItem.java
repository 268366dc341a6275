package kr.norsanex.rider.app.hsw;

/**
 * Receipt fields held in process-wide statics. Each field starts as "123" until overwritten, so an
 * unset field still carries that text.
 */
public class ReceiptItem
{
    /**
     * ReceiptTalkSend.insert compares receiptType against these strings with equals. Any other
     * value sends an empty body.
     */
    public static final String RECEIPT_TYPE_CASH = "cash";
    public static final String RECEIPT_TYPE_CARD = "card";

    // 업체명
    public static String COMP_NAME = "123";

    // 대표자
    public static String RPRSNTV = "123";

    // 전화번호
    public static String BSN_TEL_NO = "123";

    // 사업자 번호
    public static String BIZRNO = "123";

    // Confirm Date
    public static String CONFIRM_DATE = "123";

    // 주소
    public static String MRHST_ADDRESS = "123";

    // 현금 / 카드 구분
    public static boolean CARD_PAYMENT; // true : 카드 , false : 현금

    // 음식재료 금액
    public static String FOOD_CHRGE = "123";

    // 할부
    public static String INSTALLMENT = "123";

    // 승인 번호
    public static String CONFIRM_NUMBER = "123";

    // 1) RESULT CODE & MESSAGE
    public static String RESULT_CODE = "123";
    public static String RESULT_MESSAGE = "123";

    // 2) 가맹점명
    public static String MRHST_NM = "123";

    // 3) INSTLMT MONTH
    public static String INSTLMT_MONTH = "123";

    // 4) CARD NUMBER
    public static String CARD_NUMBER = "123";

    // 5) SETTLE AMOUNT
    public static String SETTLE_AMOUNT = "123";

    // 6) Shop Contact
    public static String SHOP_CONTACT = "123";

    // 7) 손님 휴대폰 번호
    public static String GUEST_PHONE_NUMBER = "123";
}
