package cn.dorvovan.smartconnect.model.data;

/**
 * Types are plain ints: payment types use 0x01-0x04 and setup actions use 0x0A-0x0B, so a new type
 * needs its own value.
 */
public class ECRTransactionType {

    //sale request type
    public static final int TRANS_TYPE_SALE = 0x01;
    //void request type   撤销
    public static final int TRANS_TYPE_VOID = 0x02;
    //refund request type
    public static final int TRANS_TYPE_REFUND = 0x03;
    //settlement request type  结算
    public static final int TRANS_TYPE_SETTLEMENT = 0x04;
    // 设置页面 进入
    public static final int TRANS_TYPE_SETUP_PAGE = 0x0A;
    //设置app参数
    public static final int TRANS_TYPE_SETUP_PARAMS = 0x0B;
}
