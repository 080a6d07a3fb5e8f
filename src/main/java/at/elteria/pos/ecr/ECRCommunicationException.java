/*
 * Checked exception whose only constructor wraps a cause, passed unchanged to Exception.
 */
package at.elteria.pos.ecr;

public class ECRCommunicationException extends Exception {
	private static final long serialVersionUID = -3908820289705778093L;

    public ECRCommunicationException(Throwable cause) {
        super(cause);
    }
}
