package at.elteria.pos.ecr.data;

/**
 * Source of the per-terminal settings the PMS gateway needs.
 */
public interface InterfaceTerminal {
	String getPassword(String tid) throws Exception;

	String[] getHeaders(String tid) throws Exception;
}
