package at.elteria.helper;

/**
 * Result codes the ZVT simulator answers with (BMP 27) and, where the host decided, the code from
 * the authorisation system (BMP A0).
 */
public enum ResponseCodes {
	NO_ERROR("00", "00"),
	ERROR_DECLINED("05", "05"),
	ABORTKEY_OR_TIMEOUT("6C", null),
	REVERSAL_NOT_POSSIBLE("B5", null),
	ERROR_SYSTEMERROR("FF", null),
	DIAGNOSIS_NO_ERROR("00", null);

	private final String rc;
	public final String RC_FROM_AS;

	ResponseCodes(String rc, String rcFromAS) {
		this.rc = rc;
		this.RC_FROM_AS = rcFromAS;
	}

	public String getRC() {
		return rc;
	}

	public String getRCfromAS() {
		return RC_FROM_AS;
	}
}
