/*
 * Checked exception offering the four standard Exception constructors, each forwarding its
 * message, cause or both unchanged to the superclass.
 */
package at.elteria.pos.ecr;

public class ECRException extends Exception {
	private static final long serialVersionUID = -7829395854333530093L;

    public ECRException() {
        super();
    }

    public ECRException(String string) {
        super(string);
    }

    public ECRException(Throwable cause) {
        super(cause);
    }

    public ECRException(String string, Throwable cause) {
        super(string, cause);
    }
}
