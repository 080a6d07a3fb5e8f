/*
 * Checked exception that only wraps an underlying cause; it has no message-only constructor.
 */
package at.evronix.pos.ecr;

public class ECRCommunicationException
extends Exception{
	
	private static final long serialVersionUID = -3908820289705778093L;
	
	public ECRCommunicationException(Throwable cause){
		super(cause);
	}

}
