/*
 * Integer constants for the lifecycle states of an ECR transaction, from creation and start-up to
 * a final completed, cancelled or error state.
 */
package cn.dorvovan.smartconnect.model.data;

/**
 * The value 0x04 is not used between init error and in progress.
 */
public class ECRTransactionState {

    //创建交易
    public static final int TRANS_STATE_CREATED = 0x01;
    //开始初始化
    public static final int TRANS_STATE_IN_STARED = 0x02;
    //交易初始化失败也就是创建交易失败
    public static final int TRANS_STATE_IN_INIT_ERROR = 0x03;

    //交易正在进行
    public static final int TRANS_STATE_IN_PROGRESS = 0x05;
    //交易成功完成
    public static final int TRANS_STATE_COMPLETED = 0x06;
    //退出调用
    public static final int TRANS_STATE_CANCELLED = 0x07;
    //交易失败
    public static final int TRANS_STATE_ERROR = 0x08;

}
