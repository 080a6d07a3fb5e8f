package com.fenvevo.txresult;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int sumup_ic_tx_success = 2131231649;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_dismiss = 2131361935;
        public static final int btn_done = 2131361936;
        public static final int btn_print = 2131361948;
        public static final int btn_send_receipt = 2131361950;
        public static final int iv_success = 2131362267;
        public static final int notification_and_buttons = 2131362477;
        public static final int toast_notification = 2131362920;
        public static final int tv_amount = 2131362954;
        public static final int tv_details = 2131362963;
        public static final int tv_transaction_successful = 2131363003;

        private id() {
        }
    }

    public static final class layout {
        public static final int fragment_transaction_failed = 2131558452;
        public static final int fragment_transaction_success = 2131558453;
        public static final int layout_toast_and_buttons_success = 2131558460;

        private layout() {
        }
    }

    public static final class string {
        public static final int sumup_txresult_cash_result_info = 2131952720;

        public static final int sumup_txresult_done = 2131952721;
        public static final int sumup_txresult_print_in_progress = 2131952722;
        public static final int sumup_txresult_print_missing_transaction_data_message = 2131952723;
        public static final int sumup_txresult_print_missing_transaction_data_title = 2131952724;
        public static final int sumup_txresult_print_receipt = 2131952725;
        public static final int sumup_txresult_print_receipt_download_failed_message = 2131952726;
        public static final int sumup_txresult_print_receipt_download_failed_title = 2131952727;
        public static final int sumup_txresult_print_timed_out_message = 2131952728;
        public static final int sumup_txresult_print_timed_out_title = 2131952729;
        public static final int sumup_txresult_send_receipt = 2131952730;
        public static final int sumup_txresult_tip_result_info = 2131952731;

        public static final int sumup_txresult_transaction_successful = 2131952732;

        private string() {
        }
    }
}
